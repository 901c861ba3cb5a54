/*
 * Shows one notice: it takes the message id from the SendID extra, GETs the message summary, and
 * fills the header, send time, content and an image grid from the answer. A loading dialog covers
 * the screen from initView until either listener dismisses it. A status other than "0" shows the
 * server's msg text instead of the notice.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.adapters.IntenetPhotoAdapter;
import com.galtevel.android_edu_parents.activity.domain.TongZhiDetail;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.NoScrollGridView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TongZhiDetailActivity extends BaseActivity {
	private String url = DataUtil.urlBase+"/api.message.messageSummary.do?messageId=";
	private HttpUtil httpUtil = new HttpUtil();
	private TextView sendTime,header,content;
	private NoScrollGridView photos;
	private TongZhiDetail td;
	private String tid = "201511259945";
	private LoadingDialog loadingDialog;
	private ScrollView scrollView;
	/**
	 * Used only to post the scroll-to-top onto the main thread's queue after the grid is filled.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tong_zhi_detail);
		tid = getIntent().getStringExtra("SendID");
		// Without a SendID extra the fixed id is used, so a request is still built.
		if(tid==null){
			tid = "201511259945";
		}
		// The id is appended once, here, before initView sends the request with this url.
		url = url+tid;
		Log.e("URL:", url);
	
		initView();
	}
	public void initView(){
		loadingDialog = new LoadingDialog(this, "");
		loadingDialog.show();
		header = (TextView)findViewById(R.id.header);
		sendTime = (TextView)findViewById(R.id.sendTime);
		content = (TextView)findViewById(R.id.content_d);
		photos = (NoScrollGridView)findViewById(R.id.photos);
		scrollView = (ScrollView)findViewById(R.id.scro);
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				loadingDialog.dismiss();
				if(GsonUtil.getString(result, "status").equals("0")){
					td = GsonUtil.getInstance().fromJson(result, TongZhiDetail.class);
					header.setText(td.getObj().getTheader());
					sendTime.setText("发布时间："+td.getObj().getAddtime());
					content.setText(td.getObj().getTcontent());
					// The pictures arrive as one comma-separated string; for example,
					// "a.jpg,b.jpg" splits into two entries for the adapter, which is also given
					// the whole string.
					if(td!=null&&td.getObj()!=null&&td.getObj().getPicList()!=null&&td.getObj().getPicList().length()>0){
						String[] picUrls = td.getObj().getPicList().split(",");
						List<String> pics = new ArrayList<String>();
						for(int i=0;i<picUrls.length;i++){
							pics.add(picUrls[i]);
						}
						IntenetPhotoAdapter photoAdapter = new IntenetPhotoAdapter(getApplicationContext(),pics,td.getObj().getPicList());
						photos.setAdapter(photoAdapter);
						// Posting delays the scroll until this callback has returned, so it comes
						// after the grid gets its adapter and brings the view back to the header.
						handler.post(new Runnable() {
							@Override
							public void run() {
								scrollView.fullScroll(ScrollView.FOCUS_UP);
							}
						});
					}
				}else{
					Toast.makeText(TongZhiDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				loadingDialog.dismiss();
				Toast.makeText(TongZhiDetailActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.sendByGet(url);
		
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
