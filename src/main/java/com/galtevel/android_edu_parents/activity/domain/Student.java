/*
 * Holds one record of ten String properties, each kept by a plain getter and setter pair that
 * stores and returns the value unchanged. Every property is null until its setter runs.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 学生实体类
 */
public class Student {
   private String stuname;
   private String schoolname;
   private String classname;
   private String schoolcensus;
   /**
    * studentphoto is only a String, and nothing here loads or checks what it refers to.
    */
   private String studentphoto;
   private String stutype;
   private String idcode;
   /**
    * cardstate and studentsex are free text. No allowed set of values is enforced, so any string,
    * including an empty one, is stored.
    */
   private String cardstate;
   private String studentsex;
   /**
    * mjcode also appears as a field of XingZongObj, but neither class links to the other.
    */
   private String mjcode;
   
   public String getMjcode() {
	return mjcode;
}
public void setMjcode(String mjcode) {
	this.mjcode = mjcode;
}
public String getCardstate() {
	return cardstate;
}
public void setCardstate(String cardstate) {
	this.cardstate = cardstate;
}
   public String getStudentphoto() {
	return studentphoto;
}
public void setStudentphoto(String studentphoto) {
	this.studentphoto = studentphoto;
}
public String getStutype() {
	return stutype;
}
public void setStutype(String stutype) {
	this.stutype = stutype;
}
public String getIdcode() {
	return idcode;
}
public void setIdcode(String idcode) {
	this.idcode = idcode;
}
public String getStuname() {
	return stuname;
}
public void setStuname(String stuname) {
	this.stuname = stuname;
}
public String getSchoolname() {
	return schoolname;
}
public void setSchoolname(String schoolname) {
	this.schoolname = schoolname;
}
public String getClassname() {
	return classname;
}
public void setClassname(String classname) {
	this.classname = classname;
}
public String getSchoolcensus() {
	return schoolcensus;
}
public void setSchoolcensus(String schoolcensus) {
	this.schoolcensus = schoolcensus;
}
public String getStudentsex() {
	return studentsex;
}
public void setStudentsex(String studentsex) {
	this.studentsex = studentsex;
}
   
}
