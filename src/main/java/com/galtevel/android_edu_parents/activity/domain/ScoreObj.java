/*
 * Pairs a school name string with one Score object; both are stored and returned as they are, with
 * no checks.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * A pupil's graduation school and scores.
 */
public class ScoreObj {
    private String schoolname;
    private Score score;

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }
}
