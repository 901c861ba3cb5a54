/*
 * Holds addtime, idcode, jpicture and jheader as strings. Its getters and setters pass values
 * through unchanged and hold no other logic.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class JiaoShu {
    private String addtime;
    private String idcode;
    /**
     * The picture reference is kept as given, whether absolute or relative.
     */
    private String jpicture;
    private String jheader;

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

    public String getJpicture() {
        return jpicture;
    }

    public void setJpicture(String jpicture) {
        this.jpicture = jpicture;
    }

    public String getJheader() {
        return jheader;
    }

    public void setJheader(String jheader) {
        this.jheader = jheader;
    }
}
