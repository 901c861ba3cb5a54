/*
 * Holds eleven string fields with getters and setters and no logic. Values are stored exactly as
 * passed and are null when never set. The accessor order differs from the field order, but each
 * pair reads and writes only its own field.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class JiSi {
    private String addtime;
    private String photo;
    private String nickname;
    private String scontent;
    private String idcode;
    private String truname;
    private String title;
    /**
     * Kept as text rather than a boolean, so callers must compare string values. Unset, it is
     * null, which is neither true nor false.
     */
    private String ishost;
    private String sender;
    private String stype;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String senderip;

    public String getIshost() {
        return ishost;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setIshost(String ishost) {
        this.ishost = ishost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTruname() {
        return truname;
    }

    public void setTruname(String truname) {
        this.truname = truname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public String getSenderip() {
        return senderip;
    }

    public void setSenderip(String senderip) {
        this.senderip = senderip;
    }
}
