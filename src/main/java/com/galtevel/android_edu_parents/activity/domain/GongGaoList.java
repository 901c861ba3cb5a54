package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds GongGao items.
 */
public class GongGaoList {
    private List<GongGao> list;

    public List<GongGao> getList() {
        return list;
    }

    public void setList(List<GongGao> list) {
        this.list = list;
    }
}
