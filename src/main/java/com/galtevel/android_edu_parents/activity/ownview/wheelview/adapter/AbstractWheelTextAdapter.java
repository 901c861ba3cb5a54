/*
 * Builds each wheel row as a centred TextView whose text comes from the subclass's getItemText. A
 * TextView passed in is reused instead of creating one. Registered observers are only kept in a
 * list and are never notified here.
 */
package com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本滚轮适配器: each item is a centred line of text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // WheelView.onDraw passes null here, so it gets a new TextView for every row on every
        // draw.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // The one-argument setTextSize is in scaled pixels, so this is 18 sp.
        tv.setTextSize(18);
        tv.setTextColor(0xFF333333);
        tv.setText(getItemText(index));
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No view is built for an empty slot; the caller's convertView comes back unchanged, even
        // when it is null.
        return convertView;
    }
}
