/*
 * Holds two strings for one recipient teacher, teaname and fuzheteacher, behind plain getters and
 * setters with no validation or defaults.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * A teacher that a suggestion can go to.
 */
public class Teacher {
    private String teaname;
    private String fuzheteacher;

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getFuzheteacher() {
        return fuzheteacher;
    }

    public void setFuzheteacher(String fuzheteacher) {
        this.fuzheteacher = fuzheteacher;
    }
}
