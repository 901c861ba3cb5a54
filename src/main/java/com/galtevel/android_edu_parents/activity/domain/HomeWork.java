package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds TimeWork items.
 */
public class HomeWork {
    private List<TimeWork> list;

    public List<TimeWork> getList() {
        return list;
    }

    public void setList(List<TimeWork> list) {
        this.list = list;
    }
}
