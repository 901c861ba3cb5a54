/*
 * Wraps a single String, teacoursename, behind a getter and setter, and it stays null until set.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 科目实体类
 */
public class Teacoursename {
   private String teacoursename;

public String getTeacoursename() {
	return teacoursename;
}

public void setTeacoursename(String teacoursename) {
	this.teacoursename = teacoursename;
}
   
}
