/*
 * Shows one brainstorm entry with its comment thread and lets a logged-in user post a comment.
 * onCreate takes the entry id from the SendID extra and builds the summary URL from it. It then
 * sets up the refresh layout and views before starting the summary request. setContentData fills
 * the JiSiView and, only on a status of "0", goes on to loadCommData. Comment loading keeps a page
 * counter and the accumulated list in all, shared by loadCommData, refreshCommData and the pull
 * gestures, and each load rebuilds the data container as a single LouCengView.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.JiSi;
import com.galtevel.android_edu_parents.activity.domain.JiSiList;
import com.galtevel.android_edu_parents.activity.domain.JiSiObj;
import com.galtevel.android_edu_parents.activity.ownview.JiSiView;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.LouCengView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class JiSiDetailActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TextView time_data;
    private TextView detail_data;
    private ScrollView scrollView;
    private LinearLayout data;
    private LinearLayout dataView;
    private Button add;
    private EditText info;
    /**
     * Summary endpoint; onCreate appends the entry id, so after creation this holds the full
     * request URL.
     */
    private String url = DataUtil.urlBase + "/api.jsgy.jsgysummary.do?brainStormId=";

    /**
     * Comment-list endpoint; loadCommData and refreshCommData append the query fields for each
     * request.
     */
    private String pinglun_url = DataUtil.urlBase + "/api.jsgy.jsgyComment.do?";
    /**
     * Ends with comment= so the text typed by the user comes first, followed by userId and
     * brainStormId in addPinglun.
     */
    private String addPing_url = DataUtil.urlBase + "/api.jsgy.saveMycomment.do?comment=";
    private HttpUtil httpUtil;
    /**
     * Entry id sent to all three endpoints; replaced by the SendID extra when the intent carries
     * one.
     */
    private String id = "a";
    private LoadingDialog loadingDialog;
    private String uid = "8a80818c5170b9e40151719791920003";
    private BGARefreshLayout mRefreshLayout;
    /**
     * Next comment page to fetch; it starts at 1 and grows only when a load returns rows, so page
     * - 1 is the number of pages held in all.
     */
    private int page = 1;
    private int num = 10;
    /**
     * All comments loaded so far, in page order; loadCommData appends to it and refreshCommData
     * replaces its contents.
     */
    private List<JiSi> all = new ArrayList<>();
    private JiSiView jiSiView;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_si_detail);
        if(getIntent().getStringExtra("SendID")!=null)
        id = getIntent().getStringExtra("SendID");
        if (DataUtil.isLogin())
            uid = DataUtil.pd.getObj().get(0).getIdcode();
        // Done after the id is final, since setContentData sends this URL exactly as built here.
        url = url + id;
        // Order matters: the refresh layout and loadingDialog must exist before setContentData,
        // because its callbacks and the chained comment load dismiss the dialog and end the layout
        // states.
        initRefreshLayout();
        initView();
        setContentData();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which drives loadCommData through
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    public void setContentData() {
        httpUtil = new HttpUtil();
        // A failure only dismisses the dialog and shows a toast; the comment list is then not
        // requested at all.
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(JiSiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(final String result) {
                loadingDialog.dismiss();
                // A status of "0" marks success; any other status leaves the entry view hidden and
                // loads no comments, without a message.
                if (GsonUtil.getString(result, "status").equals("0")) {
                    jiSiView.setVisibility(View.VISIBLE);
                    // Each field is set only when the response parsed and carries an obj, so a
                    // missing obj leaves the view visible but empty.
                    JiSiObj obj = GsonUtil.getInstance().fromJson(result, JiSiObj.class);
                    if (obj != null && obj.getObj() != null)
                        jiSiView.setShijian(obj.getObj().getAddtime());
                    if (obj != null && obj.getObj() != null)
                        jiSiView.setNeirong(obj.getObj().getScontent());
                    if (obj != null && obj.getObj() != null)
                        jiSiView.setImage(obj.getObj().getPhoto());
                    if (obj != null && obj.getObj() != null)
                        jiSiView.setName(obj.getObj().getNickname());
                    // Comments are fetched only after the entry itself loaded, so the first
                    // comment request always goes out with page at 1.
                    loadCommData();
                }
            }
        });
        Log.e("setContentData", url);
        httpUtil.sendByGet(url);
    }

    public void refreshCommData() {
        // Reloads everything already shown in one request: page 1 with a page size of num times
        // the pages held. Example: after two loads returned rows, page is 3, so rowOfPage is 10 *
        // 2 = 20. Before any load page is 1, and the max keeps the size at 10 rather than 0.
        String temp = pinglun_url + "brainStormId=" + id + "&curPageNum=" + 1 + "&rowOfPage=" + num * Math.max(1, page - 1);
        // Each request builds its own HttpUtil and sets its listeners on it; the field only keeps
        // the latest one.
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                // 结束刷新状态
                mRefreshLayout.endRefreshing();
                Toast.makeText(JiSiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(final String result) {
                loadingDialog.dismiss();
                // 结束刷新状态
                mRefreshLayout.endRefreshing();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    Log.e("jsiResult", result);
                    // The old LouCengView is removed before the new one is added, so the container
                    // holds a single block.
                    data.removeAllViews();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = 20;
                    lp.topMargin = 20;
                    lp.leftMargin = 20;
                    lp.rightMargin = 20;
                    JiSiList obj = GsonUtil.getInstance().fromJson(result, JiSiList.class);
                    // The reply replaces all instead of adding to it, and page is left as it was,
                    // so the next loadCommData appends after the refreshed rows.
                    all.clear();
                    all.addAll(obj.getList());
                    LouCengView louCengView = new LouCengView(JiSiDetailActivity.this);
                    louCengView.getTopView().setBackgroundColor(getResources().getColor(R.color.tabtop));
                    louCengView.getLouceng().setImageResource(R.drawable.tongzhi);
                    louCengView.setName("大家的想法");
                    louCengView.getMore().setVisibility(View.GONE);
                    louCengView.setCommList(obj.getList());
                    louCengView.setLayoutParams(lp);
                    louCengView.getData().setOrientation(LinearLayout.VERTICAL);
                    louCengView.getName().setTextColor(getResources().getColor(R.color.white));
                    data.addView(louCengView);
                }
            }
        });
        Log.e("setCommData", temp);
        httpUtil.sendByGet(temp);
    }

    public void loadCommData() {
        // Asks for the next page at the regular size; for example, with page 2 and num 10 this
        // requests the second page of 10 rows.
        String temp = pinglun_url + "brainStormId=" + id + "&curPageNum=" + page + "&rowOfPage=" + num;
        httpUtil = new HttpUtil();
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                // 结束加载更多状态
                mRefreshLayout.endLoadingMore();
                Toast.makeText(JiSiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(final String result) {
                loadingDialog.dismiss();
                // 结束加载更多状态
                mRefreshLayout.endLoadingMore();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    // The whole block is rebuilt from all instead of appending a view for the new
                    // page, which keeps earlier comments on screen.
                    data.removeAllViews();
                    Log.e("jsiResult", result);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = 20;
                    lp.topMargin = 20;
                    lp.leftMargin = 20;
                    lp.rightMargin = 20;
                    JiSiList obj = GsonUtil.getInstance().fromJson(result, JiSiList.class);
                    // page advances only on a non-empty reply, so the next pull asks for an empty
                    // page again instead of skipping past it.
                    if (obj.getList().size() > 0)
                        page++;
                    all.addAll(obj.getList());
                    LouCengView louCengView = new LouCengView(JiSiDetailActivity.this);
                    louCengView.getTopView().setBackgroundColor(getResources().getColor(R.color.tabtop));
                    louCengView.setLayoutParams(lp);
                    louCengView.getLouceng().setImageResource(R.drawable.tongzhi);
                    louCengView.setName("大家的想法");
                    louCengView.getMore().setVisibility(View.GONE);
                    louCengView.setCommList(all);
                    louCengView.getName().setTextColor(getResources().getColor(R.color.white));
                    louCengView.getData().setOrientation(LinearLayout.VERTICAL);
                    data.addView(louCengView);

                }
            }
        });
        Log.e("setCommData", temp);
        httpUtil.sendByGet(temp);
    }


    public void addPinglun(String content) {
        // A user who is not logged in is sent to login with no request made; otherwise the text is
        // placed in the URL and passed through UrlUtils.getUrl before sending.
        if (DataUtil.isLogin()) {
            loadingDialog.show();
            String addPing_url_temp = addPing_url + content + "&userId=" + DataUtil.pd.getObj().get(0).getIdcode() + "&brainStormId=" + id;
            httpUtil = new HttpUtil();
            httpUtil.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    loadingDialog.dismiss();
                    Toast.makeText(JiSiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(final String result) {
                    loadingDialog.dismiss();
                    // On success the input is cleared and the thread reloaded through
                    // refreshCommData, so the new comment shows among the rows already paged in;
                    // on another status the server's msg is shown.
                    if (GsonUtil.getString(result, "status").equals("0")) {
                        info.setText("");
                        refreshCommData();

                    } else {
                        Toast.makeText(JiSiDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Log.e("addPinglun", addPing_url_temp);
            httpUtil.sendByGet(UrlUtils.getUrl(addPing_url_temp));
        } else {
            ActivityUtil.toLogin(JiSiDetailActivity.this);
        }
    }

    public void initView() {
        // The dialog is shown here and stays up until the first response of setContentData or of a
        // comment load dismisses it.
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        scrollView = (ScrollView) findViewById(R.id.scro);
        data = (LinearLayout) findViewById(R.id.data);
        dataView = (LinearLayout) findViewById(R.id.dataView);
        add = (Button) findViewById(R.id.add);
        add.setOnClickListener(this);
        info = (EditText) findViewById(R.id.info);
        jiSiView = (JiSiView) findViewById(R.id.jisiview);
        // Stays hidden until the summary request returns status "0".
        jiSiView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                addPinglun(info.getText().toString());
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshCommData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadCommData();
        // Returning true tells the layout a load is under way, so it keeps its load-more state
        // until loadCommData's callback ends it.
        return true;
    }
}
