package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one TongZhiObj.
 */
public class TongZhiDetail {
    private TongZhiObj obj;

    public TongZhiObj getObj() {
        return obj;
    }

    public void setObj(TongZhiObj obj) {
        this.obj = obj;
    }
}
