package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds TongZhiObj items.
 */
public class TongZhiList {
    private List<TongZhiObj> list;

    public List<TongZhiObj> getList() {
        return list;
    }

    public void setList(List<TongZhiObj> list) {
        this.list = list;
    }
}
