/*
 * A plain ScrollView subclass that adds no behaviour of its own and offers only the constructor
 * used when inflating from layout XML.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView for pull-to-refresh pages.
 */
public class PullToRefreshScrollView extends ScrollView {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
