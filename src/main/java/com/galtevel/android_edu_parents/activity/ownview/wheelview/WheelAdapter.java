package com.galtevel.android_edu_parents.activity.ownview.wheelview;

/**
 * 滚轮视图的适配器界面
 * 提供项目的文本
 */
public interface WheelAdapter {
    /**
     * 得到项目的数量
     * @return 项目的数量
     */
    int getItemsCount();

    /**
     * 返回指定索引的项文本
     * 
     * @param index
     *            项索引
     * @return 项目文本
     */
    String getItem(int index);

    /**
     * 返回项目的最大长度
     * -1 如果没有任何项目将返回。
     * @return 项目的最大长度或-1
     */
    int getMaximumLength();
}
