package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds WenJuanObj items.
 */
public class WenJuanList {
    private List<WenJuanObj> list;

    public List<WenJuanObj> getList() {
        return list;
    }

    public void setList(List<WenJuanObj> list) {
        this.list = list;
    }
}
