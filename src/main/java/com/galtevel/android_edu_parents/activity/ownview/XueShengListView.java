/*
 * Shows a clickable row inflated from item_xuesheng; tapping anywhere on it opens
 * RenZhengDetailActivity through ActivityUtil. A loginExit callback can be stored with
 * setLoginExit.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.RenZhengDetailActivity;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;

public class XueShengListView extends LinearLayout implements View.OnClickListener{
	private LinearLayout back;
	private Context context;
	private LayoutInflater layoutInflater;
	

	public interface loginExit{
		public void LoginExit();
	}

	public XueShengListView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	
	public XueShengListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}
	public XueShengListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_xuesheng,this);
		// inflate with a root returns that root, so this registers the view as its own click
		// listener and the whole row reacts to taps.
		view.setOnClickListener(this);

	}


	@Override
	public void onClick(View arg0) {
		// ActivityUtil switches screens using the context stored during inflation.
		ActivityUtil.exchangeActivity(context, RenZhengDetailActivity.class);
	}
	private loginExit loginExit;
	public void setLoginExit(loginExit loginExit) {
		this.loginExit = loginExit;
	}
}
