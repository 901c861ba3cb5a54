package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds ParentObj items.
 */
public class PartentDetail {
    private List<ParentObj> obj;

    public List<ParentObj> getObj() {
        return obj;
    }

    public void setObj(List<ParentObj> obj) {
        this.obj = obj;
    }
}
