/*
 * Wraps one text value that is set in the constructor and can be read or replaced through its
 * getter and setter.
 */
package com.galtevel.android_edu_parents.activity.pojo;

public class QiZuiVo {
    public String getContent() {
        return content;
    }

    private String content;

    public QiZuiVo(String content) {
        this.content = content;
    }

    public void setContent(String content) {

        this.content = content;
    }
}
