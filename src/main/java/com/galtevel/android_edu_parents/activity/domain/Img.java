package com.galtevel.android_edu_parents.activity.domain;

/**
 * Three String fields that start null. newspicture is stored as given, whether full address or
 * relative path.
 */
public class Img {
    private String idcode;
    private String headtitle;
    private String newspicture;

    public String getHeadtitle() {
        return headtitle;
    }

    public void setHeadtitle(String headtitle) {
        this.headtitle = headtitle;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getNewspicture() {
        return newspicture;
    }

    public void setNewspicture(String newspicture) {
        this.newspicture = newspicture;
    }
}
