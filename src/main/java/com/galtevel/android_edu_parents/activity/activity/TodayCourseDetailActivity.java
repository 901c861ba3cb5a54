/*
 * Shows one lesson's detail page, whose id comes from the "SendID" intent extra and is appended to
 * the lesson-detail URL. initView sets up the WebView and starts a background thread that fetches
 * the HTML with DataUtil.getHtml, inserts a style block and passes the text to handler in a Bundle
 * under "data". handler then loads it into the WebView on the main thread.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

/**
 * @description:当天课程详情
 */
public class TodayCourseDetailActivity extends Activity {

	private WebView webView;
	private String url = DataUtil.urlBase + "/api.lesson.getLessonDetail.do?lid=";
	private String id;

	/**
	 * Built while the activity is constructed on the main thread, so messages from the fetch
	 * thread are handled there, where the WebView may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Bundle bundle = msg.getData();
			// Loaded as UTF-8 markup, not as a data URL, so "#" and "%" in the page stay as they are.
			webView.loadDataWithBaseURL(null, bundle.getString("data"), "text/html", "UTF-8", null);
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_course_detail);

		id = getIntent().getStringExtra("SendID");
		id = getIntent().getStringExtra("SendID");
		url = url + id;

		// 初始化控件
		initView();
	}

	public void initView() {
		webView = (WebView) findViewById(R.id.wb);
		WebSettings ws = webView.getSettings();
		// 支持js
		ws.setJavaScriptEnabled(true);

		// 开启 file
		ws.setAllowFileAccess(true);
		// 开启缩放
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		// 自适应
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置文本编码
		ws.setDefaultTextEncodingName("utf-8");


		ws.setCacheMode(WebSettings.LOAD_DEFAULT);

		new Thread(new Runnable() {

			@Override
			public void run() {
				String data;
				try {
					data = DataUtil.getHtml(url);
					// The style block goes in before "</html>", making images full width and
					// padding the text; a page with no "</html>" is left unchanged and loads
					// without it.
					data = data.replace("</html>",
							"<style type=\"text/css\">\n" + "\t\timg{\n" + "\t\t\twidth: 100%;\n"
									+ "\t\t\t\n" + "\t\t\tmargin: 5px auto;\n" + "\t\t\tdisplay: block;\n"
									+ "\t\t\t\n" + "\t\t}\n" + "\t\tp,body{\n" + "\t\t\t\n"
									+ "\t\t\tpadding: 10px;\n" + "\t\t\tmargin: 0;\n" + "\t\t}\n"
									+ "\t\t\n" + "\t</style></html>");
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("data", data);
					msg.setData(bundle);
					handler.sendMessage(msg);
				} catch (Exception e) {
					Log.e("html_error", "" + e.getMessage());
				}
			}
		}).start();

		Log.e("url", "-" + url);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

}
