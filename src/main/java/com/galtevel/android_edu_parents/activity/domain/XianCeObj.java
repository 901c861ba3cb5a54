/*
 * Carries four strings for one suggestion row: sheader, name, suggestsid and addtime, each with a
 * plain getter and setter. Nothing converts addtime to a date or checks the id, so callers get
 * exactly the stored strings.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * One of the parent's suggestions in the list.
 */
public class XianCeObj {
    private String sheader;
    private String name;
    private String suggestsid;
    private String addtime;

    public String getSheader() {
        return sheader;
    }

    public void setSheader(String sheader) {
        this.sheader = sheader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuggestsid() {
        return suggestsid;
    }

    public void setSuggestsid(String suggestsid) {
        this.suggestsid = suggestsid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
