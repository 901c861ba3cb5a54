/*
 * Row that inflates item_jianyi and shows three lines of text: a title, a second line set by
 * setDis, and a time set by setTime.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class JianYanView extends LinearLayout implements
		View.OnClickListener {
	
	private LayoutInflater layoutInflater;
	private TextView title,title2,title3;
	private Context context;
	
	public JianYanView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public JianYanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public JianYanView(Context context, AttributeSet attrs,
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
		View view = layoutInflater.inflate(R.layout.item_jianyi,
				this);

		title = (TextView) view.findViewById(R.id.title);
		title2 = (TextView) view.findViewById(R.id.title2);
		title3 = (TextView) view.findViewById(R.id.title3);
	}

	@Override
	public void onClick(View v) {
	}
	
	public void setTitle(String stitle){
		// Each setter does nothing, instead of throwing, when its text view was not found in the
		// layout.
		if(title!=null){
			title.setText(stitle);
		}
	}
	
	public void setDis(String stitle){
		if(title2!=null){
			title2.setText(stitle);
		}
	}
	
	public void setTime(String stitle){
		if(title3!=null){
			title3.setText(stitle);
		}
	}

}
