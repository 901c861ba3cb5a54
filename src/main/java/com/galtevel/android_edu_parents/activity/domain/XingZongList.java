package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds XingZongObj items.
 */
public class XingZongList {
    private List<XingZongObj> list;

    public List<XingZongObj> getList() {
        return list;
    }

    public void setList(List<XingZongObj> list) {
        this.list = list;
    }
}
