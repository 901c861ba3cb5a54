/*
 * Holds one record as thirteen String properties, each read and written only through its own
 * getter and setter pair, with no validation, conversion or default values. Every field starts as
 * null, so a caller that fills only some properties leaves the rest null, and readers must handle
 * that.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 请假实体类
 */
public class QingJiaObj {
	private String lbeizu;
	private String stcont;
	/**
	 * firsttime and lasttime are kept as raw text. Nothing here parses them or checks that one
	 * comes before the other, so any ordering rule has to be kept by the code that sets them.
	 */
	private String firsttime;
	private String lasttime;
	private String stuname;
	/**
	 * idcode gets no uniqueness or format check here, so two instances may carry the same value.
	 */
	private String idcode;
	private String subjectline;
	private String ltime;
	private String schoolcensus;
	private String ltype;
	private String leavestyle;
	/**
	 * addtime is stored as given, and a later call to setAddtime simply replaces the earlier
	 * value.
	 */
	private String addtime;
	private String teachercode;
	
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
	public String getLtype() {
		return ltype;
	}
	public void setLtype(String ltype) {
		this.ltype = ltype;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getTeachercode() {
		return teachercode;
	}
	public void setTeachercode(String teachercode) {
		this.teachercode = teachercode;
	}
	public String getLasttime() {
		return lasttime;
	}
	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
	public String getLeavestyle() {
		return leavestyle;
	}
	public void setLeavestyle(String leavestyle) {
		this.leavestyle = leavestyle;
	}
	public String getIdcode() {
		return idcode;
	}
	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}
	public String getSubjectline() {
		return subjectline;
	}
	public void setSubjectline(String subjectline) {
		this.subjectline = subjectline;
	}
	public String getLbeizu() {
		return lbeizu;
	}
	public void setLbeizu(String lbeizu) {
		this.lbeizu = lbeizu;
	}
	public String getLtime() {
		return ltime;
	}
	public void setLtime(String ltime) {
		this.ltime = ltime;
	}
	public String getSchoolcensus() {
		return schoolcensus;
	}
	public void setSchoolcensus(String schoolcensus) {
		this.schoolcensus = schoolcensus;
	}
	public String getFirsttime() {
		return firsttime;
	}
	public void setFirsttime(String firsttime) {
		this.firsttime = firsttime;
	}
    
	
}
