package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * Leave replies: the list screen reads "list", the detail screen "obj".
 */
public class QingJiaList {
    private List<QingJiaObj> list;
    private List<QingJiaObj> obj;

    public List<QingJiaObj> getList() {
        return list;
    }

    public void setList(List<QingJiaObj> list) {
        this.list = list;
    }

    public List<QingJiaObj> getObj() {
        return obj;
    }

    public void setObj(List<QingJiaObj> obj) {
        this.obj = obj;
    }
}
