package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one HomeWorkObj.
 */
public class HomeWorkDetail {
    private HomeWorkObj obj;

    public HomeWorkObj getObj() {
        return obj;
    }

    public void setObj(HomeWorkObj obj) {
        this.obj = obj;
    }
}
