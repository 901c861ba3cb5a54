/*
 * Inflates item_speak2 into itself and keeps its content text view, so callers can set the text
 * through setText.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class SpeakTwoView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private Context context;
	private TextView content;
	public SpeakTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}

	public SpeakTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);

	}

	public SpeakTwoView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_speak2, this);
		// Looked up on the inflated root, which is this view because inflate attached the layout
		// to it.
		content = (TextView) view.findViewById(R.id.content);
		
	}

	@Override
	public void onClick(View v) {
		// There is only a default branch, so clicks do nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * There is no null check here, so the layout must contain a view with the id content.
	 */
	public void setText(String t) {
		content.setText(t);		
	}
}
