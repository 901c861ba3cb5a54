/*
 * Data holder for five string fields (bname, addtime, idcode, bpicture, bjianjie). Each setter
 * stores its argument as is and each getter returns it, with no validation or defaults beyond
 * null.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class HaoShu {

    private String bname;

    private String addtime;

    private String idcode;

    /**
     * Only the picture reference is kept here; nothing in this class decides whether it is a full
     * URL or a relative path.
     */
    private String bpicture;

    private String bjianjie;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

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

    public String getBpicture() {
        return bpicture;
    }

    public void setBpicture(String bpicture) {
        this.bpicture = bpicture;
    }

    public String getBjianjie() {
        return bjianjie;
    }

    public void setBjianjie(String bjianjie) {
        this.bjianjie = bjianjie;
    }

}
