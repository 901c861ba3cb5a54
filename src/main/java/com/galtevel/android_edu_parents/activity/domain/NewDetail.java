package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one NewsObj.
 */
public class NewDetail {
    private NewsObj obj;

    public NewsObj getObj() {
        return obj;
    }

    public void setObj(NewsObj obj) {
        this.obj = obj;
    }
}
