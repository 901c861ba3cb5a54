package com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可滚动的视图适配器
 */
public interface WheelViewAdapter {
    /**
     * 获取指定项目的视图
     * @param index 元素位置;必须> =0和<= { #getItemsCount() } -1
     * @param convertView 原始视图
     * @param parent 父视图
     * @return 视图相应的指数
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取项目数量
     * @return 项目数量
     */
    int getItemsCount();

    /**
     * 注册一个观察者
     * @param observer 这个对象将在内部数据变化时被调用
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 反注册一个观察者
     * @param observer 观察者注册的以前
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 得到空项目视图以显示,不显示的时候
     * @param convertView 原始视图
     * @param parent 父视图
     * @return 空视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
