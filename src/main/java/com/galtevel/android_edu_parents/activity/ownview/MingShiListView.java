/*
 * A list row that inflates item_mingshi into itself and exposes setters for its image, title, five
 * content lines and bottom line. The image can come from a bundled resource through setImg, which
 * scales it down first. It can also come from a URL through setImage, which prefixes relative
 * paths before handing them to Picasso.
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

public class MingShiListView extends LinearLayout implements View.OnClickListener {
	private ImageView img;
	private TextView title,content1,content2,content3,content4,content5,bottom;
	
	private LayoutInflater layoutInflater;
	private int state = 0;
	private Context context;

	public MingShiListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	public MingShiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public MingShiListView(Context context) {
		super(context);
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
		layoutInflater.inflate(R.layout.item_mingshi, this);
		img = (ImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		content1 = (TextView) findViewById(R.id.content1);
		content2 = (TextView) findViewById(R.id.content2);
		content3 = (TextView) findViewById(R.id.content3);
		content4 = (TextView) findViewById(R.id.content4);
		content5 = (TextView) findViewById(R.id.content5);
		bottom = (TextView) findViewById(R.id.bottom);		
	}
	
	/**
	 * Decodes the resource at full size, scales it with Bimp.zoomImage to DataUtil.size in each
	 * dimension, then recycles the full-size bitmap so only the scaled copy is kept. The scaled
	 * bitmap is shown and also returned, so a caller that holds it shares it with the view.
	 */
	public Bitmap setImg(Resources res,int ID){
		Bitmap bitmap = BitmapFactory.decodeResource(res, ID);
		Bitmap newBitmap = Bimp.zoomImage(bitmap, DataUtil.size, DataUtil.size);
		// After recycle the original bitmap can no longer be drawn; from here on only newBitmap
		// may be used.
		bitmap.recycle();
		img.setImageBitmap(newBitmap);
		return newBitmap;
	}
	
	public void setTitle(String titleS) {
		title.setText(titleS);
	}
	/**
	 * The five content setters write only if their view was found in the layout, so a layout
	 * without one of these ids is tolerated; the title and bottom setters have no such check.
	 */
	public void setKeMu(String titleS){
		if(content1 != null){
			content1.setText(titleS);
		}
	}
	public void setNianJi(String titleS){
		if(content2 != null){
			content2.setText(titleS);
		}
	}
	public void setXueXiZhongXin(String titleS){
		if(content3 != null){
			content3.setText(titleS);
		}
	}
	public void setLinian(String titleS){
		if(content4 != null){
			content4.setText(titleS);
		}
	}
	public void setGuanZhu(String titleS){
		if(content5 != null){
			content5.setText(titleS);
		}
	}
	
	public void setBottom(String titleS){
		bottom.setText(titleS);
	}
	private String i;
	/**
	 * Stores the value in field i; nothing in this class reads it.
	 */
	public void setInt(String i){
		this.i = i;
	}
	public void setImage(String url){
		// relative paths are resolved against the image base address
		if(url == null){
			
		}else{
			// Any URL that contains http anywhere is left as it is; for example upload/a.jpg
			// becomes DataUtil.imgBase followed by upload/a.jpg. A null url skips this step and
			// reaches Picasso unchanged.
			if(url.indexOf("http") == -1){
				url = DataUtil.imgBase + url;
			}
		}
		Log.e("img:", "--" + url);
		// Logs the final URL, then loads it cropped to 200 by 200, with empty_photo shown in the
		// meantime.
		Picasso.with(context).load(url).resize(200, 200) .placeholder(context.getResources().getDrawable(R.drawable.empty_photo)).centerCrop().into(img);
	}

}
