package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds YiNan items.
 */
public class YiNanList {
    private List<YiNan> list;

    public List<YiNan> getList() {
        return list;
    }

    public void setList(List<YiNan> list) {
        this.list = list;
    }
}
