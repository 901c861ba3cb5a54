/*
 * A composite section view that inflates item_louceng into itself and keeps references to the
 * section icon, the name, the more link, the top bar, a container for comment rows and three
 * picture slots. Callers fill the pictures through setImages, which loads each URL with Picasso
 * and makes a tap open NewsDetailActivity with the given id. They fill the container through
 * setCommList, which rebuilds it from a list of JiSi items. Every setter depends on initView
 * having run, and each constructor runs it.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.NewsDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.JiSi;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LouCengView extends LinearLayout  implements View.OnClickListener {
	private ImageView louceng;//楼层
	private TextView name,more;
	private RelativeLayout top;
	private LinearLayout data;
	
	private LayoutInflater layoutInflater;
	private int state = 0;
	/**
	 * Five slots are allocated, but initView fills only indices 0 to 2, so setImage and setImages
	 * need an index in that range.
	 */
	private ImageView[] imgs = new ImageView[5];
	
	private Context context;
	public LouCengView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	public LouCengView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public LouCengView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public int getState() {
		return state;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Shows a drawable resource in slot flag, which must be one of the three filled slots.
	 */
	public void setImage(int flag,int ID){
		imgs[flag].setImageResource(ID);
	}
	
	public void initView(Context context){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children of this view, so the
		// findViewById calls below search them.
		layoutInflater.inflate(R.layout.item_louceng, this);
		louceng = (ImageView) findViewById(R.id.louceng);
		name = (TextView) findViewById(R.id.name);
		more = (TextView) findViewById(R.id.more);
		imgs[0] = (ImageView) findViewById(R.id.iv_tuijian1);
		imgs[1] = (ImageView) findViewById(R.id.iv_tuijian2);
		imgs[2] = (ImageView) findViewById(R.id.iv_tuijian3);
		top = (RelativeLayout) findViewById(R.id.top);
		// These listeners point at onClick, which does nothing; setImages replaces the listener on
		// its slot with one that opens the detail page.
		imgs[0].setOnClickListener(this);
		imgs[1].setOnClickListener(this);
		imgs[2].setOnClickListener(this);
		data = (LinearLayout) findViewById(R.id.data);
	}

	public RelativeLayout getTopView(){
		return top;
	}
	public ImageView getLouceng() {
		return louceng;
	}

	public TextView getMore() {
		return more;
	}

	public void setImages(int i,String url,final String id){
		// Width and height come from DataUtil for the values 232 and 212; the 6-pixel margins on
		// every side space the slots apart.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DataUtil.paraseDataWidth(context, 232), DataUtil.paraseDataHeight(context, 212));
		layoutParams.setMargins(6, 6, 6, 6);
		imgs[i].setLayoutParams(layoutParams);
		// Picasso shows empty_photo until the download finishes, then crops the image to fill 200
		// by 200 before drawing it into the slot.
		Picasso.with(context).load(url).resize(200, 200) .placeholder(context.getResources().getDrawable(R.drawable.empty_photo)).centerCrop().into(imgs[i]);
		imgs[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> data = new HashMap<String, String>();
				// The id is captured when setImages runs and is passed under the key SendID, so a
				// later setImages call on the same slot installs a new listener with the new id.
				data.put("SendID", id);
				ActivityUtil.exchangeActivityWithData(context, NewsDetailActivity.class, data, false);
			}
		});
	}
	
	/**
	 * Held only for callers; nothing in this class reads it.
	 */
	private String code;
	public String getCode() {
		return code;
	}

	public void setName(String n){
		name.setText(n);
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public void setCommList(List<JiSi> list) {
		// Old rows are removed first, so repeated calls replace the list instead of appending to
		// it; an empty list leaves the container empty, and a null list throws
		// NullPointerException in the loop.
		data.removeAllViews();
		for (JiSi l : list) {
			// Each JiSi becomes one JisiSpeakListView row, in list order, filled with its photo,
			// nickname, add time and content.
			JisiSpeakListView listView = new JisiSpeakListView(context);
			listView.setPhoto(l.getPhoto());
			listView.setName(l.getNickname());
			listView.setTime(l.getAddtime());
			listView.setContent(l.getScontent());	
			data.addView(listView);
		}
	}

	public LinearLayout getData() {
		return data;
	}

	public TextView getName() {
		return name;
	}
	
	
}
