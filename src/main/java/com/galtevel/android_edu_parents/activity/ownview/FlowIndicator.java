/*
 * Indicator that follows a ViewFlow's view switches and scroll positions.
 */
package com.galtevel.android_edu_parents.activity.ownview;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Set the current ViewFlow.
	 */
	public void setViewFlow(ViewFlow view);

	public void onScrolled(int h, int v, int oldh, int oldv);

}
