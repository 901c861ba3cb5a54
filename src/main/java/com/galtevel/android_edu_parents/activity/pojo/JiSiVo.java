package com.galtevel.android_edu_parents.activity.pojo;

/**
 * A brainstorm comment kept in PojoList.jiscomms.
 */
public class JiSiVo {
}
