/*
 * Inflates item_qingjia into itself and shows a time text plus a status made of an icon and a
 * label. setFlag turns a status code string into the matching drawable and text.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class QingJiaView extends LinearLayout implements View.OnClickListener {
	private TextView time;
	private ImageView flag_iv;
	private TextView flag_tv;
	
	private LayoutInflater layoutInflater;
	private Context context;
	public QingJiaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
		
	}

	public QingJiaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
		
	}

	public QingJiaView(Context context) {
		super(context);
		initLayoutInflater(context);
		
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_qingjia, this);
		time = (TextView) view.findViewById(R.id.time);
		flag_iv = (ImageView) view.findViewById(R.id.iv);
		flag_tv = (TextView) view.findViewById(R.id.flag);
	}
	
	@Override
	public void onClick(View v) {
		// With only a default branch, every click falls through and nothing happens.
		switch (v.getId()) {
		default:
			break;
		}
		
	}
	
	/**
	 * Codes 0, 1 and 2 select the green, red and shenblue drawables with their labels. Any other
	 * value, including null, leaves the icon and label as they were, so a reused view keeps its
	 * previous status.
	 */
	public void setFlag(String flag){
		// Comparing from the literal side means a null flag matches no branch instead of throwing.
		if("0".equals(flag)){
			flag_iv.setImageResource(R.drawable.green);
			flag_tv.setText("允许");
		}else if("1".equals(flag)){
			flag_iv.setImageResource(R.drawable.red);
			flag_tv.setText("拒绝");
		}else if("2".equals(flag)){
			flag_iv.setImageResource(R.drawable.shenblue);
			flag_tv.setText("审核中");
		}
	}
	
	public void setTime(String s){
		// Skips the update if the layout has no time view.
		if(time != null){
			time.setText(s);
		}
	}
}
