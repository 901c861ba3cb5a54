package com.galtevel.android_edu_parents.activity.domain;

/**
 * One push tag of a child's group.
 */
public class StudentTag {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
