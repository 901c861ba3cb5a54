/*
 * Holds one record of ten String properties through getter and setter pairs that check nothing.
 * Properties that are never set stay null.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 老师的作业
 */
public class TimeWork {

  private String idcode;
  /**
   * teaname and teachercode are set separately, so nothing keeps a name in step with a code.
   */
  private String teaname;
  private String name;
  private String teachercode;
  private String stcont;
  /**
   * addtime and lasttime are stored as text, with no parsing or comparison done here.
   */
  private String addtime;
  private String miaoshu;
  /**
   * header is an ordinary field, and getHeader and setHeader only read and write it.
   */
  private String header;
  private String lasttime;
  /**
   * zongdian is held as text, like every other field in this class.
   */
  private String zongdian;
public String getLasttime() {
	return lasttime;
}
public void setLasttime(String lasttime) {
	this.lasttime = lasttime;
}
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
public String getTeachercode() {
	return teachercode;
}
public void setTeachercode(String teachercode) {
	this.teachercode = teachercode;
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
