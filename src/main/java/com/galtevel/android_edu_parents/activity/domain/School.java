/*
 * Pairs a stcont text with a schoolcode, both held as String through plain getters and setters and
 * both null until set.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 学校名称的实体类
 */
public class School {
    private String stcont ;
	private String schoolcode ;
	public String getStcont() {
		return stcont;
	}
	public void setStcont(String stcont) {
		this.stcont = stcont;
	}
	public String getSchoolcode() {
		return schoolcode;
	}
	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}
	
}
