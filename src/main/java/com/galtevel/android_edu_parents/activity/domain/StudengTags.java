package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds StudentTag items.
 */
public class StudengTags {
    private List<StudentTag> list;

    public List<StudentTag> getList() {
        return list;
    }

    public void setList(List<StudentTag> list) {
        this.list = list;
    }
}
