/*
 * Inflates item_oneworker into itself and keeps its title text and its work container; setText is
 * the only way to change what it shows.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class OneWokerView extends LinearLayout {
	private TextView title;
	private LayoutInflater layoutInflater;
	private Context context;
	private RelativeLayout work;
	public OneWokerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}

	public OneWokerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public OneWokerView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	
	/**
	 * Every constructor calls this, so the context and the child references are set before any
	 * setter runs. The views are looked up on the inflated root, which is this view itself because
	 * inflate attaches the layout to it.
	 */
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_oneworker, this);
		title = (TextView) view.findViewById(R.id.title);
		work = (RelativeLayout) view.findViewById(R.id.work);
		
	}
	
	public void setText(String msg){
		// Skips the update if the layout has no title view.
		if(title != null){
			title.setText(msg);
		}
	}
	
}
