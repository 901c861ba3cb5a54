package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds JiSi items.
 */
public class JiSiList {
    private List<JiSi> list;

    public List<JiSi> getList() {
        return list;
    }

    public void setList(List<JiSi> list) {
        this.list = list;
    }
}
