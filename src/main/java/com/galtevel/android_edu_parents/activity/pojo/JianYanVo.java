package com.galtevel.android_edu_parents.activity.pojo;

/**
 * A suggestion kept in PojoList.jianYanVos.
 */
public class JianYanVo {
}
