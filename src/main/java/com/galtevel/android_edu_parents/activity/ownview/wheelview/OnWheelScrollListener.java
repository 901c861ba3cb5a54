package com.galtevel.android_edu_parents.activity.ownview.wheelview;

/**
 * 滚轮监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滚动
     *
     * @param wheel
     *            滚轮控件
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮结束滚动
     *
     * @param wheel
     *            滚轮控件
     */
    void onScrollingFinished(WheelView wheel);
}
