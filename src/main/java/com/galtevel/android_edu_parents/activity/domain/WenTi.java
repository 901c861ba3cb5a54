/*
 * Holds one question record made of six String properties plus a list of XuanXiang objects, each
 * reached through its own getter and setter.
 */
package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 *  调查或问卷里的问题
 */
public class WenTi {
 private String idcode;
 private String scontent;
 private String xuanxiangtype;
 private String wenjuan;
 /**
  * isdeleted and isshow are text flags, and nothing in this class filters on them.
  */
 private String isdeleted;
 private String isshow;
 /**
  * setXuanxiang stores the caller's list reference and getXuanxiang returns that same reference,
  * so a change made to the list through either side shows in both. The list is null until set.
  */
 private List<XuanXiang> xuanxiang;
 public String getWenjuan() {
	return wenjuan;
}
public void setWenjuan(String wenjuan) {
	this.wenjuan = wenjuan;
}
public String getIsshow() {
	return isshow;
}
public void setIsshow(String isshow) {
	this.isshow = isshow;
}
public String getIdcode() {
	return idcode;
}
public void setIdcode(String idcode) {
	this.idcode = idcode;
}
public String getScontent() {
	return scontent;
}
public void setScontent(String scontent) {
	this.scontent = scontent;
}
public String getIsdeleted() {
	return isdeleted;
}
public void setIsdeleted(String isdeleted) {
	this.isdeleted = isdeleted;
}
public List<XuanXiang> getXuanxiang() {
	return xuanxiang;
}
public void setXuanxiang(List<XuanXiang> xuanxiang) {
	this.xuanxiang = xuanxiang;
}
public String getXuanxiangtype() {
	return xuanxiangtype;
}
public void setXuanxiangtype(String xuanxiangtype) {
	this.xuanxiangtype = xuanxiangtype;
}
}
