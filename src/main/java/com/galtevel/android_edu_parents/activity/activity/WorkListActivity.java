/*
 * Shows a student's homework list page by page inside a BGARefreshLayout. Pull-to-refresh
 * re-fetches everything loaded so far in a single request, and load-more appends the next page.
 * The student id comes from the "stuid" intent extra and the user id from the first entry of
 * DataUtil.pd. Both paths share one HttpUtil, replacing its listeners before each request.
 * curPageNum links them: load-more advances it, and refresh reads it to size its request.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.HomeWork;
import com.galtevel.android_edu_parents.activity.domain.TimeWork;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private LinearLayout workerlist;
    private HttpUtil httpUtil;
    private String url = DataUtil.urlBase+"/api.homework.studentHomeWork.do?userId=";
    private String userid="1";
    /**
     * Replaced in onCreate by the "stuid" intent extra, which may be null if the extra is absent.
     */
    private String stuid="1";

    private HomeWork homeworklist;
    private BGARefreshLayout mRefreshLayout;

    /**
     * Starts at 1 and rises only after a successful load-more, so a failed load-more retries the
     * same page.
     */
    private int curPageNum = 1;//当前页
    private int rowOfPage = 10;//每页显示条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        httpUtil = new HttpUtil();

        stuid = getIntent().getStringExtra("stuid");
        initView();
        initRefreshLayout();
        // Starting the refresh indicator invokes the delegate's refresh callback, so the first
        // load goes through refeshData.
        mRefreshLayout.beginRefreshing();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer, which triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    /**
     * 加载数据
     */
    public void loadData(){
        // Requests page curPageNum+1. For example, with curPageNum 1 and rowOfPage 10 it asks for
        // page 2 of 10 rows.
        String url_temp = url+DataUtil.pd.getObj().get(0).getIdcode()+"&studentId="+stuid+"&curPageNum="+(curPageNum+1)+"&rowOfPage="+rowOfPage;
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Both indicators are ended because this listener may be the one last registered
                // by either path.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                Toast.makeText(WorkListActivity.this,"获取失败,请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if(GsonUtil.getString(result,"status").equals("0")){
                    // Advanced before the views are built, so the next load-more asks for the page
                    // after this one.
                    curPageNum++;
                    List<TimeWork> list_temp = new ArrayList<>();
                    homeworklist = GsonUtil.getInstance().fromJson(result, HomeWork.class);

                    // Each item gets its own DayWorkView titled with its full addtime; list_temp
                    // holds only that item when it is handed over.
                    for(TimeWork s:homeworklist.getList()){
                        DayWorkView dayWorkView = new DayWorkView(WorkListActivity.this);
                        dayWorkView.setTitle(s.getAddtime());

                        list_temp.clear();
                        list_temp.add(s);

                        dayWorkView.setHomeWorkList(list_temp,stuid);
                        workerlist.addView(dayWorkView);
                    }

                }else{
                    Toast.makeText(WorkListActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();

                }
            }
        });
        httpUtil.sendByGet(url_temp);
    }

    /**
     * 刷新数据
     */
    public void refeshData(){
        // Asks for page 1 with rowOfPage*curPageNum rows, so everything shown so far comes back at
        // once. For example, after two load-mores curPageNum is 3 and the request asks for 30
        // rows. curPageNum itself is left unchanged.
        String url_temp = url+DataUtil.pd.getObj().get(0).getIdcode()+("&studentId="+stuid)
                +"&curPageNum="+1+"&rowOfPage="+rowOfPage*curPageNum;
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                Toast.makeText(WorkListActivity.this,"获取失败,请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                if(GsonUtil.getString(result,"status").equals("0")){
                    // Old views are cleared only on success, so a failed refresh keeps the current
                    // list on screen.
                    workerlist.removeAllViews();
                    List<TimeWork> list_temp = new ArrayList<>();
                    homeworklist = GsonUtil.getInstance().fromJson(result, HomeWork.class);
                    // Unlike loadData, refresh puts every item into one DayWorkView.
                    DayWorkView dayWorkView = new DayWorkView(WorkListActivity.this);
                    // The title is set only when the first item has an addtime longer than ten
                    // characters, and then it uses the first ten characters; otherwise the view
                    // stays untitled.
                    if(homeworklist.getList().size()>0&&homeworklist.getList().get(0)!=null
                                &&homeworklist.getList().get(0).getAddtime()!=null
                                &&homeworklist.getList().get(0).getAddtime().length()>10){
                            dayWorkView.setTitle(homeworklist.getList().get(0).getAddtime().substring(0,10));
                    }
                    list_temp.clear();
                        list_temp.addAll(homeworklist.getList());
                    dayWorkView.setHomeWorkList(list_temp,stuid);
                        workerlist.addView(dayWorkView);

                }else{
                    Toast.makeText(WorkListActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                }
            }
        });
        Log.e("info_work",url_temp);
        httpUtil.sendByGet(url_temp);
    }


    public void initView() {
        workerlist = (LinearLayout) findViewById(R.id.worklist);
        workerlist.removeAllViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and resume to the JPush SDK, as its lifecycle API expects.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refeshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        loadData();
        // Returning true tells the layout that loading is under way; the listeners in loadData end
        // it.
        return true;
    }
}
