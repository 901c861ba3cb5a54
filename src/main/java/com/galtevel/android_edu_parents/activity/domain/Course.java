/*
 * Holds a course's coursename and idcode as strings, with plain getters and setters that do no
 * checking; both are null until set.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class Course {
    private String coursename;
    private String idcode;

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
