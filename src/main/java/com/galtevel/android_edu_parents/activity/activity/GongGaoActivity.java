/*
 * Shows a student's notices as a scrolling column of TiaoMuView rows inside a pull-to-refresh
 * layout. Tapping a row opens TongZhiDetailActivity with the notice's idcode as SendID. Pulling
 * down runs refresh(), which fetches every row currently shown in one request and replaces the
 * column. Pulling up runs loadData(), which fetches the next page and appends it. The two paths
 * share page, num and the tongzhi container, and page grows only when load-more actually returns
 * rows.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.GongGao;
import com.galtevel.android_edu_parents.activity.domain.GongGaoList;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告
 */
public class GongGaoActivity extends Activity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * This activity is the layout's delegate, so both pull gestures arrive here and are routed to
     * refresh() or loadData().
     */
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout tongzhi;
    private String stuid;
    private String idcode;
    private String uid;
    private String url = "";



    /**
     * Each request replaces this field with a fresh HttpUtil, so the field only holds the most
     * recent request.
     */
    private HttpUtil httpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        tongzhi = (LinearLayout)findViewById(R.id.tongzhi);
        stuid = getIntent().getStringExtra("stuid");
        idcode = getIntent().getStringExtra("idcode");
        Log.e("idcode",idcode);
        Log.e("stuid",stuid);
        // initRefreshLayout must run before initView, because initView calls beginRefreshing on
        // mRefreshLayout, which is only assigned here.
        initRefreshLayout();
        initView();
    }

    public void initView(){
        tongzhi = (LinearLayout)findViewById(R.id.tongzhi);
        // Entering the refreshing state calls the delegate's onBGARefreshLayoutBeginRefreshing. As
        // a result, the first load goes through refresh() with page 1, which requests 15 rows.
        mRefreshLayout.beginRefreshing();
    }


    /**
     * Rows handle taps through the click listeners attached in refresh() and loadData(), not
     * through this callback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉刷新
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置正在加载更多时的文本
                refreshViewHolder.setLoadingMoreText("load mOre");
                refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
                refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
                refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
                refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);



    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                refresh();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData();
        // Returning true keeps the footer in its loading state until loadData's callbacks call
        // endLoadingMore.
        return true;
    }
    boolean isFirst = true;


    /**
     * page is the number of pages shown, and num is the page size. refresh() multiplies them to
     * know how many rows are currently shown; load-more asks for the page after them.
     */
    private int page = 1;
    private int num = 15;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    mRefreshLayout.endRefreshing();
                case 2:
                    TiaoMuView tiaoMuView = new TiaoMuView(GongGaoActivity.this);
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
            }
        }

    };
    private void loadData(){

        // Fetches num rows of the page after the `page` pages shown. For example, page 2 with num
        // 15 asks the server for its third block of 15 notices.
        String url_temp = DataUtil.urlBase+"/api.message.gongshiMessage.do?studentId="+stuid+"&curPageNum="+(page+1)+"&rowOfPage="+num;
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {

                // Both states are ended because a failed load-more can overlap a pull-down. The
                // rows already shown are left untouched.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

                Toast.makeText(GongGaoActivity.this,"请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {

                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                isFirst = false;
                if(GsonUtil.getString(result,"status").equals("0")){
                    GongGaoList list = GsonUtil.getInstance().fromJson(result,GongGaoList.class);
                    // page only advances when rows arrive. For example, with page 1, a load-more
                    // that returns 15 rows makes page 2. An empty reply leaves page unchanged, so
                    // the next pull-up asks for the same page again.
                    if(list!=null&&list.getList()!=null&&list.getList().size()>0){
                        page++;
                    }
                    // Rows are appended after the existing ones; the container is not cleared on
                    // this path.
                    if(list!=null&&list.getList()!=null)
                    for(final GongGao obj : list.getList()){
                        TiaoMuView tiaoMuView = new TiaoMuView(GongGaoActivity.this);
                        tiaoMuView.setText(obj.getGsheader());
                        tiaoMuView.setImgV(R.drawable.yellow);
                        tiaoMuView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> data = new HashMap<String,String>();
                                // The notice's idcode is the only data passed to the detail
                                // screen, under the key SendID.
                                data.put("SendID",obj.getIdcode());
                                ActivityUtil.exchangeActivityWithData(GongGaoActivity.this,TongZhiDetailActivity.class,data,false);
                            }
                        });
                        tongzhi.addView(tiaoMuView);
                    }
                }
            }
        });
        httpUtil.sendByGet(url_temp);
    }

    private void refresh(){
        // Requesting num*page rows from page 1 reloads everything already shown in one call
        // without resetting page. For example, after two successful load-mores, page is 3, so the
        // request is for 45 rows and scrolling depth is kept.
        String url_temp = DataUtil.urlBase+"/api.message.gongshiMessage.do?studentId="+stuid+"&curPageNum=1"+"&rowOfPage="+num*page;
        Log.e("url_temp",url_temp);
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {

                // Only the refreshing state is ended, and the existing rows stay, because the
                // container is cleared only on a successful reply.
                mRefreshLayout.endRefreshing();

                Toast.makeText(GongGaoActivity.this,"请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {

                mRefreshLayout.endRefreshing();
                // The container is cleared before the status check. A reply with a non-zero status
                // therefore leaves the column empty, while a "0" reply rebuilds it without
                // duplicating rows.
                tongzhi.removeAllViews();
                isFirst = false;
                if(GsonUtil.getString(result,"status").equals("0")){
                    GongGaoList list = GsonUtil.getInstance().fromJson(result,GongGaoList.class);
                    if(list.getList()!=null)
                    for(final GongGao obj : list.getList()){
                        TiaoMuView tiaoMuView = new TiaoMuView(GongGaoActivity.this);
                        tiaoMuView.setText(obj.getGsheader());
                        tiaoMuView.setImgV(R.drawable.yellow);
                        tiaoMuView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> data = new HashMap<String,String>();
                                data.put("SendID",obj.getIdcode());
                                ActivityUtil.exchangeActivityWithData(GongGaoActivity.this, TongZhiDetailActivity.class,data,false);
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
        // Mirrors onPause by reporting the resume to JPush.
        JPushInterface.onResume(this);
        super.onResume();
    }
    
}
