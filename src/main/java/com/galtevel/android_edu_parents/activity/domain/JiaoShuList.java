package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds JiaoShu items.
 */
public class JiaoShuList {
    private List<JiaoShu> list;

    public List<JiaoShu> getList() {
        return list;
    }

    public void setList(List<JiaoShu> list) {
        this.list = list;
    }
}
