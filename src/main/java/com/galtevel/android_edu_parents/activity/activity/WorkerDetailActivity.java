/*
 * Shows the details of one homework item. onCreate builds the summary URL from the "SendID" intent
 * extra and the user id in DataUtil.pd. initView then binds the views, shows a loading dialog and
 * fetches the summary once. On a "0" status it fills the title (taken from the "name" extra), the
 * receiving group, the time, the description and the score text, and it feeds the comma-separated
 * picture list into a grid adapter. Any other status shows the server's msg text.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.adapters.IntenetPhotoAdapter;
import com.galtevel.android_edu_parents.activity.domain.HomeWorkDetail;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.NoScrollGridView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情界面
 */
public class WorkerDetailActivity extends BaseActivity implements View.OnClickListener {

    private LoadingDialog loadingDialog;
    private TextView title, receiver, time, detail, nan;
    private NoScrollGridView pics;
    private HttpUtil httpUtil = new HttpUtil();
    /**
     * Ends with "userId=" so onCreate can append the id and the workId parameter.
     */
    private String url = DataUtil.urlBase + "/api.homework.homeWorkSummary.do?userId=";
    private String wid = "1";
    private String stuid = null;
    private String work_name = "";

    private LinearLayout workerlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_detail);

        wid = getIntent().getStringExtra("SendID");
        stuid = getIntent().getStringExtra("stuid");
        work_name = getIntent().getStringExtra("name");

        // Three cases: with a wid and loaded user data, the user's idcode is used; with a wid but
        // no user data, userId is 1; with no wid, both ids are fixed.
        if (wid != null) {
            if (DataUtil.pd != null && DataUtil.pd.getObj() != null && DataUtil.pd.getObj().size() > 0) {
                // Appends to the field's initial value, so the base URL is not repeated.
                this.url = url + DataUtil.pd.getObj().get(0).getIdcode() + "&workId=" + wid;
            } else {
                this.url = DataUtil.urlBase + "/api.homework.homeWorkSummary.do?userId=1&workId=" + wid;
            }
        } else {
            this.url = DataUtil.urlBase + "/api.homework.homeWorkSummary.do?userId=1&workId=8a2377855172469c01517280f0ee0003";
        }

        Log.e("url", url);
        initView();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.title);
        receiver = (TextView) findViewById(R.id.receiver);
        time = (TextView) findViewById(R.id.time);
        detail = (TextView) findViewById(R.id.detail);
        nan = (TextView) findViewById(R.id.nan);

        pics = (NoScrollGridView) findViewById(R.id.pics);
        loadingDialog = new LoadingDialog(this, "");
        // Shown before the request; both the fail and the success listener dismiss it.
        loadingDialog.show();


        workerlist = (LinearLayout) findViewById(R.id.worklist);
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(WorkerDetailActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                loadingDialog.dismiss();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    Log.e("result:_zuoye", result);
                    HomeWorkDetail homeWorkDetail = GsonUtil.getInstance().fromJson(result, HomeWorkDetail.class);
                    // A null obj leaves every view empty without any message.
                    if (homeWorkDetail.getObj() != null) {
                        title.setText(work_name);
                        receiver.setText("接受群：    " + homeWorkDetail.getObj().getStcont());
                        time.setText(homeWorkDetail.getObj().getAddtime());
                        detail.setText(homeWorkDetail.getObj().getMiaoshu());
                        nan.setText(homeWorkDetail.getObj().getZongdian());
                        Log.e("splite:", homeWorkDetail.getObj().getPicList());
                        // An empty picList skips the grid. Otherwise the list is split on commas,
                        // so for example "a.jpg,b.jpg" gives two entries, and String.split drops
                        // trailing empty pieces.
                        if (!homeWorkDetail.getObj().getPicList().equals("")) {
                            String str = homeWorkDetail.getObj().getPicList();
                            String[] strings = str.split(",");
                            List<String> stringList = new ArrayList<String>();
                            for (int i = 0; i < strings.length; i++) {
                                Log.e("splite:", strings[i]);

                                stringList.add(strings[i]);
                            }
                            Log.e("splite:Size:", stringList.size() + "");
                            // The adapter receives both the split list and the raw comma-joined
                            // string.
                            IntenetPhotoAdapter intenetPhotoAdapter = new IntenetPhotoAdapter(WorkerDetailActivity.this, stringList, homeWorkDetail.getObj().getPicList());
                            pics.setAdapter(intenetPhotoAdapter);
                        }
                    }
                } else {
                    Toast.makeText(WorkerDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.sendByGet(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and resume to the JPush SDK, matching WorkListActivity.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
