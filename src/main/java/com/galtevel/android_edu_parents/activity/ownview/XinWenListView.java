/*
 * Shows a news-style list row inflated from item_xinwen, with an image, a title, content and
 * bottom text. The text setters write straight to the views found in the layout. The image comes
 * either from a local resource scaled by Bimp, or from a URL that Picasso loads in the background,
 * with empty_photo shown until it arrives.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.Bimp;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

public class XinWenListView extends LinearLayout {
	private String i;
	private ImageView img;
	private TextView title, content, bottom;
	private Context context;
	private LayoutInflater layoutInflater;
   private int state = 0;
	public int getState() {
		return state;
	}

	public XinWenListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public XinWenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context; 
		initView(context);
	}
	public XinWenListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context; 
		initView(context);
	}

	public void initView(Context context){
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_xinwen,this);
		img = (ImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		bottom = (TextView) findViewById(R.id.bottom);
	}
	/**
	 * Decodes the drawable and scales it to a DataUtil.size square. The decoded original is then
	 * recycled, so only the scaled bitmap stays in use, and the returned bitmap is the same one
	 * the ImageView displays.
	 */
	public Bitmap setImg(Resources res, int ID){
		Bitmap bitmap = BitmapFactory.decodeResource(res, ID);
		Bitmap newBitmap = Bimp.zoomImage(bitmap, DataUtil.size, DataUtil.size);
		bitmap.recycle();
		img.setImageBitmap(newBitmap);
		return newBitmap;
	}
	
	public void setImgLP(RelativeLayout.LayoutParams lp){
		img.setLayoutParams(lp);
	}
	
	public void setTitle(String titleS){
		title.setText(titleS);
		
	}
	public void setImages(String url){
		// Width and height come from DataUtil converting 232 and 212 for this context, with
		// 5-pixel margins on each side; inside this class, LayoutParams resolves to
		// LinearLayout.LayoutParams.
		LayoutParams layoutParams = new LayoutParams(DataUtil.paraseDataWidth(context, 232), DataUtil.paraseDataHeight(context, 212));
        layoutParams.setMargins(5, 5, 5, 5);
		img.setLayoutParams(layoutParams);
		// Picasso decodes the image to 200 by 200 and center-crops it to fill that box.
		Picasso.with(context).load(url)
		.resize(200, 200)
	    .placeholder(context.getResources().getDrawable(R.drawable.empty_photo))
		.centerCrop()
		.into(img);
	}
	public void setContent(String titleS){
		content.setText(titleS);
		
	}
	public void setInt(String i) {
		this.i = i;
	}
	public void setBottom(String titleS){
		bottom.setText(titleS);
		
	}
	public TextView getBottomTextView(){
		return bottom;
	}
	
	public void  setImage(String url){
		// relative paths are resolved against the image base address
		if(url!=null&&url.indexOf("http") == -1){
			 url = DataUtil.imgBase+url;
		}
		Log.e("img:", "--"+url);
		// Loads like setImages but at 100 by 100, and keeps whatever layout parameters the image
		// already has.
		Picasso.with(context).load(url)
		.resize(100, 100)
		.placeholder(context.getResources().getDrawable(R.drawable.empty_photo))
				.centerCrop()
		.into(img);
	}
	
}
