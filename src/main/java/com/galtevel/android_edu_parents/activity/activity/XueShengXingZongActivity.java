/*
 * Shows one student's location records in a pull-to-refresh list. onCreate reads the student id
 * and the display extras from the intent, then sets up the BGARefreshLayout and starts a refresh,
 * which runs setData; dragging past the bottom runs loadData instead. setData rebuilds the whole
 * list by asking for page 1 with a rowOfPage large enough to cover every page shown so far, while
 * loadData asks only for the next page and appends its rows. Both set success and fail listeners
 * on the one shared httpUtil just before sending, and both close the layout's loading state in
 * either listener.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.XingZongList;
import com.galtevel.android_edu_parents.activity.domain.XingZongObj;
import com.galtevel.android_edu_parents.activity.ownview.XingZongListView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能 学生行踪
 */
public class XueShengXingZongActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private List<String> list = new ArrayList<String>();

    /**
     * The student id is joined in as it is, so a missing SendID extra gives "studentId=null"; both
     * request builders add the paging fields after it with "&".
     */
    private String xingzong_url = DataUtil.urlBase + "/api.student.studentLocation.do?studentId=";

    private String id = null;//学生id
    /**
     * Pages shown. Load-more asks for the one after them and counts it when it brings rows.
     */
    private int curPageNum = 1;
    /**
     * Rows per page; setData multiplies it by curPageNum to ask for every row shown, and loadData
     * sends it unchanged.
     */
    private int rowOfPage = 10;
    /**
     * Row container: setData empties it before adding rows, loadData only appends to it.
     */
    private LinearLayout data;
    private String sname;
    private String sbanji;
    private String sxuexiao;
    /**
     * One helper for both requests; setData and loadData each set its success and fail listeners
     * right before sending.
     */
    private HttpUtil httpUtil = new HttpUtil();
    private BGARefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_sheng_xing_zong);
        id = getIntent().getStringExtra("SendID");
        // initView has to come first: initRefreshLayout ends with beginRefreshing, which leads to
        // setData, and its reply is written into data.
        initView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);

        // The true argument turns on load-more, which the layout reports through
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        refreshViewHolder.setLoadingMoreText("load mOre");//加载布局

        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);//分页加载区背景色
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);//分页加载区背景图

        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);//刷新区背景色
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);//刷新区背景图

        // Starts the first load at once; the layout then calls onBGARefreshLayoutBeginRefreshing,
        // which runs setData.
        mRefreshLayout.beginRefreshing();
    }

    public void initView() {

        data = (LinearLayout) findViewById(R.id.data);
        id = getIntent().getStringExtra("SendID");
        sname = getIntent().getStringExtra("name");
        sbanji = getIntent().getStringExtra("banji");
        sxuexiao = getIntent().getStringExtra("xuexiao");
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * Replaces all rows with one view per string. Each string is split at commas: the part before
     * the first comma is the title and the next part the time, so "Gate,08:05" gives title "Gate"
     * and time "08:05". A string without a comma makes split return one element, and reading index
     * 1 throws.
     */
    private void addData(List<String> strings) {

        if (data != null) {
            data.removeAllViews();
        }

        for (String s : strings) {
            XingZongListView xueShengListView = new XingZongListView(this);
            xueShengListView.setTitle(s.split(",")[0]);
            xueShengListView.setTime(s.split(",")[1]);
            data.addView(xueShengListView);
        }
    }

    /**
     * Current time as year-month-day hour:minute, in the default locale and time zone.
     */
    private String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Reloads the list as a whole and leaves curPageNum as it is. Each record becomes a
     * XingZongListView with the location name as title and the add time as time, and a record
     * whose gstatus is "1" also shows the row's flag view.
     */
    public void setData() {
        // Asks for all rows loaded so far. For example, after two pages curPageNum is 2, so the
        // query ends "curPageNum=1&rowOfPage=20".
        String url_temp = xingzong_url + id+ "&curPageNum=1&rowOfPage=" + rowOfPage * curPageNum;
        Log.e("url_xingzong",url_temp);
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    mRefreshLayout.endRefreshing();
                    // Cleared before the status is checked, so a status other than "0", an empty
                    // list or an exception while parsing leaves the list empty; the catch below
                    // ignores the exception.
                    data.removeAllViews();

                    if (GsonUtil.getString(result, "status").equals("0")) {
                        XingZongList xingZongList = GsonUtil.getInstance().fromJson(result, XingZongList.class);
                        if (xingZongList != null && xingZongList.getList() != null && xingZongList.getList().size() > 0) {
                            for (XingZongObj s : xingZongList.getList()) {
                                XingZongListView xueShengListView = new XingZongListView(XueShengXingZongActivity.this);
                                xueShengListView.setTitle(s.getWeizhiname());
                                xueShengListView.setTime(s.getAddressaddtime());
                                if (s != null) {
                                    if ("1".equals(s.getGstatus())) {
                                        xueShengListView.getFlag().setVisibility(View.VISIBLE);
                                    }
                                }
                                data.addView(xueShengListView);

                            }


                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Closes the refresh view; the rows already shown are kept.
                mRefreshLayout.endRefreshing();
                Toast.makeText(XueShengXingZongActivity.this, "\u83b7\u53d6\u5931\u8d25\uff0c\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(url_temp);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always reloads every page shown rather than only the first.
        setData();
    }

    public void loadData(){
        // Asks for the page after those shown, for example "curPageNum=2&rowOfPage=10".
        String url_temp=xingzong_url+id+"&curPageNum="+(curPageNum+1)+"&rowOfPage="+rowOfPage;
        Log.e("url_xingzong",url_temp);
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    Log.e("x_result",result);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (GsonUtil.getString(result, "status").equals("0")) {
                        XingZongList xingZongList = GsonUtil.getInstance().fromJson(result, XingZongList.class);
                        if(xingZongList!=null&&xingZongList.getList()!=null&&xingZongList.getList().size()>0){
                            // An empty reply leaves curPageNum alone, so the next load-more asks
                            // for that same page again.
                            curPageNum++;
                            for(XingZongObj s : xingZongList.getList()) {
                                XingZongListView xueShengListView=new XingZongListView(XueShengXingZongActivity.this);
                                xueShengListView.setTitle(s.getWeizhiname());
                                xueShengListView.setTime(s.getAddressaddtime());
                                if ("1".equals(s.getGstatus())) {
                                    xueShengListView.getFlag().setVisibility(View.VISIBLE);
                                }
                                // Appended below the rows already shown; nothing is cleared here,
                                // unlike setData.
                                data.addView(xueShengListView);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                Toast.makeText(XueShengXingZongActivity.this, "\u83b7\u53d6\u5931\u8d25\uff0c\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(url_temp);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData();
        // Returning true tells the layout a load has started, so the load-more view stays until a
        // listener calls endLoadingMore.
        return true;
    }
}
