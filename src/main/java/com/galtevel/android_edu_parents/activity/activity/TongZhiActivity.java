/*
 * Shows a parent the notice list for one child in a pull-to-refresh layout, loading pages of
 * message headers from the server and opening TongZhiDetailActivity with the tapped message's
 * idcode. onCreate first asks, through stu_httpUtil, for the logged-in user's children. When they
 * arrive, the first child is picked and a refresh is started again, and the popup built from that
 * list lets the user pick another child through ChooseOK. A pull-down runs refresh(), which clears
 * the list and refills it from page 1, and a pull-up runs loadData(), which appends the next page.
 * Both share the httpUtil field, which each request replaces, and the page counter.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Student;
import com.galtevel.android_edu_parents.activity.domain.StudentList;
import com.galtevel.android_edu_parents.activity.domain.TongZhiList;
import com.galtevel.android_edu_parents.activity.domain.TongZhiObj;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.popwindow.ChooseStuPopwindow;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TongZhiActivity extends BaseActivity implements AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate,ChooseStuPopwindow.ChooseOKListener,View.OnClickListener{
	/**
	 * Container the rows are added to; refresh() empties it when its answer arrives, while
	 * loadData() only appends to it.
	 */
	private LinearLayout tongzhi;
	private BGARefreshLayout mRefreshLayout;
	private String uid,idcode,stuid;
	private String url = "";
	private HttpUtil httpUtil = new HttpUtil();
	/**
	 * Kept apart from httpUtil, which refresh() and loadData() replace on every request, so the
	 * listeners of the children request are never swapped out.
	 */
	private HttpUtil stu_httpUtil = new HttpUtil();
	boolean isFirst = true;
	private TextView stu;
	private String stu_url = DataUtil.urlBase+"/api.user.queryChildren.do";
	/**
	 * page is the number of pages shown, load-more asks for the next; num is the number of rows
	 * per page.
	 */
	private int page = 1,num = 15;
	private RelativeLayout rl_first_top;
	private Student temp_student;
	private ChooseStuPopwindow chooseStuPopwindow=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tong_zhi);
		tongzhi  = (LinearLayout)findViewById(R.id.tongzhi);
		// Must run before initView, which calls beginRefreshing on mRefreshLayout and would find
		// it null otherwise; the first refreshes use the fallback id from studentId(), since no
		// child is picked yet.
		initRefreshLayout();
		initView();
		mRefreshLayout.beginRefreshing();
		// When the children arrive, setStuData picks the first one and starts another refresh,
		// whose request replaces the earlier one in httpUtil, so the earlier answer is dropped.
		setStuData();
		
	}
	public void initView(){
		tongzhi  = (LinearLayout)findViewById(R.id.tongzhi);
		mRefreshLayout.beginRefreshing();
		stu = (TextView)findViewById(R.id.stu);
		stu.setOnClickListener(this);
		rl_first_top = (RelativeLayout)findViewById(R.id.rl_first_top);
	}
	private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // With this delegate, pulling down calls onBGARefreshLayoutBeginRefreshing and pulling up
        // calls onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        
        // 设置正在加载更多时显示的控件并启用加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 设置正在加载更多时的文本
         refreshViewHolder.setLoadingMoreText("load mOre");

 		refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
 		refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
 		refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
 		refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
	}
	/**
	 * Appends the next page: it asks for curPageNum page+1 and raises page only when rows come
	 * back. Example: after a refresh page is 1, so the first pull-up asks for page 2 with 15 rows;
	 * if that page has rows, page becomes 2 and the next pull-up asks for 3, while an empty page
	 * leaves page at 1 and the same page is asked for again.
	 */
	private void loadData() {
		// studentId is the picked student's schoolcensus, or the idcode of the first object in
		// DataUtil.pd until the children are known.
		String url_temp = DataUtil.urlBase+"/api.message.userMessageList.do?" +
				"studentId="+studentId()+
				"&curPageNum="+(page+1)+"&rowOfPage="+num;
		// Replacing the field also makes a refresh that is still waiting drop its answer, because
		// refresh() compares its own request with httpUtil.
		httpUtil = new HttpUtil();
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				// Both the refresh and the load-more states are ended, whichever gesture led here.
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				Toast.makeText(TongZhiActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				isFirst=false;
				if(GsonUtil.getString(result, "status").equals("0")){
					TongZhiList list = GsonUtil.getInstance().fromJson(result, TongZhiList.class);
					if(list!=null&&list.getList()!=null&&list.getList().size()>0){
						page++;
					}
					DataUtil.isLast(TongZhiActivity.this, list.getList().size());
					// Each message becomes a row whose tap passes the message's idcode as SendID,
					// the extra that TongZhiDetailActivity reads to build its request.
					for(final TongZhiObj obj:list.getList()){
						TiaoMuView tiaoMuView = new TiaoMuView(TongZhiActivity.this);
						tiaoMuView.setText(obj.getTheader());
						tiaoMuView.setImgV(R.drawable.yellow);
						tiaoMuView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Map<String,String> data = new HashMap<String,String>();
								data.put("SendID",obj.getIdcode());
								ActivityUtil.exchangeActivityWithData(TongZhiActivity.this, TongZhiDetailActivity.class, data, false);
							}
						});
						tongzhi.addView(tiaoMuView);
					}
					
				}
			}
		});
		httpUtil.sendByGet(url_temp);
	}
	private String studentId() {
		return temp_student!=null?temp_student.getSchoolcensus():DataUtil.pd.getObj().get(0).getIdcode();
	}
	/**
	 * Reloads the first page for the current student: page goes back to 1, so curPageNum is 1 and
	 * rowOfPage is num*1 = 15, and the next load-more asks for page 2.
	 */
	private void refresh() {
		page = 1;
		String url_temp = DataUtil.urlBase+"/api.message.userMessageList.do?" +
				"studentId="+studentId()+
				"&curPageNum=1"+
				"&rowOfPage="+num*page;
		Log.e("url_temp",url_temp);
		// request keeps this call's own instance, so its success listener can tell whether a later
		// refresh or load-more has since replaced httpUtil.
		final HttpUtil request = httpUtil = new HttpUtil();
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				mRefreshLayout.endRefreshing();
				Toast.makeText(TongZhiActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				// The answer to a refresh that a later request replaced (another student was
				// meanwhile picked) is dropped, so the list shows the picked student's messages.
				if(request!=httpUtil) return;
				mRefreshLayout.endRefreshing();
				isFirst=false;
				// Rows are replaced when the answer comes, so two refreshes under way show one list.
				tongzhi.removeAllViews();
				if(GsonUtil.getString(result, "status").equals("0")){
					TongZhiList list = GsonUtil.getInstance().fromJson(result, TongZhiList.class);
					for(final TongZhiObj obj:list.getList()){
						
						TiaoMuView tiaoMuView = new TiaoMuView(TongZhiActivity.this);
						tiaoMuView.setText(obj.getTheader());
						tiaoMuView.setImgV(R.drawable.yellow);
						tiaoMuView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Map<String,String> data = new HashMap<String,String>();
								data.put("SendID",obj.getIdcode());
								ActivityUtil.exchangeActivityWithData(TongZhiActivity.this, TongZhiDetailActivity.class, data, false);
							}
						});
						tongzhi.addView(tiaoMuView);
					}
					
				}
			}
		});
		httpUtil.sendByGet(url_temp);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	/**
	 * Reached by a pull-down, by the beginRefreshing calls in onCreate and initView, after the
	 * children load, and after ChooseOK.
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		refresh();
	}
	
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
			// Returning true keeps the layout in its load-more state until loadData's listeners
			// call endLoadingMore.
			loadData();
			return true;
		
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://停止刷新
				mRefreshLayout.endRefreshing();
			case 2://停止加载更多，并更新数据
				TiaoMuView tiaoMuView = new TiaoMuView(TongZhiActivity.this);
				tiaoMuView.setText("hellp");
				tiaoMuView.setImgV(R.drawable.yellow);
				tiaoMuView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});
				tongzhi.addView(tiaoMuView);
				mRefreshLayout.endLoadingMore();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Asks the server for the logged-in user's children by POSTing the idcode of the first object
	 * in DataUtil.pd as userId; without a login it only ends the refresh and shows a prompt.
	 */
	public void setStuData(){
		if(DataUtil.isLogin()){
			stu_httpUtil.setFailListener(new HttpUtil.FailListener() {
				@Override
				public void Fail() {
					isFirst = false;
					mRefreshLayout.endRefreshing();
					Toast.makeText(TongZhiActivity.this, "获取失败,服务器异常", Toast.LENGTH_SHORT).show();
				}
			});
			stu_httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
				@Override
				public void Success(String result) {
					Log.e("students--",result);
					mRefreshLayout.endRefreshing();
					String state = GsonUtil.getString(result, "status");
					if(state!=null&&state.equals("0")){
						isFirst = false;
						StudentList studentList = GsonUtil.getInstance().fromJson(result, StudentList.class);
						if(studentList!=null&&studentList.getList()!=null&&studentList.getList().size()>0){
							List<Student> list = studentList.getList();
							if(list.size()>0){ 
								// The first child becomes the current student, so studentId() now
								// sends its schoolcensus instead of the user's idcode.
								temp_student = list.get(0);
								stu.setText(temp_student.getStuname());
								// The popup exists only after a non-empty list has come back;
								// until then, tapping the student label does nothing, because
								// onClick checks for null.
								chooseStuPopwindow = new ChooseStuPopwindow(TongZhiActivity.this, list);
								chooseStuPopwindow.setChooseOKListener(TongZhiActivity.this);
							}
							// Refreshes again so the list shows the picked child's messages
							// instead of those fetched with the fallback id.
							mRefreshLayout.beginRefreshing();
						}
					}
				}
			});
			Log.e("userid--", DataUtil.pd.getObj().get(0).getIdcode());
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("userId", DataUtil.pd.getObj().get(0).getIdcode());
			stu_httpUtil.sendByPost(stu_url, requestParams);
			
		}else{
			isFirst = false;
			mRefreshLayout.endRefreshing();
			Toast.makeText(TongZhiActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void ChooseOK(Student student) {
		// The refresh below reads temp_student through studentId(), so the student must be set
		// first.
		temp_student = student;
		mRefreshLayout.beginRefreshing();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.stu:
			if(chooseStuPopwindow!=null){
				chooseStuPopwindow.show(rl_first_top, stu);
			}
			break;
		}
	}
	
}
