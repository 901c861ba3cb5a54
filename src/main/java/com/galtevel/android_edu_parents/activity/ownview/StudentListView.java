/*
 * A student row that inflates item_studentslist into itself and keeps a round photo view plus
 * name, info and school texts. setPhoto downloads the picture with Picasso. The text setters skip
 * any of their views that the layout lacks.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.squareup.picasso.Picasso;

public class StudentListView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private TextView info,name,school;
	private CircleImageView photo;
	private Context context;
	public StudentListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
		
	}

	public StudentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
		
	}

	public StudentListView(Context context) {
		super(context);
		initLayoutInflater(context);
		
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_studentslist, this);
		// The cast requires the layout to declare the photo element as a CircleImageView; any
		// other type throws ClassCastException here.
		photo  = (CircleImageView) view.findViewById(R.id.photo);
		name = (TextView) view.findViewById(R.id.name);
		info = (TextView) view.findViewById(R.id.info);
		school = (TextView) view.findViewById(R.id.school);
	}
	
	@Override
	public void onClick(View v) {
		// No case matches a view id, so clicks are ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	public void setPhoto(String url){
		// Crops the download to 100 by 100 and shows empty_photo until it arrives; context must
		// already have been set by the constructor.
		Picasso.with(context).load(url).resize(100, 100) .placeholder(context.getResources().getDrawable(R.drawable.empty_photo)).centerCrop().into(photo);
	}
	
	public void setName(String sname){
		// Writes only if the layout has a name view; the info and school setters follow the same
		// rule.
		if(name != null){
			name.setText(sname);
		}
	}
	
	public void setInfo(String sinfo){
		if(info != null){
			info.setText(sinfo);
		}
	}
	public void setSchool(String sinfo){
		if(school != null){
			school.setText(sinfo);
		}
	}
	
}
