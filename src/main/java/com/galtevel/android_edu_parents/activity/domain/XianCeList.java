package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds XianCeObj items.
 */
public class XianCeList {
    private List<XianCeObj> list;

    public List<XianCeObj> getList() {
        return list;
    }

    public void setList(List<XianCeObj> list) {
        this.list = list;
    }
}
