/*
 * Pairs the question object with its list of JieDa answers; OneQuestionActivity reads both and
 * swaps a null list for an empty one.
 */
package com.galtevel.android_edu_parents.activity.domain;

import java.util.List;

/**
 * A question ("obj") with its answers ("list").
 */
public class YiNanDetail {
    private YiNan obj;
    private List<JieDa> list;

    public YiNan getObj() {
        return obj;
    }

    public void setObj(YiNan obj) {
        this.obj = obj;
    }

    public List<JieDa> getList() {
        return list;
    }

    public void setList(List<JieDa> list) {
        this.list = list;
    }
}
