package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds WenTi items.
 */
public class WenTiList {
    private List<WenTi> list;

    public List<WenTi> getList() {
        return list;
    }

    public void setList(List<WenTi> list) {
        this.list = list;
    }
}
