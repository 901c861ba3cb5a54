/*
 * Fetches one news item by GET, appending the SendID extra to the newsSummary query, and fills
 * four text views from the reply. A non-cancelable LoadingDialog is shown before the request and
 * is dismissed by whichever listener runs, success or failure. Both listeners are set before
 * sendByGet is called.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.NewDetail;
import com.galtevel.android_edu_parents.activity.domain.NewsObj;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

/**
 * 新闻详情: one news item by its idcode (extra SendID): title, time, source and content.
 */
public class NewsDetailActivity extends BaseActivity {
    /**
     * The id is appended straight after newsId=, so an extra of 42 requests
     * ...newsSummary.do?newsId=42.
     */
    private String url = DataUtil.urlBase + "/api.news.newsSummary.do?newsId=";
    private HttpUtil httpUtil = new HttpUtil();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        final TextView title = (TextView) findViewById(R.id.title);
        final TextView time = (TextView) findViewById(R.id.time);
        final TextView source = (TextView) findViewById(R.id.source);
        final TextView content = (TextView) findViewById(R.id.content);
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                loadingDialog.dismiss();
                // The whole reply is parsed before status is checked. The views are filled only
                // when status is "0" and obj is present; in any other case the server's msg is
                // shown.
                NewDetail detail = GsonUtil.getInstance().fromJson(result, NewDetail.class);
                if (GsonUtil.getString(result, "status").equals("0") && detail.getObj() != null) {
                    NewsObj n = detail.getObj();
                    title.setText(n.getHeadtitle());
                    time.setText("发布时间：" + n.getAddnewstime());
                    source.setText("来源：" + n.getSource());
                    // The content is HTML and is rendered through Html.fromHtml; a null body
                    // becomes an empty string.
                    content.setText(Html.fromHtml(n.getNewcont() == null ? "" : n.getNewcont()));
                } else {
                    Toast.makeText(NewsDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // A failure shows a fixed network hint, not any server text.
                loadingDialog.dismiss();
                Toast.makeText(NewsDetailActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.sendByGet(url + getIntent().getStringExtra("SendID"));
    }
}
