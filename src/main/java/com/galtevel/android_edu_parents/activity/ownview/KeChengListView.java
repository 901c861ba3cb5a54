/*
 * Course row built from item_kecheng, with an image, a title, three detail lines and a bottom
 * line. setZhuJiang, setXueXiao and setTime fill the three detail lines in that order, and each
 * skips a view that is missing, while setTitle and setBottom write directly. The image comes
 * either from a resource scaled by Bimp.zoomImage or from a URL loaded by Picasso.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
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
import com.galtevel.android_edu_parents.activity.util.Bimp;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

public class KeChengListView extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private int state = 0;
	
	private LayoutInflater layoutInflater;
	private ImageView img;
	
	private TextView title,content1,content2,bottom,content3;
	
	private String i;

	public KeChengListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public KeChengListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public KeChengListView(Context context, AttributeSet attrs,int defStyleAttr) {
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

	public void initView(Context context){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_kecheng, this);
		
		img = (ImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		content1 = (TextView) findViewById(R.id.content1);
		content2 = (TextView) findViewById(R.id.content2);
		content3 = (TextView) findViewById(R.id.content3);
		bottom = (TextView) findViewById(R.id.bottom);
	}
	
	
	/**
	 * Decodes the resource at full size and scales it to DataUtil.size on both sides.
	 */
	public Bitmap setImg(Resources res, int ID) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, ID);
		Bitmap newBitmap = Bimp.zoomImage(bitmap, DataUtil.size,
				DataUtil.size);
		// The full-size original is recycled once the scaled copy exists; only the scaled bitmap
		// is shown and returned.
		bitmap.recycle();
		img.setImageBitmap(newBitmap);
		return newBitmap;
	}
	
	public void setTitle(String titleS){
		title.setText(titleS);
	}
	
	public void setZhuJiang(String titleS){
		if(content1 != null){
			content1.setText(titleS);
		}
	}
	
	public void setXueXiao(String titleS){
		if(content2 != null){
			content2.setText(titleS);
		}
	}
	
	public void setTime(String titleS){
		if(content3 != null){
			content3.setText(titleS);
		}
	}
	
	public void setBottom(String titleS){
		bottom.setText(titleS);
	}
	
	public void setInt(String i){
		this.i = i;
	}

	public void setImage(String url) {
		String url_temp = url;
		if (url != null) {
			// A path without "http" gets DataUtil.imgBase in front; for example, "c/9.jpg" becomes
			// imgBase + "c/9.jpg".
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
}
