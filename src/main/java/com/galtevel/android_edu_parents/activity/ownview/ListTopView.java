/*
 * Header row built from item_listtop that shows an icon and a label. When the view is created from
 * XML with attributes, both values come from the TiaoMu styleable. The other constructors leave
 * them null, so the row starts with no text and no image.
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

public class ListTopView extends LinearLayout implements
		View.OnClickListener {
	private LayoutInflater layoutInflater;
	private TextView title;
	private ImageView img_v;
	private LinearLayout back;
	private Context context;
	private Drawable img;
	private String text;
	
	public ListTopView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public ListTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// icon and label come from the TiaoMu styleable attributes
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TiaoMu);
		img = typedArray.getDrawable(R.styleable.TiaoMu_tiaomu_img);
		text = typedArray.getString(R.styleable.TiaoMu_tiaomu_text);
		// Recycled once both values have been read; the TypedArray must not be used after this.
		typedArray.recycle();
		
		// Must come after the attributes are read, because it applies text and img to the inflated
		// views.
		initLayoutInflater(context);
	}

	public ListTopView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}

	@SuppressWarnings("deprecation")
	public void initLayoutInflater(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_listtop,
				this);

		title = (TextView) view.findViewById(R.id.text);
		img_v = (ImageView) view.findViewById(R.id.img1);

		// A null text or img here leaves the label empty and the icon blank.
		title.setText(text);
		img_v.setImageDrawable(img);
	}

	@Override
	public void onClick(View v) {
	}

}
