/*
 * Holds ten properties of one record, nine String and one int, each through a getter and setter
 * that store and return the value as given.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**  作业时间查询--问卷信息
 */
public class WenJuanObj {
  private String userid;
  private String idcode;
  private String stype;
  private String zcstyle;
  /**
   * isfenzu is an int and starts at 0, while isshow is a String and starts as null, so the two
   * kinds of flag read differently when unset.
   */
  private int isfenzu;
  private String jianjie;
  private String sheader;
  private String isshow;
  private String addtime;
  /**
   * addtime and modifytime are separate text fields, and nothing updates modifytime when another
   * setter runs.
   */
  private String modifytime;
  public String getModifytime() {
	return modifytime;
}
public void setModifytime(String modifytime) {
	this.modifytime = modifytime;
}
public String getAddtime() {
	return addtime;
}
public void setAddtime(String addtime) {
	this.addtime = addtime;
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
public String getStype() {
	return stype;
}
public void setStype(String stype) {
	this.stype = stype;
}
public String getZcstyle() {
	return zcstyle;
}
public void setZcstyle(String zcstyle) {
	this.zcstyle = zcstyle;
}
public int getIsfenzu() {
	return isfenzu;
}
public void setIsfenzu(int isfenzu) {
	this.isfenzu = isfenzu;
}
public String getUserid() {
	return userid;
}
public void setUserid(String userid) {
	this.userid = userid;
}
public String getJianjie() {
	return jianjie;
}
public void setJianjie(String jianjie) {
	this.jianjie = jianjie;
}
public String getSheader() {
	return sheader;
}
public void setSheader(String sheader) {
	this.sheader = sheader;
}
  
}
