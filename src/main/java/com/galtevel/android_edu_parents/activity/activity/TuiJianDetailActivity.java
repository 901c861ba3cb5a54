/*
 * Shows one recommended item in a WebView: the flag extra picks one of four summary endpoints, and
 * SendID gives the item id. The page is fetched on a background thread, a style block is spliced
 * in before </html>, and the result is handed to handler, which loads it into the WebView on the
 * main thread. A horizontal bar tracks the WebView's load progress and is hidden at 100.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.NewDetail;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

public class TuiJianDetailActivity extends BaseActivity {
	private LoadingDialog loadingDialog;
	private String flag;
	/**
	 * Indexed by the flag extra parsed as an int, from 0 to 3; for example, flag "2" selects
	 * goodKeTangSummary.do, to which nid is appended.
	 */
	private String[] url = new String[4];
	private HttpUtil httpUtil = new HttpUtil();
	private WebView webView;
	private NewDetail nd;
	private String nid = "201511261306";
	private String net = "";
	private ProgressBar progress_horizontal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tui_jian_detail);
		flag = getIntent().getStringExtra("flag");
		nid = getIntent().getStringExtra("SendID");
		progress_horizontal = (ProgressBar)findViewById(R.id.progress_horizontal);
		// Without a SendID extra a fixed item id is used.
		if(nid==null){
			nid = "201511261306";
		}
		url[0] = DataUtil.urlBase+"/api.recommend.goodBookSummary.do?goodBookId=";
		url[1] = DataUtil.urlBase+"/api.recommend.goodTeacherSummary.do?goodTeacherId=";
		url[2] = DataUtil.urlBase+"/api.recommend.goodKeTangSummary.do?keTangId=";
		url[3] = DataUtil.urlBase+"/api.recommend.jiaoShuYuRenSummary.do?jiaoShuId=";
		initView();
	}
	public void initView(){
		
		webView = (WebView)findViewById(R.id.wb);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		// A wide viewport with overview mode lays the page out at the screen's width, and zoom is
		// switched off.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setTextSize(WebSettings.TextSize.NORMAL);
		
		webView.setWebChromeClient(new WebChromeClient() {
			 @Override
			 public void onProgressChanged(WebView view, int newProgress) {
			  progress_horizontal.setProgress(newProgress);
			    if(newProgress==100){  
			     progress_horizontal.setVisibility(View.GONE);   
			    }
			    Log.e("pro",""+newProgress);
			  super.onProgressChanged(view, newProgress);
			 }
			   });
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setDefaultTextEncodingName("utf-8");
		

		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		// DataUtil.getHtml runs here, off the main thread; any exception, including a flag that
		// does not parse, is only logged, and the WebView stays empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					String ts = DataUtil.getHtml(url[Integer.parseInt(flag)]+nid);
				// The style block sets img elements to full width and pads p elements; a page with
				// no closing html tag is left unchanged, so it gets no styling.
				String data = ts.replace("</html>", "<style type=\"text/css\">\n\t\timg{\n\t\t\twidth: 100%;\n\t\t\t\n\t\t\tmargin: 5px auto;\n\t\t\tdisplay: block;\n\t\t\t\n\t\t}\n\t\tp{\n\t\t\t\n\t\t\tpadding:10px;\n\t\t\tmargin: 0 auto;\n\t\t}\n\t\t\n\t</style></html>");//html字符串
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				msg.setData(bundle);
				handler.sendMessage(msg);
				}catch (Exception e) {
					Log.e("html_error", ""+e.getMessage());
				}
			}
		}).start();
		Log.e("url__", url[Integer.parseInt(flag)]+nid);
	}
	/**
	 * Created with the activity on the main thread, so handleMessage can touch the WebView; it
	 * reads the page from the data key of the message's bundle.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String data = bundle.getString("data");
			// Loaded as markup, not as a data URL, so "#" and "%" in the page stay as they are.
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
			super.handleMessage(msg);
		}
	};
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
