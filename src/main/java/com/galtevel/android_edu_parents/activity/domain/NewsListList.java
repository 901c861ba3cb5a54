package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "list" holds NewsListObj items.
 */
public class NewsListList {
    private List<NewsListObj> list;

    public List<NewsListObj> getList() {
        return list;
    }

    public void setList(List<NewsListObj> list) {
        this.list = list;
    }
}
