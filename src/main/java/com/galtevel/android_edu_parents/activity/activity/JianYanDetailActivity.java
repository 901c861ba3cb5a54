/*
 * Shows one record fetched by id: onCreate reads the "SendID" extra and appends it to two endpoint
 * URLs. It then binds the views and fires two independent GET requests, each through its own
 * HttpUtil. The detail request fills the four TextViews from the first element of the returned
 * list. The second request appends one FanKuiView per returned item to the fankui container. Both
 * callbacks treat a "status" of "0" as success and otherwise toast the server's "msg"; initView
 * runs before both requests so their listeners find the views already assigned.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.FanKui;
import com.galtevel.android_edu_parents.activity.domain.FanKuiList;
import com.galtevel.android_edu_parents.activity.domain.JianYanList;
import com.galtevel.android_edu_parents.activity.domain.JianYanObj;
import com.galtevel.android_edu_parents.activity.ownview.FanKuiView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

public class JianYanDetailActivity extends BaseActivity {

    private TextView title_tv, time_tv, dis_tv, content_tv;
    private LinearLayout fankui;
    private String sendid;
    /**
     * Both URLs end in "sid=" so onCreate can append the id directly; the fields are rewritten
     * there and hold complete URLs only after onCreate.
     */
    private String url = DataUtil.urlBase + "/api.suggestion.getSuggestionDetail.do?sid=";
    private String fankui_url = DataUtil.urlBase + "/api.suggestion.getReplyBySid.do?sid=";
    /**
     * Separate HttpUtil objects let each request keep its own fail and success listeners at the
     * same time.
     */
    private HttpUtil fankui_Hu = new HttpUtil();
    private HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan_detail);
        sendid = getIntent().getStringExtra("SendID");
        // Without the extra, id "1" is used, so a record is still requested.
        if (sendid == null) {
            sendid = "1";
        }
        // For SendID "42" the requests go to .../api.suggestion.getSuggestionDetail.do?sid=42 and
        // .../api.suggestion.getReplyBySid.do?sid=42.
        url = url + sendid;
        fankui_url = fankui_url + sendid;
        initView();
        setData();
        setFanKui();
    }

    public void setFanKui() {
        fankui_Hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(JianYanDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        fankui_Hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // Only the status field is read first; the whole body is parsed into FanKuiList
                // just when it equals "0".
                if (GsonUtil.getString(result, "status").equals("0")) {
                    FanKuiList fanKuiList = GsonUtil.getInstance().fromJson(result, FanKuiList.class);
                    // Views are appended to whatever fankui already holds; nothing clears the
                    // container first.
                    for (FanKui f : fanKuiList.getObj()) {
                        FanKuiView fanKuiView = new FanKuiView(JianYanDetailActivity.this);
                        fanKuiView.getTitle().setText(f.getReplycontent());
                        fanKuiView.getTime().setText(f.getReplytime());
                        fankui.addView(fanKuiView);
                    }
                } else {
                    Toast.makeText(JianYanDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        fankui_Hu.sendByGet(fankui_url);
    }

    public void initView() {
        title_tv = (TextView) findViewById(R.id.title);
        time_tv = (TextView) findViewById(R.id.time);
        dis_tv = (TextView) findViewById(R.id.dis);
        content_tv = (TextView) findViewById(R.id.content);
        fankui = (LinearLayout) findViewById(R.id.fankui);
    }

    public void setData() {

        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(JianYanDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                if (GsonUtil.getString(result, "status").equals("0")) {
                    JianYanList jianYanList = GsonUtil.getInstance().fromJson(result, JianYanList.class);
                    // Guards against an unparsable body or an empty list; in that case the views
                    // keep their layout text and no toast is shown.
                    if (jianYanList != null && jianYanList.getObj() != null && jianYanList.getObj().size() > 0) {
                        // Only the first element is displayed, even if the server returns more.
                        JianYanObj jianYanObj = jianYanList.getObj().get(0);
                        title_tv.setText("标题:" + jianYanObj.getSheader());
                        // getpeoplestyle picks the name shown in dis_tv: "0" uses teaname, "1"
                        // stcont, "2" techname; any other value leaves dis_tv unchanged.
                        if (jianYanObj.getGetpeoplestyle().equals("0")) {
                            dis_tv.setText("建言对象:" + jianYanObj.getTeaname());
                        }
                        if (jianYanObj.getGetpeoplestyle().equals("1")) {
                            dis_tv.setText("建言对象:" + jianYanObj.getStcont());
                        }
                        if (jianYanObj.getGetpeoplestyle().equals("2")) {
                            dis_tv.setText("建言对象:" + jianYanObj.getTechname());
                        }
                        time_tv.setText("发布时间:" + jianYanObj.getAddtime());
                        content_tv.setText(jianYanObj.getSuggestion());
                    }
                } else {
                    Toast.makeText(JianYanDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.sendByGet(url);
    }

}
