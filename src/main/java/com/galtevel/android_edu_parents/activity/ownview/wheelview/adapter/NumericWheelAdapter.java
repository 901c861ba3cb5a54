/*
 * Maps a wheel index to the number minValue + index, formats it and appends the label. The label
 * starts empty, so nothing is appended until setLabel is called.
 */
package com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器: the numbers from min to max, formatted, with a label after each.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue, maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        // The default format prints the plain integer.
        this(context, minValue, maxValue, "%d");
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // With minValue 2000, format "%d" and label "y", index 15 reads "2015y".
        return String.format(format, minValue + index) + label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive at both ends: 1 to 12 gives 12 items, and equal bounds give one
        // item.
        return maxValue - minValue + 1;
    }
}
