package com.galtevel.android_edu_parents.activity.domain;

/**
 * A server reply whose "obj" is one ScoreObj.
 */
public class ScoreDetail {
    private ScoreObj obj;

    public ScoreObj getObj() {
        return obj;
    }

    public void setObj(ScoreObj obj) {
        this.obj = obj;
    }
}
