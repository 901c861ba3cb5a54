/*
 * Shows image thumbnails from a list of path strings and opens ImageDetailsActivity when one is
 * tapped. getView reuses row views through a ViewHolder stored in the view's tag. It attaches a
 * click listener that sends the adapter's urls string and the tapped position, then loads the
 * entry with Picasso. refresh replaces both the list and urls at once and asks the view to rebind,
 * so callers should pass a matching pair.
 */
package com.galtevel.android_edu_parents.activity.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.ImageDetailsActivity;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntenetPhotoAdapter extends BaseAdapter {

    /**
     * Each entry is either an absolute URL or a path relative to DataUtil.imgBase. The list
     * reference is stored as given, not copied.
     */
    private List<String> ls;
    private Context context;
    LayoutInflater mInflater;
    /**
     * Sent unchanged to the detail screen under the key "urls". The listener reads this field at
     * tap time, so a refresh before the tap changes what is sent.
     */
    private String urls;

    public IntenetPhotoAdapter(Context context, List<String> ls, String urls) {
        this.ls = ls;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.urls = urls;
    }

    public void refresh(List<String> bs, String urls) {
        this.ls = bs;
        this.urls = urls;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the listener on every bind replaces the one left from the recycled view's
        // earlier position, so a tap reports the current position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> datas = new HashMap<>();
                datas.put("urls", urls);
                // The index travels as text; position 3 becomes "3".
                datas.put("position", position + "");
                ActivityUtil.exchangeActivityWithData(context, ImageDetailsActivity.class, datas, true);
            }
        });
        // Full URLs load directly; relative paths are resolved against the image base
        if (ls.get(position).indexOf("http") > -1) {
            Picasso.with(context).load(ls.get(position)).resize(200, 200).centerCrop().placeholder(R.drawable.empty_photo)
                    .into(holder.img);
        } else {
            // A relative entry such as "pic/a.jpg" is loaded from DataUtil.imgBase + "pic/a.jpg".
            Picasso.with(context).load(DataUtil.imgBase + ls.get(position)).resize(200, 200).centerCrop().placeholder(R.drawable.empty_photo)
                    .into(holder.img);
        }
        Log.e("url___imgAdapter:", DataUtil.imgBase + ls.get(position));
        return convertView;
    }

    public final class ViewHolder {
        ImageView img;
    }

    @Override
    public Object getItem(int position) {
        return ls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever refresh replaces or reorders the list.
        return position;
    }

    @Override
    public int getCount() {
        return ls.size();
    }
}
