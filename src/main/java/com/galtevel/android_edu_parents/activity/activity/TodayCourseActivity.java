/*
 * Shows the lesson list for one student, identified by the "stuid" intent extra, inside a
 * pull-to-refresh layout. Each refresh posts that id as schoolCensus with page one and a page size
 * of page times num. It then rebuilds the worklist layout with one DayWorkView per returned
 * lesson, titled by the first ten characters of its add time. Loading more ends at once without a
 * request, and onPause and onResume forward to JPushInterface.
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
import com.galtevel.android_edu_parents.activity.domain.TodayCourse;
import com.galtevel.android_edu_parents.activity.domain.TodayCourseList;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodayCourseActivity extends BaseActivity implements View.OnClickListener,
		BGARefreshLayout.BGARefreshLayoutDelegate {

	private BGARefreshLayout mRefreshLayout;
	private String url = DataUtil.urlBase + "/api.lesson.getTodayLessonList.do";
	private LinearLayout workerlist;
	private String stuid;
	/**
	 * With page at 1 and num at 10, rowOfPage is sent as 1 × 10 = 10; page is not changed anywhere
	 * in this class.
	 */
	private int page = 1;
	private int num = 10;
	private HttpUtil httpUtil = new HttpUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_course);
		// Read once here and sent as schoolCensus on every refresh.
		stuid = getIntent().getStringExtra("stuid");
		// 初始化控件
		initView();
		// 初始化刷新控件
		initRefreshLayout();
		// 开始刷新
		mRefreshLayout.beginRefreshing();
	}

	private void initRefreshLayout() {
		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);

		mRefreshLayout.setDelegate(this);

		// 设置自定义头部视图（也可以不用设置）
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

		refreshViewHolder.setLoadingMoreText("load mOre"); // 设置正在加载更多时的文本

		refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
		refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
		refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
		refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2); // 设置下拉刷新控件的背景
	}

	public void initView() {
		workerlist = (LinearLayout) findViewById(R.id.worklist);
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

	private String getDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Uses the shared httpUtil and replaces its listeners on each call; both listeners end the
	 * refresh so the header stops.
	 */
	public void refresh() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("curPageNum", "1");
		rp.addBodyParameter("rowOfPage", (page * num) + "");
		rp.addBodyParameter("schoolCensus", stuid);
		httpUtil.setFailListener(new HttpUtil.FailListener() {

			@Override
			public void Fail() {
				mRefreshLayout.endRefreshing();
				Toast.makeText(TodayCourseActivity.this, "服务器异常,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {

			@Override
			public void Success(String result) {
				mRefreshLayout.endRefreshing();
				// The list is cleared before the status check, so a non-"0" status leaves it empty
				// and shows the server's msg.
				workerlist.removeAllViews();

				if ("0".equals(GsonUtil.getString(result, "status"))) {
					workerlist.removeAllViews();
					TodayCourseList todayCourseList = GsonUtil.getInstance().fromJson(result, TodayCourseList.class);
					// Each lesson gets its own DayWorkView holding a one-element list, so lessons
					// are not grouped even when they share a date.
					for (TodayCourse y : todayCourseList.getList()) {
						DayWorkView dayWorkView = new DayWorkView(TodayCourseActivity.this);
						// Keeps the first ten characters; a lessonaddtime shorter than ten
						// characters makes substring throw StringIndexOutOfBoundsException.
						dayWorkView.setTitle(y.getLessonaddtime().substring(0, 10));
						List<TodayCourse> list = new ArrayList<TodayCourse>();
						list.add(y);
						dayWorkView.setKeChengList(list);
						workerlist.addView(dayWorkView);
					}

				} else {
					Toast.makeText(TodayCourseActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		httpUtil.sendByPost(url, rp);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// 在这里执行下拉刷新逻辑
		refresh();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// No request is sent; loading more is ended right away and true is returned to the layout.
		mRefreshLayout.endLoadingMore();
		return true;
	}

}
