package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds Teacoursename items.
 */
public class TeacoursenameList {
    private List<Teacoursename> list;

    public List<Teacoursename> getList() {
        return list;
    }

    public void setList(List<Teacoursename> list) {
        this.list = list;
    }
}
