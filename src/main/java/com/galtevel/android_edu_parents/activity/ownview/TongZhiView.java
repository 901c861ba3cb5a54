/*
 * An icon view that inflates item_tongzhi into itself and reacts to taps on the tongzhi image. A
 * tap opens TongZhiActivity when DataUtil.isLogin reports a logged-in state. Otherwise it sends
 * the user to the login flow through ActivityUtil.toLogin.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.TongZhiActivity;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

public class TongZhiView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private Context context;
	private ImageView tongzhi;
	public TongZhiView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
		
	}

	public TongZhiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
		
	}

	public TongZhiView(Context context) {
		super(context);
		initLayoutInflater(context);
		
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_tongzhi, this);
		tongzhi = (ImageView) view.findViewById(R.id.tongzhi);
		// Registering this view as the listener routes taps to onClick below, which chooses the
		// action by view id.
		tongzhi.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tongzhi:
			// The login state is checked at tap time, not at construction, so a login that happens
			// later is picked up on the next tap.
			if(DataUtil.isLogin()){
				ActivityUtil.exchangeActivity(context, TongZhiActivity.class);
			}else{
				ActivityUtil.toLogin(context);
			}
			break;
		// Clicks from any other view id are ignored.
		default:
			break;
		}		
	}
	
}
