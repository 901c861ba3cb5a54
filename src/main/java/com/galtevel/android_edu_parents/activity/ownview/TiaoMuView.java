/*
 * An entry row that inflates item_tiaomu into itself, with a title, an icon and an arrow image
 * named goImg. Callers set the title and icon and may hide the arrow. They can also take the icon
 * view with getImg_v for other changes.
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

public class TiaoMuView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private Context context;
	private TextView title;
	private ImageView img_v,go;
	public TiaoMuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
		
	}

	public TiaoMuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
		
	}

	public TiaoMuView(Context context) {
		super(context);
		initLayoutInflater(context);
		
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_tiaomu, this);
		title = (TextView) view.findViewById(R.id.title);
		img_v = (ImageView) view.findViewById(R.id.img);
		go = (ImageView) view.findViewById(R.id.goImg);
	}
	
	public ImageView getImg_v() {
		return img_v;
	}
	
	public void setImgV(int id) {
		// Takes a drawable resource id.
		this.img_v.setImageResource(id);
	}
	
	public void setImgGone() {
		// GONE removes the arrow from layout as well as hiding it, so the row's other children can
		// use its space; nothing here shows it again.
		this.go.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		// No case matches a view id, so clicks are ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	public void setText(String text){
		// There is no null check, so the layout must contain a title view.
		this.title.setText(text);
	}
}
