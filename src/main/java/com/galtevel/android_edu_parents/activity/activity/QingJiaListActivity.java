/*
 * Lists a student's leave requests page by page from the leave list API, and opens the detail
 * screen for a tapped row. onCreate reads the student id and profile extras, sets up the
 * BGARefreshLayout and makes the first request. Pull-to-refresh and load-more both go back through
 * setData, whose success callback either replaces the rows or appends QingJiaView rows. The page
 * counter is shared state: it advances only after a load-more that returns rows, and a refresh
 * sizes its request from it. The add button passes the student extras to AddQingJiaActivity and
 * closes this list.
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
import com.galtevel.android_edu_parents.activity.domain.QingJiaList;
import com.galtevel.android_edu_parents.activity.domain.QingJiaObj;
import com.galtevel.android_edu_parents.activity.ownview.QingJiaView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class QingJiaListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private LinearLayout add;
    /**
     * The student id is appended directly after census=, and the paging parameters follow it.
     */
    private String url = DataUtil.urlBase + "/api.leave.getStudentLeaveList.do?census=";
    private HttpUtil httpUtil = new HttpUtil();
    private String id = null;
    private LinearLayout data;
    private BGARefreshLayout mRefreshLayout;
    private boolean isFirst = true;
    private String sname;
    private String sbanji;
    private String sxuexiao;
    private String photo;
    /**
     * page is the next page a load-more will fetch; num is the page size.
     */
    private int page = 1;
    private int num = 10;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_jia_list);
        id = getIntent().getStringExtra("SendID");
        sname = getIntent().getStringExtra("name");
        sbanji = getIntent().getStringExtra("banji");
        sxuexiao = getIntent().getStringExtra("xuexiao");
        photo = getIntent().getStringExtra("photo");
        initView();
        initRefreshLayout();
        // Both flags are true here, and the refresh URL is built second, so it wins: with page at
        // 1 the first call asks for page 1 with max(1, 0) × 10 = 10 rows. On success the rows are
        // cleared and added, and because isLoadMore is also true, page moves to 2.
        setData(true, true);
    }

    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);

        // 可用于修改下拉刷新控件中的内容
        BGARefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(mRefreshViewHolder);

        // 设置正在加载更多时的文本
        mRefreshViewHolder.setLoadingMoreText("load mOre");
        // 设置整个加载更多控件的背景颜色资源 id
        mRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        // 设置整个加载更多控件的背景 drawable 资源 id
        mRefreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        // 设置下拉刷新控件的背景颜色资源 id
        mRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        // 设置下拉刷新控件的背景 drawable 资源 id
        mRefreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    public void initView() {
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);
        data = (LinearLayout) findViewById(R.id.data);
    }

    /**
     * Load-more requests page `page` with num rows. Refresh requests page 1 with the rows of the
     * pages shown, reloading them in one call. For example, with page at 3 a refresh asks for rows
     * 1–20.
     */
    public void setData(final boolean isRefresh, final boolean isLoadMore) {
        String temp = "";
        if (isLoadMore) {
            temp = url + id + "&curPageNum=" + page + "&rowOfPage=" + num;
        }
        if (isRefresh) {
            temp = url + id + "&curPageNum=1&rowOfPage=" + Math.max(1, page - 1) * num;
        }

        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String s) {
                // Both spinners are ended whichever gesture started the request, because the
                // callback does not record which one is running.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (GsonUtil.getString(s, "status").equals("0")) {
                    final QingJiaList qingJiaList = GsonUtil.getInstance().fromJson(s, QingJiaList.class);
                    // A missing or empty list changes nothing: the old rows stay and page does not
                    // advance, so the next load-more asks for the same page again.
                    if (qingJiaList != null && qingJiaList.getList() != null && (qingJiaList.getList().size() > 0)) {
                        if (isRefresh) {
                            data.removeAllViews();
                        }
                        // The list is already known to be non-empty here, so page advances after
                        // each load-more that returns rows, and DataUtil.isLast gets the number of
                        // rows in that page.
                        if (qingJiaList.getList().size() > 0 && isLoadMore)
                            page++;
                        if (isLoadMore)
                            DataUtil.isLast(QingJiaListActivity.this, qingJiaList.getList().size());
                        for (final QingJiaObj o : qingJiaList.getList()) {
                            QingJiaView qingJiaView = new QingJiaView(QingJiaListActivity.this);
                            qingJiaView.setFlag(o.getLtype());
                            qingJiaView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Map<String, String> data = new HashMap<String, String>();
                                    // The row's idcode is passed as SendID, which
                                    // QingJiaoDetailActivity reads as the leave id.
                                    data.put("SendID", o.getIdcode());
                                    ActivityUtil.exchangeActivityWithData(QingJiaListActivity.this, QingJiaoDetailActivity.class, data, false);
                                }
                            });
                            if (o.getAddtime() != null) {
                                // Strings longer than 11 characters are cut to their first 10; a
                                // string of exactly 11 characters is shown whole.
                                if (o.getAddtime().length() > 11) {
                                    qingJiaView.setTime(o.getAddtime().substring(0, 10));
                                } else {
                                    qingJiaView.setTime(o.getAddtime());
                                }
                            }
                            data.addView(qingJiaView);
                        }
                    } else if (qingJiaList != null && qingJiaList.getList() != null && qingJiaList.getList().size() == 0) {
                    }
                } else {
                    Toast.makeText(QingJiaListActivity.this, GsonUtil.getString(s, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                isFirst = false;
                Toast.makeText(QingJiaListActivity.this, "获取失败，服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(temp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                Map<String, String> data = new HashMap<String, String>();
                data.put("SendID", id);
                data.put("name", sname);
                data.put("banji", sbanji);
                data.put("xuexiao", sxuexiao);
                data.put("photo", photo);
                ActivityUtil.exchangeActivityWithData(QingJiaListActivity.this, AddQingJiaActivity.class, data, false);
                // Finishing after starting the add screen removes this list from the back stack.
                finish();
                break;
            default:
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
        JPushInterface.onResume(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reloads every row shown so far in one request and leaves page unchanged.
        setData(true, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that loading has started; endLoadingMore in either
        // callback stops it.
        setData(false, true);
        return true;
    }
}
