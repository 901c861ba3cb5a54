package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds KeCheng items.
 */
public class KeChengList {
    private List<KeCheng> list;

    public List<KeCheng> getList() {
        return list;
    }

    public void setList(List<KeCheng> list) {
        this.list = list;
    }
}
