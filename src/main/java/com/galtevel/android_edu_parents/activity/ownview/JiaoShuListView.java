/*
 * List row built from item_jiaoshu, with an image, a title, content text and a bottom line.
 * Tapping the row opens NewDetailActivity on a bundled HTML page, whose name is given through
 * setInt, so setInt needs to be called before the row can be tapped. The image can come from a
 * resource scaled by Bimp.zoomImage, or from a URL loaded by Picasso.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.NewDetailActivity;
import com.galtevel.android_edu_parents.activity.util.Bimp;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

public class JiaoShuListView extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private int state = 0;
	
	private LayoutInflater layoutInflater;
	private ImageView img;
	
	private TextView title,content,bottom;
	
	private String i;

	public JiaoShuListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public JiaoShuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public JiaoShuListView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	public int getState() {
		return state;
	}
	
	@Override
	public void onClick(View v) {

	}

	public void initView(final Context context){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_jiaoshu, this);
		
		img = (ImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		bottom = (TextView) findViewById(R.id.bottom);
		// The listener covers the whole row. i is read at tap time, so a later setInt changes
		// which page opens.
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转
				Intent intent = new Intent(context,NewDetailActivity.class);
				intent.putExtra("net", "file:///android_asset/"+i+".html");
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Decodes the resource and scales it to DataUtil.size on both sides. The full-size original is
	 * then recycled, and the scaled copy is shown and returned.
	 */
	public Bitmap setImg(Resources res, int ID) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, ID);
		Bitmap newBitmap = Bimp.zoomImage(bitmap, DataUtil.size,
				DataUtil.size);
		bitmap.recycle();
		img.setImageBitmap(newBitmap);
		return newBitmap;
	}
	
	public void setTitle(String titleS){
		title.setText(titleS);
	}
	
	public void setImage(String url) {
		String url_temp = url;
		if (url != null) {
			// A path without "http" gets DataUtil.imgBase in front, so "x.png" becomes imgBase +
			// "x.png"; full addresses pass through unchanged.
			if (url.indexOf("http") == -1) {
				url_temp = DataUtil.imgBase + url;
			}

		}
		Log.e("img:", "--" + url_temp);
		// Loaded at 200 by 200 pixels and centre-cropped, with empty_photo shown until the image
		// arrives.
		Picasso.with(context).load(url_temp).resize(200, 200)
				.placeholder(context.getResources().getDrawable(R.drawable.empty_photo)).centerCrop()
				.into(img);

	}
	
	public void setContent(String titleS){
		content.setText(titleS);
	}
	
	public void setBottom(String titleS){
		bottom.setText(titleS);
	}
	
	public void setInt(String i){
		this.i = i;
	}
}
