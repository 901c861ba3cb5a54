/*
 * Carries eleven string fields with matching getters and setters and no other behaviour. Every
 * field is null until set, and no setter checks or transforms its value. Callers that need
 * numbers, dates or lists from these fields must convert them themselves.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class HomeWorkObj {
    private String addtime;
    private String zongdian;
    /**
     * Both addtime and lasttime are raw strings, so comparing or ordering them needs parsing
     * elsewhere.
     */
    private String lasttime;
    private String idcode;
    private String name;
    private String stcont;
    /**
     * A single String, not a collection; splitting it into separate pictures is left to whoever
     * reads it.
     */
    private String picList;
    private String schoolcode;
    private String miaoshu;
    private String header;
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

    public String getZongdian() {
        return zongdian;
    }

    public void setZongdian(String zongdian) {
        this.zongdian = zongdian;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStcont() {
        return stcont;
    }

    public void setStcont(String stcont) {
        this.stcont = stcont;
    }

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
