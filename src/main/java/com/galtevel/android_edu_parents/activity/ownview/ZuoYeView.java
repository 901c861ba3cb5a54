/*
 * Shows a row from item_zuoye: the title, time and receiver setters fill text views, and setJiezhi
 * switches the row into a closed state that isJieZhi reports. setISGo styles the flag view from a
 * date compared with the current time. The setters skip any view the layout lacks.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

public class ZuoYeView extends LinearLayout{
	private TextView title_tv;
	private TextView jiezhi;
	private TextView num;
	private TextView jieda;
	private TextView flag;

	private TextView time_tv;
	private TextView receiver;

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Starts false, and only setJiezhi changes it, to true; no method here sets it back, so a
	 * reused view keeps the closed state.
	 */
	private boolean isJieZhi = false;
	public ZuoYeView(Context context) {
		super(context);
		initLayoutInflater(context);
	}


	public ZuoYeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}
	public ZuoYeView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}

	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_zuoye,this);
		title_tv = (TextView) view.findViewById(R.id.title);
		time_tv = (TextView) view.findViewById(R.id.time);
		jiezhi = (TextView) view.findViewById(R.id.jiezhi);
		num = (TextView) view.findViewById(R.id.num);
		jieda = (TextView) view.findViewById(R.id.jieda);
		flag = (TextView) view.findViewById(R.id.flag);
		receiver = (TextView) view.findViewById(R.id.receiver);
	}
	public void setTitle(String title) {
		if(title_tv!=null){
			title_tv.setText(title);
		}
	}
	public void setTime(String time) {
		if(time_tv!=null){
			time_tv.setText(time);
		}
	}
	public void setReceiver(String s){
		if(receiver!=null){
			receiver.setText(s);
		}
	}
	public boolean isJieZhi() {
		return isJieZhi;
	}
	/**
	 * Hides jieda and num with INVISIBLE so they keep their space, and shows jiezhi in their
	 * place.
	 */
	public void setJiezhi(){
		isJieZhi = true;
		if(jieda!=null){
			jieda.setVisibility(View.INVISIBLE);
		}
		if(num!=null){
			num.setVisibility(View.INVISIBLE);
		}
		if(jiezhi!=null){
			jiezhi.setVisibility(View.VISIBLE);
		}
	}

	public void setISGo(String time) {
		// DataUtil parses the given string and supplies the current time, and the two are compared
		// as millisecond values; flag has no null check, so the layout must contain that id.
		if(DataUtil.getDATATimeFromString(time).getTime() > DataUtil.getNowTimeFromString().getTime()){
			flag.setBackgroundResource(R.drawable.red);
			flag.setText("未");
		}else{
			flag.setBackgroundResource(R.drawable.red);

			flag.setText("未");
		}
	}


}
