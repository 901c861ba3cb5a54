/*
 * Lists one student's entries from the studentYiNan endpoint and offers an add button that opens
 * AddYiNanActivity. The student id arrives in the "stuid" extra; refresh posts it with the idcode
 * of DataUtil.pd's first entry and the paging fields and, on status "0", rebuilds the list with
 * one DayWorkView per entry. refresh runs on each pull-down and on every onResume, so the list is
 * fetched again whenever the screen comes back; load-more only closes its loading view.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.YiNan;
import com.galtevel.android_edu_parents.activity.domain.YiNanList;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能  疑难反馈
 */
public class YiNanActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView add;
    private LinearLayout workerlist;
    private String url = DataUtil.urlBase+"/api.yinanfankui.studentYiNan.do";
    /**
     * page is never changed in this class, so refresh always sends rowOfPage = page*num = 10.
     */
    private int page=1;
    private int num=10;
    /**
     * Student id from the "stuid" extra; sent as studentId and handed on to AddYiNanActivity.
     */
    private String stuid;
    private HttpUtil httpUtil=new HttpUtil();
    private BGARefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_nan);
        stuid=getIntent().getStringExtra("stuid");

        // initView runs first because initRefreshLayout starts a refresh whose reply is written
        // into workerlist.
        initView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        refreshViewHolder.setLoadingMoreText("load mOre");//加载布局

        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);//分页加载区背景色
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);//分页加载区背景图

        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);//刷新区背景色
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);//刷新区背景图

        // This leads to refresh through onBGARefreshLayoutBeginRefreshing; onResume also calls
        // refresh, so opening the screen sends the request from both places.
        mRefreshLayout.beginRefreshing();

    }

    public void initView(){
        add = (ImageView) findViewById(R.id.add);
        add.setOnClickListener(this);
        workerlist = (LinearLayout) findViewById(R.id.worklist);
    }

    /**
     * Posts the request from row one with rowOfPage = page*num, so the reply covers all rows the
     * list shows; on a status other than "0" the server's "msg" text is shown instead.
     */
    public void refresh() {
        RequestParams r=new RequestParams();
               r.addBodyParameter("curPageNum","1");
               r.addBodyParameter("rowOfPage",page*num+"");
               r.addBodyParameter("studentId",stuid);
               // Needs DataUtil.pd to hold at least one ParentObj. Otherwise get(0) throws before
               // any request is sent.
               r.addBodyParameter("userId",DataUtil.pd.getObj().get(0).getIdcode());

        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                Toast.makeText(YiNanActivity.this,"\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                if(GsonUtil.getString(result,"status").equals("0")){
                    // Cleared only once the status is "0", so a failed reply keeps the rows
                    // already shown.
                    workerlist.removeAllViews();
                    YiNanList yiNanList=GsonUtil.getInstance().fromJson(result,YiNanList.class);
                    // Each entry gets its own DayWorkView holding a one-element list and titled
                    // with the first ten characters of its add time; an add time shorter than ten
                    // characters makes substring throw, and nothing here catches it.
                    for (YiNan y : yiNanList.getList()){
                        DayWorkView dayWorkView=new DayWorkView(YiNanActivity.this);
                        dayWorkView.setTitle(y.getAddtime().substring(0,10));
                        List<YiNan> list=new ArrayList<YiNan>();
                        list.add(y);
                        dayWorkView.setYan(list);
                        workerlist.addView(dayWorkView);
                    }
                }else{
                    Toast.makeText(YiNanActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.sendByPost(url,r);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add:
                Map<String,String> data=new HashMap<>();
                // The id goes on under the same "stuid" key this activity reads in onCreate.
                data.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,AddYiNanActivity.class,data,false);
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is reloaded after coming back from
        // AddYiNanActivity or any other screen.
        refresh();
        JPushInterface.onResume(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No paging here: the load-more view is closed at once and page stays the same.
        mRefreshLayout.endLoadingMore();
        return true;
    }
}
