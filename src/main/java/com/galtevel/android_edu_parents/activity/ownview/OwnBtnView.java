/*
 * Inflates item_own_btn into itself and lets a caller register a loginExit callback. The callback
 * is only stored; no code in this class calls LoginExit.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;

public class OwnBtnView extends LinearLayout {
	private LayoutInflater layoutInflater;
	private Context context;
	private LinearLayout back;
	public OwnBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
		
	}

	public OwnBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
		
	}

	public OwnBtnView(Context context) {
		super(context);
		initLayoutInflater(context);
		
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_own_btn, this);
		ImageView iv  = (ImageView) view.findViewById(R.id.iv);
	}
	
	private loginExit loginExit;
	
	/**
	 * Callback type with the single method LoginExit, for the holder of this view to implement.
	 */
	public interface loginExit{
		void LoginExit();
	}
	
	/**
	 * Keeps one listener: a later call replaces the earlier one, and passing null clears it.
	 */
	public void setLoginExit(loginExit loginExit) {
		this.loginExit = loginExit;
	}
}
