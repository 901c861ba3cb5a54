package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds FanKui items.
 */
public class FanKuiList {
    private List<FanKui> obj;

    public List<FanKui> getObj() {
        return obj;
    }

    public void setObj(List<FanKui> obj) {
        this.obj = obj;
    }
}
