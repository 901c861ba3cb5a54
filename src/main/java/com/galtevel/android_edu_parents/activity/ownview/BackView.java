/*
 * Inflates a back row into itself and, when the row with id back is tapped, finishes the hosting
 * Activity. All three constructors funnel into initLayoutInflater, which keeps the context for
 * onClick and registers this view as the row's click listener.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;

public class BackView extends LinearLayout implements View.OnClickListener {
	private LinearLayout back;
	private LayoutInflater layoutInflater;
	private loginExit loginExit;
	private Context context;

	public BackView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public BackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public BackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}

	public void initLayoutInflater(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout as children and returns this view, so
		// findViewById searches the new children.
		this.back = (LinearLayout) layoutInflater.inflate(R.layout.own_back,
				this).findViewById(R.id.back);

		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// A tap does nothing when the view was built with a non-Activity context.
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
			break;

		default:
			break;
		}
	}

	public void setLoginExit(loginExit loginExit) {
		this.loginExit = loginExit;
	}

	public interface loginExit {
		public void LoginExit();
	}
}
