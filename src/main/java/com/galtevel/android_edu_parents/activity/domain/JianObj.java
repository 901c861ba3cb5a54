/*
 * Groups the three kinds of recipient into separate lists of Teacher, School and Educ. Each list
 * is held by reference and stays null until it is set.
 */
package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * Everyone a suggestion can go to, by kind.
 */
public class JianObj {
    private List<Teacher> teacher;
    private List<School> school;
    private List<Educ> educ;

    public List<Teacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<Teacher> teacher) {
        this.teacher = teacher;
    }

    public List<School> getSchool() {
        return school;
    }

    public void setSchool(List<School> school) {
        this.school = school;
    }

    public List<Educ> getEduc() {
        return educ;
    }

    public void setEduc(List<Educ> educ) {
        this.educ = educ;
    }
}
