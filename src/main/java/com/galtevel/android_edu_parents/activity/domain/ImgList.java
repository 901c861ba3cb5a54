package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A server reply whose "obj" holds Img items.
 */
public class ImgList {
    private List<Img> obj;

    public List<Img> getObj() {
        return obj;
    }

    public void setObj(List<Img> obj) {
        this.obj = obj;
    }
}
