/*
 * An icon-and-label row inflated from item_caozuo; when built from XML through the two-argument
 * constructor, its icon and label can come from the CaoZuo attributes. initView finds the views
 * and applies those values only when they were given, setName changes the label later, and code is
 * a plain string that callers store and read back.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class CaozuoView extends LinearLayout implements View.OnClickListener {
	private ImageView caozuo;
	private TextView name;
	private LayoutInflater layoutInflater;
	private ImageView more;
	private int state = 0;
	private ImageView img_iv;
	private TextView text_tv;
	private Context context;
	private Drawable img;
	private String text;
	private String code;
	/**
	 * Slots indexed by setImage and setImages; an index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ImageView[] imgs = new ImageView[5];

	public CaozuoView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public CaozuoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CaoZuo);
		// The icon and the text are read before initView so it can apply them. Only this
		// constructor reads them; the other constructors keep the layout's own content.
		img = typedArray.getDrawable(R.styleable.CaoZuo_caozuo_img);
		text = typedArray.getString(R.styleable.CaoZuo_caozuo_text);
		// Recycled once both values are copied out; the TypedArray must not be read afterwards.
		typedArray.recycle();
		initView(context);
	}

	public CaozuoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	public int getState() {
		return this.state;
	}

	@Override
	public void onClick(View v) {
	}

	public void setImage(int flag, int ID) {
		imgs[flag].setImageResource(ID);
	}

	public void initView(Context context) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_caozuo, this);

		this.caozuo = (ImageView) findViewById(R.id.iv_tongzhi);
		this.name = (TextView) findViewById(R.id.tv_tongzhi);
		this.more = (ImageView) findViewById(R.id.iv_to1);
		// img_iv and text_tv are found by the same ids as caozuo and name, so each pair is one
		// view.
		this.img_iv = (ImageView) findViewById(R.id.iv_tongzhi);
		this.text_tv = (TextView) findViewById(R.id.tv_tongzhi);
		// With no attribute value, or from a constructor that reads none, the layout's own icon
		// and text stay.
		if (img != null) {
			img_iv.setImageDrawable(img);
		}
		if (text != null) {
			text_tv.setText(text);
		}

	}

	public void setImages(final int i, String url, final String guid) {
		this.imgs[i].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
	}

	public String getCode() {
		return code;
	}

	public void setName(String n) {
		this.name.setText(n);
	}

	public void setCode(String code) {
		this.code = code;
	}

}
