/*
 * Shows a list row inflated from item_xingzong, with a title and a time set through null-guarded
 * setters. A third text view, bu in the layout, is handed out through getFlag so callers can style
 * or fill it themselves.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class XingZongListView extends LinearLayout implements View.OnClickListener{

	private TextView title;
	private TextView time,flag;
	private Context context;
	private LayoutInflater layoutInflater;

	public XingZongListView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	public XingZongListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}
	public XingZongListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}
	
	/**
	 * Inflating with this view as the root returns that root, so the lookups search this view
	 * itself; a missing id leaves a field null, which setTime and setTitle tolerate.
	 */
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_xingzong,this);
		title = (TextView) view.findViewById(R.id.title);
		time = (TextView) view.findViewById(R.id.time);
		flag = (TextView) view.findViewById(R.id.bu);

	}
	
	
	public TextView getFlag() {
		return flag;
	}
	@Override
	public void onClick(View arg0) {
		
	}
	public void setTime(String t){
		if(time!=null){
			time.setText(t);
		}
	}
	public void setTitle(String t){
		if(title!=null){
			title.setText(t);
		}
	}
	
	

}
