/*
 * Holds seven string fields for one record, including teachercode and ynwtcode, which look like
 * references to other records by code. Nothing here checks that those codes match anything. Each
 * setter stores its argument unchanged, and fields stay null until set.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class JieDa {
    private String addtime;
    private String jiedacont;
    private String idcode;
    /**
     * Only the code is kept here; the teacher's display name lives separately in teaname, so the
     * two can disagree if set independently.
     */
    private String teachercode;
    private String ynwtcode;
    private String teaname;
    private String title;

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYnwtcode() {
        return ynwtcode;
    }

    public void setYnwtcode(String ynwtcode) {
        this.ynwtcode = ynwtcode;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJiedacont() {
        return jiedacont;
    }

    public void setJiedacont(String jiedacont) {
        this.jiedacont = jiedacont;
    }

    public String getTeachercode() {
        return teachercode;
    }

    public void setTeachercode(String teachercode) {
        this.teachercode = teachercode;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }
}
