/*
 * Builds one list row from the item_wenti layout, which every constructor inflates into this
 * LinearLayout, and keeps the title, time, bottom text and image views it finds there. Callers
 * fill the row through the setters, and setState shows or hides the image.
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

public class WenTiDescriptView extends LinearLayout implements View.OnClickListener{
	private LinearLayout back;
	private TextView title;
	private TextView time,teacher;
	private Context context;
	private LayoutInflater layoutInflater;
	private ImageView img_v;
	private boolean isHot = false;
	public WenTiDescriptView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	public WenTiDescriptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}
	public WenTiDescriptView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}
	public void setTime(String t){
		if(time!=null){
			time.setVisibility(View.VISIBLE);
			time.setText(t);
		}
	}
	
	/**
	 * Inflating with this view as the root returns that root, so the lookups below search this
	 * view's own children; a missing id leaves that field null.
	 */
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_wenti,this);
		title = (TextView) view.findViewById(R.id.title);
		img_v = (ImageView) view.findViewById(R.id.img1);
		teacher = (TextView) view.findViewById(R.id.bottom);
		time = (TextView) view.findViewById(R.id.time);
	}
	/**
	 * Records the flag and shows the image for true; false uses INVISIBLE rather than GONE, so the
	 * image keeps its space and the row layout does not shift.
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
	public void onClick(View arg0) {
	}
	
	
	public void setText(String text) {
		this.title.setText(text);
	}
	public void setTeacherReply(String text) {
		if(teacher!=null){
			teacher.setVisibility(View.VISIBLE);
			teacher.setText(text);
		}
		
	}
}
