package com.galtevel.android_edu_parents.activity.ownview.wheelview;

/**
 * 监听轮子的变化
 *
 */
public interface OnWheelChangedListener {
    /**
     * 监听轮子的改变
     *
     * @param wheel
     *            轮子控件
     * @param oldValue
     *            旧的值
     * @param newValue
     *            新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
