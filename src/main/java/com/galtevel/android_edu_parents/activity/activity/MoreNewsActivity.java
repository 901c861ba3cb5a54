/*
 * Shows a paged news list for the "sid" extra (default "1") inside a BGARefreshLayout. The first
 * load and each load-more go through loadData, which requests page number page with num rows and
 * appends one XinWenListView per item. page advances only when a non-empty list comes back, so an
 * empty page is asked for again on the next load-more. Pull-to-refresh instead requests page 1
 * with enough rows to cover every page loaded so far, then clears the container and rebuilds it.
 * Each row opens NewsDetailActivity with the item's idcode as "SendID".
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.NewsListList;
import com.galtevel.android_edu_parents.activity.domain.NewsListObj;
import com.galtevel.android_edu_parents.activity.ownview.XinWenListView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class MoreNewsActivity extends Activity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private String sid;
    private LinearLayout content;
    private String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?curPageNum=";
    private BGARefreshLayout mRefreshLayout;
    /**
     * page is the next page to request, starting at 1; num is the page size used by both loading
     * paths.
     */
    private int page = 1, num = 10;
    private HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_news);
        sid = getIntent().getStringExtra("sid");
        if (sid == null) {
            sid = "1";
        }
        // The refresh layout is set up before initView because initView calls loadData at once,
        // and its callbacks call endRefreshing on mRefreshLayout.
        initRefreshLayout();
        initView();
    }

    public void initView() {
        content = (LinearLayout) findViewById(R.id.content);
        loadData();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    private void loadData() {
        // With page 3, num 10 and sid "5" this gives
        // .../api.news.getMoreByStyle.do?curPageNum=3&rowOfPage=10&sid=5.
        String url = this.url + page + "&rowOfPage=" + num + "&sid=" + sid;
        // Each call creates a new HttpUtil, so the new listeners attach to a new object instead of
        // replacing those of an earlier request.
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Both indicators are ended, since loadData serves both the first load and
                // load-more.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                Toast.makeText(MoreNewsActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    NewsListList list = GsonUtil.getInstance().fromJson(result, NewsListList.class);
                    if (list != null && list.getList() != null && list.getList().size() > 0) {
                        // The body is parsed here only to decide whether to advance page; addNews
                        // parses it again to build the rows.
                        page++;
                    }
                    addNews(result);
                }
            }
        });
        httpUtil.sendByGet(url);
    }

    private void refresh() {
        // page - 1 is the number of pages loaded so far, with Math.max keeping at least one; after
        // pages 1 to 3, page is 4 and this asks for page 1 with 30 rows.
        String url = this.url + 1 + "&rowOfPage=" + num * Math.max(1, page - 1) + "&sid=" + sid;
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mRefreshLayout.endRefreshing();
                Toast.makeText(MoreNewsActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mRefreshLayout.endRefreshing();
                // Old rows are removed before the status check, so a non-zero status leaves the
                // list empty.
                content.removeAllViews();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    addNews(result);
                }
            }
        });
        httpUtil.sendByGet(url);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    private void addNews(String result) {
        NewsListList list = GsonUtil.getInstance().fromJson(result, NewsListList.class);
        // An unparsable body or a missing list adds nothing and leaves the existing rows in place.
        if (list == null || list.getList() == null) return;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with a 10-pixel top margin is shared by all rows added in this
        // call.
        lp.topMargin = 10;
        for (final NewsListObj n : list.getList()) {
            XinWenListView jiaoShuListView = new XinWenListView(this);
            // An image is set only for a non-null, non-empty picture string.
            if (n.getNewspicture() != null && !n.getNewspicture().equals("") && n.getNewspicture().length() > 0) {
                jiaoShuListView.setImages(n.getNewspicture());
            }
            jiaoShuListView.setTitle(n.getHeadtitle());
            jiaoShuListView.setContent(n.getDescription());
            // n is final so each click listener captures its own row's item.
            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("SendID", n.getIdcode());
                    ActivityUtil.exchangeActivityWithData(MoreNewsActivity.this, NewsDetailActivity.class, data, false);
                }
            });
            jiaoShuListView.setLayoutParams(lp);
            content.addView(jiaoShuListView);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
        loadData();
        // Returning true tells BGARefreshLayout that loading more has started; the loadData
        // callbacks end it with endLoadingMore.
        return true;
    }

}
