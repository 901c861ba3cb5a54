package com.galtevel.android_edu_parents.activity.ownview.wheelview;

/**
 * 轮子点击监听器
 */
public interface OnWheelClickedListener {
    /**
     * 当轮子的项目被点击
     * @param wheel 轮子控件
     * @param itemIndex 项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
