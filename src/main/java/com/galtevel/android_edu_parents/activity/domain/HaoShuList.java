package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds HaoShu items.
 */
public class HaoShuList {
    private List<HaoShu> list;

    public List<HaoShu> getList() {
        return list;
    }

    public void setList(List<HaoShu> list) {
        this.list = list;
    }
}
