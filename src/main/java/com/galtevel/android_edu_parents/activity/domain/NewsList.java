package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds NewsObj items.
 */
public class NewsList {
    private List<NewsObj> obj;

    public List<NewsObj> getObj() {
        return obj;
    }

    public void setObj(List<NewsObj> obj) {
        this.obj = obj;
    }
}
