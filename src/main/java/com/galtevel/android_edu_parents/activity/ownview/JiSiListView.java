/*
 * Row that inflates item_jisi into itself and shows a title, a state icon and a trailing go arrow.
 * Callers set the text and the icon, can hide the arrow, and show or hide the icon through
 * setState.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class JiSiListView extends LinearLayout implements
		View.OnClickListener {
	
	private LayoutInflater layoutInflater;
	private TextView title;
	private LinearLayout back;
	private Context context;
	private ImageView img_v, goImg;
	private boolean isHot = false;
	
	public JiSiListView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public JiSiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public JiSiListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}
	
	/**
	 * 初始化布局
	 */
	@SuppressWarnings("deprecation")
	public void initLayoutInflater(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attached to this view, so the lookups below search this row's children.
		View view = layoutInflater.inflate(R.layout.item_jisi,
				this);

		title = (TextView) view.findViewById(R.id.title);
		img_v = (ImageView) view.findViewById(R.id.img);
		
		goImg = (ImageView) view.findViewById(R.id.goImg);
	}
	
	public TextView getTitle() {
		return title;
	}
	
	public ImageView getImg_v() {
		return img_v;
	}
	
	public void setImageX(int id){
		// Skipped when the layout has no view with the img id.
		if(img_v != null){
			img_v.setImageResource(id);
		}
	}
	
	public void setGoImgInGone(){
		// GONE removes the arrow together with its space in the layout.
		goImg.setVisibility(View.GONE);
	} 
	
	/**
	 * True shows the icon. False makes it INVISIBLE rather than GONE, so it keeps its space and
	 * the title does not shift.
	 */
	public void setState(boolean state){
		isHot = state;
		if(isHot){
			img_v.setVisibility(View.VISIBLE);
		}else{
			img_v.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	public void setText(String text){
		title.setText(text);
	}

}
