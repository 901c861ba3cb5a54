/*
 * Lists the children returned for the signed-in account and lets a tap on one report that child's
 * card as lost. Creating the activity starts a pull-to-refresh, whose callback runs setData; that
 * posts the first DataUtil.pd entry's idcode and rebuilds the content layout with one StudentView
 * per returned Student. Tapping a StudentView calls loseChild, which sends a GET with that
 * student's school census value and, on any successful response, starts another refresh so the
 * list reloads. The shared httpUtil field is reused for every list request, with its listeners set
 * again before each send.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Student;
import com.galtevel.android_edu_parents.activity.domain.StudentList;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.StudentView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectChildActivity extends Activity implements View.OnClickListener,
		BGARefreshLayout.BGARefreshLayoutDelegate {

	private Button losecard;
	private LinearLayout content;
	private List<StudentView> sv = new ArrayList<StudentView>();
	/**
	 * The school census value is appended right after studentId=, so this must stay the last part
	 * of the query string.
	 */
	private String url_lose = DataUtil.urlBase + "/api.student.studentCardLost.do?studentId=";
	private String url = DataUtil.urlBase + "/api.user.queryChildren.do";
	private HttpUtil httpUtil = new HttpUtil();
	/**
	 * Created in initView with the reporting message, so initView must run before loseChild can
	 * show it.
	 */
	private LoadingDialog loadingDialog;// 加载dialog

	private BGARefreshLayout mRefreshLayout;

	Dialog builder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_child);
		// initView comes first because the refresh started below writes into content, and
		// loseChild needs loadingDialog.
		initView();

		initRefreshLayout();
		
		// This calls onBGARefreshLayoutBeginRefreshing, which runs setData for the first load.
		mRefreshLayout.beginRefreshing();

	}

	private void initRefreshLayout() {
		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);

		// Routes pull-down and load-more events to this activity's two delegate methods.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.losecard:

			break;

		default:
			break;
		}
	}

	/**
	 * Uses its own HttpUtil instead of the shared field, so its listeners do not replace the ones
	 * setData installed for the list request; the dialog stays up until either listener dismisses
	 * it.
	 */
	private void loseChild(Student stu) {
		loadingDialog.show();
		HttpUtil stuHttpUtil = new HttpUtil();
		stuHttpUtil.setFailListener(new HttpUtil.FailListener() {

			@Override
			public void Fail() {
				loadingDialog.dismiss();
				Toast.makeText(SelectChildActivity.this, "挂失失败,服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
		stuHttpUtil.setSuccessListener(new HttpUtil.SuccessListener() {

			@Override
			public void Success(String result) {
				loadingDialog.dismiss();
				// The list is reloaded whatever the status turns out to be, so the rows match the
				// server after each attempt.
				mRefreshLayout.beginRefreshing();

				String state = GsonUtil.getString(result, "status");
				// A status of "0" means success; any other value, or a missing one, shows the
				// server's msg text instead.
				if (state != null && state.equals("0")) {
					Toast.makeText(SelectChildActivity.this, "已挂失", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SelectChildActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		Log.e("url:", url_lose + stu.getSchoolcensus());
		stuHttpUtil.sendByGet(url_lose + stu.getSchoolcensus());

	}

	public void initView() {
		loadingDialog = new LoadingDialog(SelectChildActivity.this, "正在挂失");
		losecard = (Button) findViewById(R.id.losecard);
		losecard.setOnClickListener(this);

		content = (LinearLayout) findViewById(R.id.content);
	}

	/**
	 * Called for each pull-down refresh; every path, success, failure or no account data, ends the
	 * refresh so the header does not keep spinning.
	 */
	public void setData() {
		// Needs at least one object in DataUtil.pd. Without one, no request is sent and the
		// refresh ends.
		if (DataUtil.pd != null && DataUtil.pd.getObj() != null && DataUtil.pd.getObj().size() > 0) {

			// These listeners are set again on each call and replace the previous ones on the
			// shared httpUtil.
			httpUtil.setFailListener(new HttpUtil.FailListener() {

				@Override
				public void Fail() {
					mRefreshLayout.endRefreshing();
					Toast.makeText(SelectChildActivity.this, "获取失败,服务器异常", Toast.LENGTH_SHORT).show();
				}
			});
			httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {

				@Override
				public void Success(String result) {
					mRefreshLayout.endRefreshing();
					String state = GsonUtil.getString(result, "status");
					if (state != null && state.equals("0")) {
						// Old rows are cleared only when status is "0", so a failing status leaves
						// the previous list on screen.
						content.removeAllViews();
						StudentList sl = GsonUtil.getInstance().fromJson(result, StudentList.class);
						if (sl != null && sl.getList() != null && sl.getList().size() > 0) {
							List<Student> list = sl.getList();
							// s is final, so each click listener keeps its own Student; tapping
							// the second row sends the second Student's census value.
							for (final Student s : list) {
								StudentView stu = new StudentView(SelectChildActivity.this);
								stu.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										loseChild(s);
									}
								});
								stu.setName(s.getStuname());
								stu.setStudent(s);
								content.addView(stu);
								Log.e("result:", "-" + result);
								
								Toast.makeText(SelectChildActivity.this,
										s.getCardstate() + "," + s.getMjcode(), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			});

			RequestParams rp = new RequestParams();
			// Only the first entry is used. Its idcode is posted as userId.
			rp.addBodyParameter("userId", DataUtil.pd.getObj().get(0).getIdcode());
			httpUtil.sendByPost(url, rp);
		} else {
			mRefreshLayout.endRefreshing();
		}

	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// 在这里执行下拉刷新逻辑
		setData();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		// Loading more ends at once here, and the thread's message to handler ends it again on the
		// main thread; no further data is fetched.
		mRefreshLayout.endLoadingMore();
		return true;
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there,
	 * where mRefreshLayout may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			mRefreshLayout.endLoadingMore();
			super.handleMessage(msg);
		}
	};

}
