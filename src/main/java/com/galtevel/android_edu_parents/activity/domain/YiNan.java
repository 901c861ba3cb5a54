/*
 * Holds one record of ten String properties, each through a getter and setter that store the value
 * unchanged. Properties that are never set stay null.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 家长互动的疑难问题
 */
public class YiNan {

 private String idcode;
 private String coursename;
 private String title;
 private String teaname;
 private String addtime;
 /**
  * isclose is text, and no boolean conversion or set of allowed values applies here.
  */
 private String isclose;
 private String schoolcensus;
 private String stcont; //学校名称
 /**
  * wenticont and title are separate fields, so setting one does not fill the other.
  */
 private String wenticont; //问题内容
 public String getWenticont() {
	return wenticont;
}
public void setWenticont(String wenticont) {
	this.wenticont = wenticont;
}
/**
 * stuname is declared among the methods, but like the other fields it is an instance field that
 * starts as null. Its position in the class has no effect.
 */
private String stuname;
 public String getStuname() {
	return stuname;
}
public void setStuname(String stuname) {
	this.stuname = stuname;
}
public String getStcont() {
	return stcont;
}
public void setStcont(String stcont) {
	this.stcont = stcont;
}
public String getSchoolcensus() {
	return schoolcensus;
}
public void setSchoolcensus(String schoolcensus) {
	this.schoolcensus = schoolcensus;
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
public String getIsclose() {
	return isclose;
}
public void setIsclose(String isclose) {
	this.isclose = isclose;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}
public String getIdcode() {
	return idcode;
}
public void setIdcode(String idcode) {
	this.idcode = idcode;
}
public String getCoursename() {
	return coursename;
}
public void setCoursename(String coursename) {
	this.coursename = coursename;
}

 
 
}
