/*
 * Holds a full record of 21 fields with getters and setters and no logic. Six are ints (tuijian,
 * ishead, isaudit, isshow, isdeleted, readnum), and the other fifteen are strings. The int fields
 * read 0 when never set, while the string fields read null, so an unset int cannot be told apart
 * from an explicit 0. The fields it shares with NewsListObj have the same names and types.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class NewsObj {
    private String addnewstime;
    private String modifytime;
    private String idcode;
    /**
     * A primitive int, unlike the string flags further down; unset it reads 0.
     */
    private int tuijian;
    private int ishead;
    private String keywords;
    private int isaudit;
    private String headtitle;
    private String description;
    private int isshow;
    private int isdeleted;
    /**
     * This flag is a String while isaudit, isshow and isdeleted are ints, so it is checked by
     * string comparison and is null when absent.
     */
    private String isallowcomment;
    private String userid;
    private String source;

    private String newspicture;
    /**
     * Holds the body text as one string, stored without any processing.
     */
    private String newcont;
    private String newtype;
    private String orderid;
    private String modifyuser;
    /**
     * An int counter that is only stored and returned; this class never increments it.
     */
    private int readnum;
    private String isrecommend;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Also a String, separate from the int tuijian field, so the two can hold unrelated values.
     */
    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getNewspicture() {
        return newspicture;
    }

    public void setNewspicture(String newspicture) {
        this.newspicture = newspicture;
    }

    public String getNewcont() {
        return newcont;
    }

    public void setNewcont(String newcont) {
        this.newcont = newcont;
    }

    public String getNewtype() {
        return newtype;
    }

    public void setNewtype(String newtype) {
        this.newtype = newtype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsallowcomment() {
        return isallowcomment;
    }

    public void setIsallowcomment(String isallowcomment) {
        this.isallowcomment = isallowcomment;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public String getAddnewstime() {
        return addnewstime;
    }

    public void setAddnewstime(String addnewstime) {
        this.addnewstime = addnewstime;
    }

    public int getReadnum() {
        return readnum;
    }

    public void setReadnum(int readnum) {
        this.readnum = readnum;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(int isaudit) {
        this.isaudit = isaudit;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getTuijian() {
        return tuijian;
    }

    public void setTuijian(int tuijian) {
        this.tuijian = tuijian;
    }

    public int getIshead() {
        return ishead;
    }

    public void setIshead(int ishead) {
        this.ishead = ishead;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public int getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(int isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getHeadtitle() {
        return headtitle;
    }

    public void setHeadtitle(String headtitle) {
        this.headtitle = headtitle;
    }
}
