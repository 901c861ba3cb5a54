/*
 * Holds addtime, gsheader and idcode as strings with no logic. addtime stays raw text, so any date
 * handling or ordering has to parse it outside this class.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class GongGao {
    private String addtime;
    private String gsheader;
    private String idcode;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getGsheader() {
        return gsheader;
    }

    public void setGsheader(String gsheader) {
        this.gsheader = gsheader;
    }
}
