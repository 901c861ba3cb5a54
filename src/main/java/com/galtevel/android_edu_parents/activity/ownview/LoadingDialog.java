/*
 * A full-screen translucent dialog with a centred spinner above a white message. Callers show it
 * before a request and must dismiss it themselves.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框: a spinner with a message while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		layout.addView(text);
		setContentView(layout);
		// Not cancelable, so the back key does not close it; only dismiss does.
		setCancelable(false);
	}
}
