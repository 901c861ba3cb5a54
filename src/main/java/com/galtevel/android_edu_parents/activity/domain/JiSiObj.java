package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one JiSi.
 */
public class JiSiObj {
    private JiSi obj;

    public JiSi getObj() {
        return obj;
    }

    public void setObj(JiSi obj) {
        this.obj = obj;
    }
}
