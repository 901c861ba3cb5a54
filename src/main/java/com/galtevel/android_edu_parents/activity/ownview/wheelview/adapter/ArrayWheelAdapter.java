/*
 * Shows each element through String.valueOf, so a null element reads as the text "null". The item
 * count is the array length.
 */
package com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter;

import android.content.Context;

/**
 * 数组滚轮适配器: one item per array element.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
