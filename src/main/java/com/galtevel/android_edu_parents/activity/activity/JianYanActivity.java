/*
 * Lists the suggestions the logged-in parent has submitted, paged through a pull-to-refresh
 * layout. It opens the detail screen for a tapped item and the add screen from the add button.
 * Pulling down runs refresh, which rebuilds the list from page 1, sized to cover every page
 * already shown; pulling up runs loadData, which appends the next page. Both share the page
 * counter and one HttpUtil whose listeners are set anew before each send. Views are set up only
 * for a logged-in user, and both loaders stop at once while data is still null.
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
import com.galtevel.android_edu_parents.activity.domain.XianCeList;
import com.galtevel.android_edu_parents.activity.domain.XianCeObj;
import com.galtevel.android_edu_parents.activity.ownview.JianYanView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 建言献策
 */
public class JianYanActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private LinearLayout data;
    private LinearLayout add;
    /**
     * Pages shown; load-more asks for the one after them, and a refresh reloads them all.
     */
    private int page = 1;
    /**
     * Rows per page; refresh multiplies it by page to cover everything shown.
     */
    private int num = 10;
    private BGARefreshLayout mRefreshLayout;
    /**
     * The query fields uid, curPageNum and rowOfPage are appended in loadData and refresh.
     */
    private String url = DataUtil.urlBase + "/api.suggestion.getSuggestionListByParent.do?";
    /**
     * One instance serves every request; loadData and refresh each replace its listeners before
     * sending.
     */
    private HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan);
        // Runs before the login check so mRefreshLayout exists for onResume, which starts a
        // refresh either way.
        initRefreshLayout();
        if (DataUtil.isLogin()) {
            initView();
            // Starts the first load through onBGARefreshLayoutBeginRefreshing, which calls
            // refresh.
            mRefreshLayout.beginRefreshing();
        } else
            Toast.makeText(JianYanActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer that drives loadData.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    public void loadData() {
        // views are only set up for a logged-in user
        if (data == null) {
            mRefreshLayout.endLoadingMore();
            return;
        }
        // Example: with page 1 this asks for page 2 with 10 rows; the first page comes from
        // refresh, not from here.
        final String temp = url + "uid=" + DataUtil.pd.getObj().get(0).getIdcode() + "&curPageNum=" + (page + 1) + "&rowOfPage=" + num;
        Log.e("jianyan_url",temp);
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Ends both pull states, whichever of them started this request.
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                Toast.makeText(JianYanActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                if (GsonUtil.getString(result,"status").equals("0")) {
                    XianCeList xianCeList= GsonUtil.getInstance().fromJson(result,XianCeList.class);
                    // New items are appended after those already in data; nothing is removed here.
                    for (final XianCeObj x: xianCeList.getList()) {
                        JianYanView jianYanView=new JianYanView(JianYanActivity.this);
                        jianYanView.setTitle(x.getSheader());
                        jianYanView.setTime(x.getAddtime());
                        jianYanView.setDis("建言对象:"+x.getName());
                        data.addView(jianYanView);
                        jianYanView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This local map shadows the data field inside the listener; it
                                // carries the suggestion id as SendID to JianYanDetailActivity.
                                Map<String,String> data=new HashMap<String, String>();
                                data.put("SendID",x.getSuggestsid());
                                ActivityUtil.exchangeActivityWithData(JianYanActivity.this,JianYanDetailActivity.class,data,false);
                            }
                        });
                    }

                    // page advances only when rows came back, so after an empty reply the next
                    // pull asks for the same page again.
                    if (xianCeList.getList().size()>0)
                        page++;
                    DataUtil.isLast(JianYanActivity.this, xianCeList.getList().size());
                }else
                    Toast.makeText(JianYanActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();

            }
        });
        httpUtil.sendByGet(temp);
    }

    public void refresh() {
        // views are only set up for a logged-in user
        if (data == null) {
            mRefreshLayout.endRefreshing();
            return;
        }
        // Fetches every shown row as one page. Example: after one loadData that returned rows,
        // page is 2, so this asks for page 1 with rowOfPage 20; page itself is not changed.
        String temp = url + "uid=" + DataUtil.pd.getObj().get(0).getIdcode() + "&curPageNum=" + 1 + "&rowOfPage=" + num*page;
        Log.e("jianyan_url",temp);
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                Toast.makeText(JianYanActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(final String result) {
                mRefreshLayout.endRefreshing();
                if (GsonUtil.getString(result,"status").equals("0")) {
                    // The old item views are cleared only once a status "0" reply arrives, so a
                    // failed refresh keeps the current list.
                    data.removeAllViews();
                    XianCeList xianCeList= GsonUtil.getInstance().fromJson(result,XianCeList.class);
                    for (final XianCeObj x: xianCeList.getList()) {
                        JianYanView jianYanView=new JianYanView(JianYanActivity.this);
                        jianYanView.setTitle(x.getSheader());
                        jianYanView.setTime(x.getAddtime());
                        jianYanView.setDis("建言对象:"+x.getName());
                        jianYanView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> data=new HashMap<String, String>();
                                data.put("SendID",x.getSuggestsid());
                                ActivityUtil.exchangeActivityWithData(JianYanActivity.this,JianYanDetailActivity.class,data,false);
                            }
                        });
                        data.addView(jianYanView);

                    }
                } else
                    Toast.makeText(JianYanActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(temp);
    }


    public void initView() {
        data = (LinearLayout) findViewById(R.id.data);
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Opens the add screen; coming back from it runs onResume, which refreshes the
                // list.
                ActivityUtil.exchangeActivity(this, AddJianYanActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen; for a user who is not logged in, refresh only
        // ends the spinner.
        mRefreshLayout.beginRefreshing();
        //JPush统计分析
        JPushInterface.onResume(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData();
        // Returning true keeps the load-more state until loadData or its callback ends it.
        return true;
    }
}
