/*
 * Carries techname and xianqucode as two independent strings; the setters store any value, null
 * included, and the getters return it unchanged.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class Educ {
    private String techname;
    private String xianqucode;

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    public String getXianqucode() {
        return xianqucode;
    }

    public void setXianqucode(String xianqucode) {
        this.xianqucode = xianqucode;
    }
}
