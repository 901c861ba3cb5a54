package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds Course items.
 */
public class CourseList {
    private List<Course> list;

    public List<Course> getList() {
        return list;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }
}
