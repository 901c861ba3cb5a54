/*
 * Holds seven String properties through plain getter and setter pairs. Values are stored unchanged
 * and start as null.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 通知实体类
 */
public class TongZhiObj {
    private String idcode;
    private String tcontent;
    /**
     * addtime is text only and is not parsed.
     */
    private String addtime;
    private String theader;
    private String szid;
    /**
     * adduser is free text with no link to any other object here.
     */
    private String adduser;
    /**
     * picList is a single String rather than a collection, so splitting it into items, where
     * needed, falls to the caller.
     */
    private String picList;
    
    
	public String getPicList() {
		return picList;
	}
	public void setPicList(String picList) {
		this.picList = picList;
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
	public String getTcontent() {
		return tcontent;
	}
	public void setTcontent(String tcontent) {
		this.tcontent = tcontent;
	}
	public String getTheader() {
		return theader;
	}
	public void setTheader(String theader) {
		this.theader = theader;
	}
	public String getSzid() {
		return szid;
	}
	public void setSzid(String szid) {
		this.szid = szid;
	}
	public String getAdduser() {
		return adduser;
	}
	public void setAdduser(String adduser) {
		this.adduser = adduser;
	}
}
