/*
 * Holds app-wide in-memory lists in public static fields, so every class that uses them reads and
 * changes the same list instances for the life of the process.
 */
package com.galtevel.android_edu_parents.activity.pojo;

import com.galtevel.android_edu_parents.activity.domain.Student;

import java.util.ArrayList;
import java.util.List;

public class PojoList {
    public static List<JianYanVo> jianYanVos = new ArrayList<>();
    public static List<QiZuiVo> qiZuiVos = new ArrayList<>();
    public static List<QiZuiVo> tongchuangs = new ArrayList<>();
    public static List<Student> stus = new ArrayList<>();
    public static List<JiSiVo> jiscomms = new ArrayList<>();
}
