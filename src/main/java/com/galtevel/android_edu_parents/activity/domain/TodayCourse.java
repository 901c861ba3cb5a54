/*
 * Holds five String properties through getter and setter pairs with no checks, and each is null
 * until set.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 今日课程课堂
 */
public class TodayCourse {
    private String title;
    private String idcode;
    /**
     * title and ltitle are two independent fields, so setting one does not affect the other.
     */
    private String ltitle;
    private String coursename;
    /**
     * lessonaddtime is kept as text and is not parsed.
     */
    private String lessonaddtime;
    
public String getLessonaddtime() {
		return lessonaddtime;
	}
	public void setLessonaddtime(String lessonaddtime) {
		this.lessonaddtime = lessonaddtime;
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
public String getLtitle() {
	return ltitle;
}
public void setLtitle(String ltitle) {
	this.ltitle = ltitle;
}
public String getCoursename() {
	return coursename;
}
public void setCoursename(String coursename) {
	this.coursename = coursename;
}
    
    
}
