/*
 * Plain holder for one reply's text and time, both kept as strings; replytime is stored as given,
 * not parsed into a date.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * One reply to a suggestion.
 */
public class FanKui {
    private String replycontent;
    private String replytime;

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }
}
