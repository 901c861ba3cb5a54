/*
 * Inflates the item_tongzhi layout into itself and registers this view as the click listener of
 * its tongzhi image; onClick's switch sends every id to its default case.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;

public class ConversationView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private ImageView tongzhi;
	private Context context;

	public ConversationView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public ConversationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public ConversationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}

	public void initLayoutInflater(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout and returns this view, so findViewById
		// searches the new children; tongzhi must be an ImageView for the cast.
		this.tongzhi = (ImageView) layoutInflater.inflate(
				R.layout.item_tongzhi, this).findViewById(R.id.tongzhi);
		tongzhi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
