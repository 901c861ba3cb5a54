/*
 * Row for one spoken remark, built from item_jisi_speak, with a round photo, a name, a time and
 * the remark text. Each setter skips its view when the layout lacks it. setPhoto completes
 * relative photo paths with DataUtil.imgBase before Picasso loads them.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

public class JisiSpeakListView extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private int state = 0;
	
	private LayoutInflater layoutInflater;
	private CircleImageView photo;
	
	private TextView name,time,speak;

	public JisiSpeakListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public JisiSpeakListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public JisiSpeakListView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	public int getState() {
		return state;
	}
	
	@Override
	public void onClick(View v) {

	}

	public void initView(Context context){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attached to this view, so the lookups below search this row's children.
		layoutInflater.inflate(R.layout.item_jisi_speak, this);
		
		photo = (CircleImageView) findViewById(R.id.photo);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		speak = (TextView) findViewById(R.id.speak);
	}
		
	public void setPhoto(String url) {
		if (photo != null) {
			String url_temp = url;
			if (url != null) {
				// A path containing no "http" is relative and gets imgBase in front; for example,
				// "p/1.jpg" becomes imgBase + "p/1.jpg".
				if (url.indexOf("http") == -1) {
					url_temp = DataUtil.imgBase + url;
				}

			}
			Log.e("img:", "--" + url_temp);
			// Resized to 100 by 100 pixels and centre-cropped to fit the round photo; empty_photo
			// shows while the image loads.
			Picasso.with(context)
					.load(url_temp)
					.resize(100, 100)
					.placeholder(
							context.getResources().getDrawable(
									R.drawable.empty_photo)).centerCrop().into(photo);
		}
	}
		
	public void setName(String n) {
		if (name != null) {
			name.setText(n);
		}
	}
		
	public void setTime(String t) {
		if (time != null) {
			time.setText(t);
		}
	}
	
	public void setContent(String c){
		if(speak != null){
			speak.setText(c);
		}
	}

}
