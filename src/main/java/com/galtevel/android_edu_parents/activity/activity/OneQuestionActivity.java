/*
 * Fetches one question by GET using the SendID extra. A reply with status "0" and an obj adds two
 * DayWorkView sections to the data layout: first the question's title and text, then a section
 * titled 解答 that holds the answer list. Any other reply shows the server's msg, and a network
 * failure shows a fixed hint. Both listeners dismiss the LoadingDialog that was shown before the
 * request.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.JieDa;
import com.galtevel.android_edu_parents.activity.domain.YiNanDetail;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;

/**
 * 疑难详情: one question (extra SendID) and the teachers' answers.
 */
public class OneQuestionActivity extends BaseActivity {
    private String url = DataUtil.urlBase + "/api.yinanfankui.yiNanSummary.do?yinanId=";
    private HttpUtil httpUtil = new HttpUtil();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_question);
        final LinearLayout data = (LinearLayout) findViewById(R.id.data);
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                loadingDialog.dismiss();
                // The reply is parsed into YiNanDetail before its status is read.
                YiNanDetail detail = GsonUtil.getInstance().fromJson(result, YiNanDetail.class);
                if (GsonUtil.getString(result, "status").equals("0") && detail.getObj() != null) {
                    // Both views are built in code and appended in order, so the question always
                    // sits above the answers.
                    DayWorkView question = new DayWorkView(OneQuestionActivity.this);
                    question.setTitle(detail.getObj().getTitle());
                    question.setDescript(detail.getObj().getWenticont(), false, null, null);
                    data.addView(question);
                    DayWorkView answers = new DayWorkView(OneQuestionActivity.this);
                    answers.setTitle("解答");
                    // A null answer list is replaced by an empty one, so the 解答 section still
                    // appears when there are no answers.
                    answers.setDescriptList(detail.getList() == null ? new ArrayList<JieDa>() : detail.getList(), true, null, null);
                    data.addView(answers);
                } else {
                    Toast.makeText(OneQuestionActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(OneQuestionActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        // The id follows yinanId= as it is; an extra of 7 requests ...yiNanSummary.do?yinanId=7.
        httpUtil.sendByGet(url + getIntent().getStringExtra("SendID"));
    }
}
