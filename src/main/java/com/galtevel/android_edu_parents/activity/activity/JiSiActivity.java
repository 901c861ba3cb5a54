/*
 * Shows a paged list of titles from the jsgylist endpoint inside a pull-to-refresh layout. Tapping
 * a title opens JiSiDetailActivity with that item's idcode under the key "SendID". The activity is
 * the layout's delegate: pulling down runs refreshData, which asks for page 1 with enough rows to
 * cover every page loaded so far and rebuilds the list. Reaching the end runs loadData, which asks
 * for the next page, appends its rows and advances page only when rows came back. The two methods
 * share page, num and one HttpUtil, whose listeners each call replaces before sending.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.JiSi;
import com.galtevel.android_edu_parents.activity.domain.JiSiList;
import com.galtevel.android_edu_parents.activity.ownview.JiSiListView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class JiSiActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
	/**
	 * page is the number of pages shown and num is the number of rows per page.
	 */
	private int page = 1, num = 10;
	private HttpUtil httpUtil=new HttpUtil();
	private BGARefreshLayout mRefreshLayout;
	private LinearLayout data;
	/**
	 * The page number is appended straight after "curPageNum=", and "&rowOfPage=" plus a row count
	 * follows it.
	 */
	private String url=DataUtil.urlBase+"/api.jsgy.jsgylist.do?curPageNum=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ji_si);
		initView();
		initRefreshLayout();
		// Must come after initRefreshLayout, because that method assigns mRefreshLayout.
		mRefreshLayout.beginRefreshing();
	}
	public void initView(){
		data= (LinearLayout) findViewById(R.id.data);
	}
	private void initRefreshLayout() {
		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
		// Routes pull-down and load-more events to the two delegate methods at the end of this
		// class.
		mRefreshLayout.setDelegate(this);

		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
	
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

		// 设置正在加载更多时的文本
		refreshViewHolder.setLoadingMoreText("load mOre");
	
	// 设置整个加载更多控件的背景颜色资源id
	refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
	
	// 设置整个加载更多控件的背景drawable资源id
	refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
	
	// 设置下拉刷新控件的背景颜色资源id
	refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
	
	// 设置下拉刷新控件的背景drawable资源id
	refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
	}
	public void refreshData() {
		mRefreshLayout.beginRefreshing();
		// Row count that covers every page loaded so far. With page = 3 and num = 10 it is 30, so
		// the request is curPageNum=1&rowOfPage=30 and three pages come back in one reply.
		int start=num*page;
		// 刷新时总是请求第一页，条数为已加载的全部
		String temp = url + "1&rowOfPage=" +start;
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				mRefreshLayout.endRefreshing();
				Toast.makeText(JiSiActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				mRefreshLayout.endRefreshing();
				// The list is cleared before the status check, so a reply with a non-zero status
				// leaves the list empty and shows only the toast.
				data.removeAllViews();
				String status = GsonUtil.getString(result, "status");
				if(status.equals("0")){
					JiSiList allist=GsonUtil.getInstance().fromJson(result, JiSiList.class);
					if (data != null) {
						data.removeAllViews();
						// Each item becomes a JiSiListView with a 10-pixel margin on every side
						// and a top_background title color. jiSi is final so the click listener
						// can capture it.
						for(final JiSi jiSi:allist.getList()){
							JiSiListView jiSiListView = new JiSiListView(JiSiActivity.this);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(10, 10, 10, 10);
							jiSiListView.getTitle().setTextColor(getResources().getColor(R.color.top_background));
							jiSiListView.setLayoutParams(layoutParams);
							jiSiListView.setText(jiSi.getTitle());
							jiSiListView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// This local map shadows the data field, so inside the
									// listener data means the extras passed to the detail screen,
									// not the list layout.
									Map<String, String> data = new HashMap<>();
									data.put("SendID",jiSi.getIdcode() );
									ActivityUtil.exchangeActivityWithData(JiSiActivity.this, JiSiDetailActivity.class, data,false);
								}
							});
							data.addView(jiSiListView);
						}
						
					}
				}else{
					Toast.makeText(JiSiActivity.this, ""+GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		httpUtil.sendByGet(temp);

	}
	/**
	 * Asks for the page after the last one loaded and appends its rows to the list without
	 * clearing it. With page = 2 and num = 10 the request is curPageNum=3&rowOfPage=10.
	 */
	public void loadData(){
		mRefreshLayout.beginRefreshing();
		String temp=url+(page+1)+"&rowOfPage="+num;
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				mRefreshLayout.endRefreshing();
				// Both states are ended because this method calls beginRefreshing and is also
				// driven by a load-more event.
				mRefreshLayout.endLoadingMore();
				Toast.makeText(JiSiActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				String status = GsonUtil.getString(result, "status");
				if(status.equals("0")){
					JiSiList allist=GsonUtil.getInstance().fromJson(result, JiSiList.class);
					// page advances only when rows arrive. An empty reply leaves it unchanged, so
					// the next load-more asks for the same page again, and refreshData's row count
					// num*page still matches the pages actually shown.
					if(allist.getList().size()>0){
						page++;
					}
					DataUtil.isLast(JiSiActivity.this, allist.getList().size());
					if (data != null) {
						for(final JiSi jiSi:allist.getList()){
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(10, 10, 10, 10);
							JiSiListView jiSiListView = new JiSiListView(JiSiActivity.this);
							jiSiListView.setText(jiSi.getTitle());
							jiSiListView.getTitle().setTextColor(getResources().getColor(R.color.top_background));
							jiSiListView.setLayoutParams(layoutParams);
							jiSiListView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Map<String, String> data = new HashMap<>();
									data.put("SendID",jiSi.getIdcode() );
									ActivityUtil.exchangeActivityWithData(JiSiActivity.this, JiSiDetailActivity.class, data,false);
								}
							});
							data.addView(jiSiListView);
						}
						
					}
				}else{
					Toast.makeText(JiSiActivity.this, ""+GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		httpUtil.sendByGet(temp);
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

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		refreshData();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		loadData();
		return true;
	}
}
