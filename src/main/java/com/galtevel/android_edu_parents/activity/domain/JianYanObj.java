/*
 * Holds thirteen string fields with getters and setters and no behaviour. Each setter stores its
 * argument unchanged, null included, and fields are null until set. teaname and techname are
 * separate fields, and setting one never affects the other.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class JianYanObj {
    private String addtime;

    /**
     * The field name itself begins with "get", so its accessors are getGetpeople and setGetpeople,
     * and bean-style tools see a property named getpeople.
     */
    private String getpeople;

    private String getpeoplestyle;

    private String idcode;

    private String senderip;

    private String senderuser;

    private String sheader;


    private String stcont;


    private String suggestion;


    /**
     * Only stored and returned; no format check is done on it.
     */
    private String szhuidcard;


    /**
     * A free string, so any set of allowed values is enforced outside this class, if anywhere.
     */
    private String sztype;


    private String teaname;

    private String techname;

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    public String getStcont() {
        return stcont;
    }

    public void setStcont(String stcont) {
        this.stcont = stcont;
    }

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getSenderuser() {
        return senderuser;
    }

    public void setSenderuser(String senderuser) {
        this.senderuser = senderuser;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getGetpeople() {
        return getpeople;
    }

    public void setGetpeople(String getpeople) {
        this.getpeople = getpeople;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getSztype() {
        return sztype;
    }

    public void setSztype(String sztype) {
        this.sztype = sztype;
    }

    public String getGetpeoplestyle() {
        return getpeoplestyle;
    }

    public void setGetpeoplestyle(String getpeoplestyle) {
        this.getpeoplestyle = getpeoplestyle;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSenderip() {
        return senderip;
    }

    public void setSenderip(String senderip) {
        this.senderip = senderip;
    }


    public String getSzhuidcard() {
        return szhuidcard;
    }

    public void setSzhuidcard(String szhuidcard) {
        this.szhuidcard = szhuidcard;
    }

    public String getSheader() {
        return sheader;
    }

    public void setSheader(String sheader) {
        this.sheader = sheader;
    }
}
