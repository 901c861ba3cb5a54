package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one MingShi.
 */
public class MingShiObj {
    private MingShi obj;

    public MingShi getObj() {
        return obj;
    }

    public void setObj(MingShi obj) {
        this.obj = obj;
    }
}
