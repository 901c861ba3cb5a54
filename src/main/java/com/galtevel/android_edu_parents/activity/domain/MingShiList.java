package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds MingShi items.
 */
public class MingShiList {
    private List<MingShi> list;

    public List<MingShi> getList() {
        return list;
    }

    public void setList(List<MingShi> list) {
        this.list = list;
    }
}
