/*
 * Lists items from the zhengcediaocha endpoints in a pull-to-refresh layout, and a tap on a row
 * opens ZhengCeDetailActivity with that item's idcode as "SendID". refresh asks for rows from the
 * first one on, enough to cover every page shown, and replaces the rows; loadData asks only for
 * the next page and appends. Each uses the notLogin endpoint when DataUtil.isLogin() is false and
 * otherwise adds the idcode of DataUtil.pd's first entry as userId. Both store the parsed list in
 * ZhengCeUtil.zhengCeList and set their listeners on the one shared httpUtil just before sending.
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
import com.galtevel.android_edu_parents.activity.domain.WenJuanList;
import com.galtevel.android_edu_parents.activity.domain.WenJuanObj;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.ZhengCeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 政策调查
 */
public class ZhengCeActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private String uid;
    private LinearLayout zhengce;
    private HttpUtil httpUtil=new HttpUtil();
    /**
     * The user id is joined right after "userId=", so the paging fields follow with "&".
     */
    private String url= DataUtil.urlBase+"/api.zhengcediaocha.dianchalist.do?userId=";
    private BGARefreshLayout mRefreshLayout;
    /**
     * Rows per page: loadData sends 12, refresh sends num*page, so page 3 gives rowOfPage=36.
     */
    private int num=12;
    /**
     * Pages shown; loadData asks for the one after them. It goes up by one after each non-empty
     * load.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zheng_ce);
        initRefreshLayout();
        zhengce = (LinearLayout) findViewById(R.id.zhengce);
        // The first page comes from onResume's refresh.
    }

    private void initRefreshLayout() {

        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);

        // The true argument turns on load-more, which reaches loadData through
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");//加载布局

        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);//分页加载区背景色
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);//分页加载区背景图

        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);//刷新区背景色
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);//刷新区背景图
    }

    /**
     * Appends the page after those shown: with page 1 it sends curPageNum=2&rowOfPage=12, and a
     * reply with rows adds one TiaoMuView per item.
     */
    public void loadData(){
        String temp="";
        // Without login the anonymous list endpoint is used with no user id; with login
        // DataUtil.pd must hold at least one entry, or get(0) throws before any request is sent.
        if(!DataUtil.isLogin()){
            temp=DataUtil.urlBase+"/api.zhengcediaocha.notLogindianchalist.do?curPageNum="+(page+1)+"&rowOfPage="+num;
        }else {
            temp=url+DataUtil.pd.getObj().get(0).getIdcode()+"&curPageNum="+(page+1)+"&rowOfPage="+num;
        }

        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if(GsonUtil.getString(result,"status").equals("0")){
                    WenJuanList wenJuanList=GsonUtil.getInstance().fromJson(result,WenJuanList.class);
                    // Overwritten with just this page, so after a load-more it holds only the
                    // newest items, not the whole list shown.
                    ZhengCeUtil.zhengCeList=wenJuanList.getList();
                    if(wenJuanList.getList().size()>0){
                        // An empty reply leaves page alone, so the next load-more asks for that
                        // same page again.
                        page++;
                        for(WenJuanObj wenJuanObj:wenJuanList.getList()){
                            TiaoMuView temp=new TiaoMuView(ZhengCeActivity.this);
                            temp.setText(wenJuanObj.getSheader());
                            // A new final map per row, so each row's click sends its own idcode as
                            // "SendID".
                            final Map<String,String> data=new HashMap<>();
                            data.put("SendID",wenJuanObj.getIdcode());
                            temp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityUtil.exchangeActivityWithData(ZhengCeActivity.this,ZhengCeDetailActivity.class,data,false);
                                }
                            });
                            zhengce.addView(temp);
                        }
                    }
                   // Reached for every status "0" reply, including one with zero rows; the row
                   // count is passed as it is.
                   DataUtil.isLast(ZhengCeActivity.this,wenJuanList.getList().size());

                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

                Toast.makeText(ZhengCeActivity.this,"\u8bf7\u6c42\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(temp);
    }

    /**
     * Rebuilds the list from row one, sized to cover every page shown: with page 2 it sends
     * curPageNum=1&rowOfPage=24. The user-id choice and its get(0) precondition are the same as in
     * loadData.
     */
    public void refresh() {

        String temp="";
        if(!DataUtil.isLogin()){
            temp=DataUtil.urlBase+"/api.zhengcediaocha.notLogindianchalist.do?curPageNum=1&rowOfPage="+num*page;
        }else {
            temp=url+DataUtil.pd.getObj().get(0).getIdcode()+"&curPageNum="+1+"&rowOfPage="+num*page;

        }
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                if(GsonUtil.getString(result,"status").equals("0")){
                    // Cleared only on status "0"; any other status keeps the rows shown and gives
                    // no message.
                    zhengce.removeAllViews();
                    WenJuanList wenJuanList=GsonUtil.getInstance().fromJson(result,WenJuanList.class);
                    // Replaces what loadData stored with the whole reloaded list.
                    ZhengCeUtil.zhengCeList=wenJuanList.getList();
                    for(final WenJuanObj wenJuanObj:wenJuanList.getList()){
                        TiaoMuView temp=new TiaoMuView(ZhengCeActivity.this);
                        temp.setText(wenJuanObj.getSheader());
                        final Map<String,String> data=new HashMap<>();
                        data.put("SendID",wenJuanObj.getIdcode());
                        // Both branches open the detail screen with the same SendID, logged in or
                        // not.
                        temp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DataUtil.isLogin()) {
                                    ActivityUtil.exchangeActivityWithData(ZhengCeActivity.this,ZhengCeDetailActivity.class,data,false);
                                } else {
                                    ActivityUtil.exchangeActivityWithData(ZhengCeActivity.this,ZhengCeDetailActivity.class,data,false);
                                }
                            }
                        });

                        zhengce.addView(temp);

                    }
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                Toast.makeText(ZhengCeActivity.this,"\u8bf7\u6c42\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(temp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the detail screen with no SendID extra, unlike the rows, which pass their
            // idcode.
            case R.id.zhengce:  //政策调查
                ActivityUtil.exchangeActivity(this,ZhengCeDetailActivity.class);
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
        // Runs on each return to the screen, rebuilding the list with num*page rows, so rows
        // loaded with load-more stay covered.
        refresh();
        JPushInterface.onResume(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    // Pull-down keeps page as it is, so it asks for every row shown so far.
    refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more view up until a listener calls endLoadingMore.
        loadData();
        return true;
    }
}
