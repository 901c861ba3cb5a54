/*
 * Holds one survey question and its answer as three plain strings with getters and setters.
 * Nothing here checks or converts them, and each starts as null until it is set.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * One answered survey question; the field names are the keys of resultJson.
 */
public class Answer {
    private String answer;
    private String question;
    private String stcont;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getStcont() {
        return stcont;
    }

    public void setStcont(String stcont) {
        this.stcont = stcont;
    }
}
