package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds JianYanObj items.
 */
public class JianYanList {
    private List<JianYanObj> obj;

    public List<JianYanObj> getObj() {
        return obj;
    }

    public void setObj(List<JianYanObj> obj) {
        this.obj = obj;
    }
}
