/*
 * A vertical white row of two TextViews built in code; callers fill them through getTitle and
 * getContent.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One lesson row: the course name over the lesson's title.
 */
public class KeChengView extends LinearLayout {
	private TextView title, content;

	public KeChengView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The padding is 8 dp turned into pixels, so at density 2 each side gets 16 px.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		setBackgroundColor(Color.WHITE);
		title = new TextView(context);
		title.setTextSize(16);
		title.setTextColor(0xFF333333);
		content = new TextView(context);
		content.setTextColor(0xFF666666);
		addView(title);
		addView(content);
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getContent() {
		return content;
	}
}
