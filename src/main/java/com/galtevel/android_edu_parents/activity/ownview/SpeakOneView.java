/*
 * Inflates the fixed item_speak1 layout into itself and keeps no references to its children, so
 * what it shows comes only from the layout file.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;

public class SpeakOneView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private Context context;
	public SpeakOneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}

	public SpeakOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);

	}

	public SpeakOneView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	
	/**
	 * The returned root is not kept; because that root is this view, its children could still be
	 * found later with findViewById.
	 */
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_speak1, this);
	}

	@Override
	public void onClick(View v) {
		// No case matches a view id, so clicks are ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}

	
}
