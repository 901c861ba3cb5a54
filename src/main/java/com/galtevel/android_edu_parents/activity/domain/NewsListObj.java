/*
 * Summary holder with six fields whose names and types match the same fields in NewsObj; idcode,
 * description, headtitle, newspicture and newtype are strings, and tuijian is an int. There is no
 * logic beyond getters and setters.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class NewsListObj {

    private String idcode;
    private String description;
    private String headtitle;
    /**
     * Being a primitive int, this reads 0 when never set, while the string fields read null.
     */
    private int tuijian;
    private String newspicture;
    private String newtype;

    public String getNewspicture() {
        return newspicture;
    }

    public void setNewspicture(String newspicture) {
        this.newspicture = newspicture;
    }

    public int getTuijian() {
        return tuijian;
    }

    public void setTuijian(int tuijian) {
        this.tuijian = tuijian;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadtitle() {
        return headtitle;
    }

    public void setHeadtitle(String headtitle) {
        this.headtitle = headtitle;
    }

    public String getNewtype() {
        return newtype;
    }

    public void setNewtype(String newtype) {
        this.newtype = newtype;
    }
}
