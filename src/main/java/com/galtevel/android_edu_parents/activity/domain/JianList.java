package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds JianObj items.
 */
public class JianList {
    private List<JianObj> obj;

    public List<JianObj> getObj() {
        return obj;
    }

    public void setObj(List<JianObj> obj) {
        this.obj = obj;
    }
}
