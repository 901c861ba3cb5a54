/*
 * Holds seven string fields with getters and setters and no logic. Every value is stored exactly
 * as passed, and each field is null until it is set. Parsing or checking is up to the caller.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class KeCheng {
    private String addtime;

    private String idcode;

    /**
     * Kept as raw text, like addtime; the class never parses or checks it as a time.
     */
    private String jiangtime;

    private String jiangname;

    /**
     * Stored as given, whether it is a full URL or a relative path.
     */
    private String kpicture;

    private String kname;

    private String kaddress;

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

    public String getJiangtime() {
        return jiangtime;
    }

    public void setJiangtime(String jiangtime) {
        this.jiangtime = jiangtime;
    }

    public String getJiangname() {
        return jiangname;
    }

    public void setJiangname(String jiangname) {
        this.jiangname = jiangname;
    }

    public String getKpicture() {
        return kpicture;
    }

    public void setKpicture(String kpicture) {
        this.kpicture = kpicture;
    }

    public String getKname() {
        return kname;
    }

    public void setKname(String kname) {
        this.kname = kname;
    }

    public String getKaddress() {
        return kaddress;
    }

    public void setKaddress(String kaddress) {
        this.kaddress = kaddress;
    }
}
