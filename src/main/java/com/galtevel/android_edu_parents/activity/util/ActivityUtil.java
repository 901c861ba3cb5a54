/*
 * Static helpers for navigation and screen setup. They start activities with or without string
 * extras, and judge login by whether a parent record is loaded in DataUtil. They also lay one-time
 * guide overlays over the content and load HTML text into a WebView. Each guide overlay removes
 * itself on tap and records in the "direct" preferences file, through ShareParenceUtil, that it
 * was shown.
 */
package com.galtevel.android_edu_parents.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.ownview.YinDao1View;
import com.galtevel.android_edu_parents.activity.ownview.YinDao2View;

import java.util.Map;
import java.util.Set;

public class ActivityUtil {
	
	public static String ONEFlag="ONE";
	public static String OWNFlag="OWN";
	
	/**
	 * 跳转到指定的activity
	 * @param context
	 * @param c
	 */
	public static void exchangeActivity(Context context,Class c) {
		Intent i = new Intent(context,c);
		context.startActivity(i);
	}

	/**
	 * 携带数据的跳转，可选在新任务中启动
	 * @param context
	 */
	public static void exchangeActivityWithData(Context context,
			Class c, Map<String, String> kvs, boolean single) {
		Intent i = new Intent(context,c);
		// Every map entry becomes a string extra under its key; kvs must not be null.
		Set<String> ss = kvs.keySet();
		for(String sk:ss) {
			i.putExtra(sk, kvs.get(sk));
		}
		if(single) {
			// NEW_TASK is needed when the context is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}
	
	public static boolean isLogin(Context context) {
		// Login is judged only by DataUtil.pd being set, as ShareParenceUtil.getUser does when a
		// stored profile is loaded. Otherwise a short toast asks the user to log in and false is
		// returned.
		if(DataUtil.pd!=null) {
			return true;
		}
		Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
		return false;
	}
	
	public static void toLogin(Context context) {
		Intent i  = new Intent(context,LoginActivity.class);
		context.startActivity(i);
	}
	
	public static void addGuidImage(final Context context ,int imgID,int outID,String flag) {
		// The context must be an Activity, and a view with outID must exist in its window, or
		// getParent is called on null.
		View v = ((Activity)context).getWindow().getDecorView().findViewById(outID);
		ViewParent vp = v.getParent();
		// The overlay is added only when the target's parent is a FrameLayout, so it stacks over
		// the existing content, and only once. Otherwise nothing happens.
		if(vp instanceof FrameLayout && ((FrameLayout) vp).getChildCount() == 1) {
			YinDao1View v1 = new YinDao1View(context);
			final FrameLayout frameLayout = (FrameLayout)vp;
			final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			final LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setLayoutParams(params2);
			// Both the overlay and the FrameLayout that hosts it are given match-parent size.
			frameLayout.setLayoutParams(params2);
			linearLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the overlay removes it and stores "1" under "direct1" in the
					// "direct" file.
					frameLayout.removeView(linearLayout);
					ShareParenceUtil.saveInfo(context,"direct","direct1","1");
				}
			});
			linearLayout.addView(v1);
			frameLayout.addView(linearLayout);

		}
	}
	
	public static void addOneGuidImage(final Context context) {
		View v = ((Activity)context).getWindow().getDecorView().findViewById(R.id.out);
		ViewParent vp = v.getParent();
		// Same single-child check as addGuidImage, here for the view with id out; this guide is
		// recorded under "direct2".
		if(vp instanceof FrameLayout && ((FrameLayout) vp).getChildCount() == 1) {
			final FrameLayout frameLayout = (FrameLayout)vp;
			final YinDao2View yindao = new YinDao2View(context);
			FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			final RelativeLayout frameLayout2 = new RelativeLayout(context);
			frameLayout2.setLayoutParams(params2);
			frameLayout2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					frameLayout.removeView(frameLayout2);
					//在SharedPreferences中存标志,下次进来不显示
					ShareParenceUtil.saveInfo(context,"direct","direct2","1");
				}
			});
			frameLayout2.addView(yindao);
			frameLayout.addView(frameLayout2);
		}
	}
	
	private static ImageView addImageView(Context context,int marginLeft,int mrginTop,int imgID) {
		// The 50 by 50 size passes through DataUtil's width and height helpers; the margins are
		// applied as given.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DataUtil.paraseDataWidth(context, 50),DataUtil.paraseDataHeight(context,50));
		lp.leftMargin = marginLeft;
		lp.topMargin = mrginTop;
		ImageView iv = new ImageView(context);
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setImageResource(imgID);
		iv.setLayoutParams(lp);
		return iv;
	}
	
	public static void addWebView(WebView wv,String url) {
		WebSettings ws = wv.getSettings();
		 // 设置与Js交互的权限  
        ws.setJavaScriptEnabled(true);  
        ws.setAllowFileAccess(true);//设置可以访问文件  
        ws.setBuiltInZoomControls(false);//不显示缩放控件  
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式  
        ws.setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式 
		// The string passed as url is rendered as the HTML markup itself, with no base URL, in
		// UTF-8.
		wv.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
	}
}
