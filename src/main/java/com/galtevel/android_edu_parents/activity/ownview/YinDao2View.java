/*
 * Shows a static page: each constructor inflates the direct_2 layout into this LinearLayout, and
 * the view adds no behavior beyond that.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;

public class YinDao2View extends LinearLayout {
	private Context context;
	private LayoutInflater layoutInflater;

	public YinDao2View(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	
	public YinDao2View(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public YinDao2View(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this view as the root attaches the layout's views as its children at once.
		layoutInflater.inflate(R.layout.direct_2,this);
	}
	

}
