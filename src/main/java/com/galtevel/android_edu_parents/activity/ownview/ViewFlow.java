package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontal flow of views that tells a ViewSwitchListener which one is shown.
 */
public class ViewFlow extends HorizontalScrollView {

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
