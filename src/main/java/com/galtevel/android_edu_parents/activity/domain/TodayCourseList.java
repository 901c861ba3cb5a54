package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds TodayCourse items.
 */
public class TodayCourseList {
    private List<TodayCourse> list;

    public List<TodayCourse> getList() {
        return list;
    }

    public void setList(List<TodayCourse> list) {
        this.list = list;
    }
}
