/*
 * Holds sixteen fields for one account record, with getters and setters and no other logic.
 * Fourteen are strings, and ptstyle and puflag are ints that default to 0 when unset. Each setter
 * stores its argument unchanged, and each getter returns the stored value directly. Any validation
 * of these fields happens outside this class.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class ParentObj {

    private String idcode;

    private String pphone;

    /**
     * A primitive int, so an unset value reads 0 rather than null.
     */
    private int ptstyle;

    private String psignature;

    private String sex;

    private String jiaozhang;

    private String addtime;

    /**
     * An int that defaults to 0, so an unset value cannot be distinguished from an explicit 0.
     */
    private int puflag;

    private String ptmail;

    /**
     * Held as a plain String like the other fields; this class neither transforms nor clears it.
     */
    private String ppassword;

    private String truname;

    private String nickname;

    private String photo;

    /**
     * A raw string; the class does not parse it as a date.
     */
    private String birthday;

    /**
     * Only the code is stored here; nothing checks that it refers to an existing record.
     */
    private String teaidcode;

    private String pguanxi;

    public String getPguanxi() {
        return pguanxi;
    }

    public void setPguanxi(String pguanxi) {
        this.pguanxi = pguanxi;
    }

    public String getTeaidcode() {
        return teaidcode;
    }

    public void setTeaidcode(String teaidcode) {
        this.teaidcode = teaidcode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPtmail() {
        return ptmail;
    }

    public void setPtmail(String ptmail) {
        this.ptmail = ptmail;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getPtstyle() {
        return ptstyle;
    }

    public void setPtstyle(int ptstyle) {
        this.ptstyle = ptstyle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getJiaozhang() {
        return jiaozhang;
    }

    public void setJiaozhang(String jiaozhang) {
        this.jiaozhang = jiaozhang;
    }

    public String getPsignature() {
        return psignature;
    }

    public void setPsignature(String psignature) {
        this.psignature = psignature;
    }

    public String getTruname() {
        return truname;
    }

    public void setTruname(String truname) {
        this.truname = truname;
    }

    public String getPpassword() {
        return ppassword;
    }

    public void setPpassword(String ppassword) {
        this.ppassword = ppassword;
    }

    public String getPphone() {
        return pphone;
    }

    public void setPphone(String pphone) {
        this.pphone = pphone;
    }

    public int getPuflag() {
        return puflag;
    }

    public void setPuflag(int puflag) {
        this.puflag = puflag;
    }

}
