/*
 * Adapts a list of Bitmaps to a grid, one image item per bitmap, and reuses recycled item views.
 */
package com.galtevel.android_edu_parents.activity.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtevel.android_edu_parents.R;

import java.util.List;

/**
 * Grid of the photos taken on this device, before they are uploaded.
 */
public class PhotoAdapter extends BaseAdapter {
    private List<Bitmap> bitmaps;
    private LayoutInflater mInflater;

    public PhotoAdapter(Context context, List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the given list by reference, without copying it, and asks the grid to redraw; the
     * adapter then reads whatever bs holds.
     */
    public void refresh(List<Bitmap> bs) {
        this.bitmaps = bs;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is and only a new one is inflated; either way its bitmap
        // is set afresh.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image, null);
        }
        ((ImageView) convertView.findViewById(R.id.item_image)).setImageBitmap(bitmaps.get(position));
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }
}
