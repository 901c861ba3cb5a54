/*
 * Shows up to three news images as pages of a ViewPager, with three dot indicators and a caption
 * that follow the current page. setPager builds the pages and adapter from a list of Img; tapping
 * a page opens NewsDetailActivity with that image's idcode, and tapping a dot jumps to its page.
 * startLun runs a background thread that sends the shared index i to a Handler every two seconds,
 * and the Handler changes the page. Every page selection writes i back, so auto-scroll resumes
 * from the page last shown; setFlag(false) ends the loop.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.NewsDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.Img;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private ViewPager viewPager;
	private LayoutInflater layoutInflater;
	/**
	 * Set by setPager; changePage reads captions from it and the startLun thread reads its size,
	 * so setPager has to run before either.
	 */
	private List<Img> imgS = null;
	private List<View> listPages = null;
	private List<ImageView> cicles = new ArrayList<ImageView>();
	private List<ImageView> imgViews = new ArrayList<ImageView>();
	private TextView title;
	private boolean flag = true;
	private boolean isAdd = true;
	/**
	 * Page index shared by the dot clicks, the page-change listener and the startLun thread, which
	 * sends it as the message's what.
	 */
	private int i = 0;
	/**
	 * Bound to the thread that constructed the view; turning each message's what into
	 * setCurrentItem keeps the background thread off the ViewPager.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};
	private int curIndex = 0;

	public BannerView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img1:
			i = 0;
			viewPager.setCurrentItem(0);
			break;
		case R.id.img2:
			i = 1;
			viewPager.setCurrentItem(1);
			break;

		case R.id.img3:
			i = 2;

			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves a fixed list of page views: instantiateItem adds the stored view and returns it as
	 * the key, isViewFromObject matches by identity, destroyItem removes the view again, and no
	 * state is saved.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;

		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {

			((ViewPager) arg0).removeView(mListViews.get(arg1));

		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {

			((ViewPager) arg0).addView(mListViews.get(arg1), 0);

			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	public void initView(Context context) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.page_lun, this);
		this.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		ImageView img1 = (ImageView) view.findViewById(R.id.img1);
		ImageView img2 = (ImageView) view.findViewById(R.id.img2);
		ImageView img3 = (ImageView) view.findViewById(R.id.img3);
		title = (TextView) view.findViewById(R.id.title);
		title.getBackground().setAlpha(95);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		cicles.add(img1);
		cicles.add(img2);
		cicles.add(img3);

	}

	public void setPager(List<Img> imgs) {
		this.imgS = imgs;
		// Dots past the image count are hidden: with two images only the third goes, with none all
		// three.
		if (imgs.size() == 0) {
			cicles.get(0).setVisibility(View.GONE);
			cicles.get(1).setVisibility(View.GONE);
			cicles.get(2).setVisibility(View.GONE);
		} else if (imgs.size() == 1) {
			cicles.get(1).setVisibility(View.GONE);
			cicles.get(2).setVisibility(View.GONE);
		} else if (imgs.size() == 2) {
			cicles.get(2).setVisibility(View.GONE);
		}
		listPages = new ArrayList<View>();

		int j = 0;
		for (final Img i : imgs) {
			// Only the first three images become pages, one per dot; the rest stay in imgS.
			if (j < 3) {
				View page = layoutInflater.inflate(R.layout.page_img, null);
				ImageView img = (ImageView) page.findViewById(R.id.img);
				// Page height is DataUtil.paraseDataHeight(context, 384), and the same params are
				// also set on the ViewPager so it fits the image.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						DataUtil.paraseDataHeight(context, 384));
				img.setLayoutParams(layoutParams);
				this.viewPager.setLayoutParams(layoutParams);
				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Map<String, String> data = new HashMap<String, String>();
						// The loop variable here is the Img, shadowing the int field i; being
						// final lets the listener send its idcode.
						data.put("SendID", i.getIdcode());
						ActivityUtil.exchangeActivityWithData(context,
								NewsDetailActivity.class, data, false);
					}
				});
				DataUtil.setImgBig(context, img, i.getNewspicture());
				imgViews.add(img);
				listPages.add(page);
				j++;
			}
		}

		if (imgs.size() > 0) {
		}

		this.viewPager.setAdapter(new MyPagerAdapter(listPages));
		this.viewPager.setCurrentItem(1);
		// The listener is attached after that jump, so changePage doesn't run for it and the dots
		// and caption update on the next selection.
		this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	// Cycles the pages back and forth every two seconds while flag is set
	public void startLun() {
		// The sleep runs on its own thread so the UI isn't blocked; each call to startLun starts
		// another thread sharing i, isAdd and flag.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (flag) {
					handler.sendEmptyMessage(i);
					try {
						Thread.sleep(2000);
						// Direction flips at both ends, so with three images (or more, of which
						// three are pages) i runs 0,1,2,1,0,1 and so on.
						if (i == Math.min(imgS.size(), 3) - 1) {
							isAdd = false;
						}
						if (i == 0) {
							isAdd = true;
						}
						if (isAdd) {
							i++;
						} else {
							i--;
						}
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			BannerView.this.curIndex = arg0;
			i = arg0;
			changePage();
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			System.out.println("change" + arg0);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Paints the dot at curIndex blue and the rest white, then shows the caption of imgS at
	 * curIndex, which must be a valid index there.
	 */
	private void changePage() {

		for (int i = 0; i < cicles.size(); i++) {

			if (i == curIndex) {

				cicles.get(i).setImageResource(R.drawable.blue);

			} else {

				cicles.get(i).setImageResource(R.drawable.white);

			}
			title.setText(imgS.get(curIndex).getHeadtitle());
		}

	}

}
