/*
 * Holds eleven string fields, each with its own getter and setter and no other behaviour. Setters
 * accept any value, null included, and never transform it. Fields are null until set, so callers
 * reading a fresh instance must handle null for every property.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class MingShi {
    private String addtime;
    private String jlinian;
    private String idcode;
    private String teacoursename;
    /**
     * Kept as a String like the rest, so any arithmetic on it requires the caller to parse it
     * first.
     */
    private String tdianzan;
    private String trongyu;
    private String jchengguo;
    private String fromschoolname;
    private String jtedian;
    /**
     * The picture reference is stored unchanged; building a loadable address from it happens
     * elsewhere.
     */
    private String gtpicture;
    private String teaname;

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJlinian() {
        return jlinian;
    }

    public void setJlinian(String jlinian) {
        this.jlinian = jlinian;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getTeacoursename() {
        return teacoursename;
    }

    public void setTeacoursename(String teacoursename) {
        this.teacoursename = teacoursename;
    }

    public String getTdianzan() {
        return tdianzan;
    }

    public void setTdianzan(String tdianzan) {
        this.tdianzan = tdianzan;
    }

    public String getTrongyu() {
        return trongyu;
    }

    public void setTrongyu(String trongyu) {
        this.trongyu = trongyu;
    }

    public String getJchengguo() {
        return jchengguo;
    }

    public void setJchengguo(String jchengguo) {
        this.jchengguo = jchengguo;
    }

    public String getFromschoolname() {
        return fromschoolname;
    }

    public void setFromschoolname(String fromschoolname) {
        this.fromschoolname = fromschoolname;
    }

    public String getJtedian() {
        return jtedian;
    }

    public void setJtedian(String jtedian) {
        this.jtedian = jtedian;
    }

    public String getGtpicture() {
        return gtpicture;
    }

    public void setGtpicture(String gtpicture) {
        this.gtpicture = gtpicture;
    }
}
