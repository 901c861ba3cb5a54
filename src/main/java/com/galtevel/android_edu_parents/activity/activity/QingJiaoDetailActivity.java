/*
 * Shows one leave request. onCreate reads the leave id from the SendID extra, initView shows a
 * loading dialog and binds the text views, and setData fetches the detail and fills them in. The
 * response is parsed into the same QingJiaList type the list screen uses, and only the first entry
 * of its obj list is displayed. The dialog is dismissed in both callbacks, so it stays up only
 * while the request is pending.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.QingJiaList;
import com.galtevel.android_edu_parents.activity.domain.QingJiaObj;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.text.SimpleDateFormat;

public class QingJiaoDetailActivity extends BaseActivity {
    private String url = DataUtil.urlBase + "/api.leave.getLeaveDetail.do?leaveid=";
    private String id;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:MM:ss");
    private TextView type;
    private TextView reason;
    private TextView start_time;
    private HttpUtil httpUtil = new HttpUtil();
    private TextView flag;
    private LoadingDialog loadingDialog;
    private TextView end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_jiao_detail);
        id = getIntent().getStringExtra("SendID");
        // Without a SendID extra the screen requests a fixed leave id instead of stopping.
        if (id == null) {
            id = "8a80818c5170b9e40151719791920003";
        }
        initView();
        setData();
    }

    public void initView() {
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        type = (TextView) findViewById(R.id.type);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        reason = (TextView) findViewById(R.id.reason);
        flag = (TextView) findViewById(R.id.flag);

    }

    public void setData() {
        // The id is appended to the url field itself rather than to a local, so from here on the
        // field holds the full request address.
        url += id;
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(QingJiaoDetailActivity.this, "获取失败，服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String s) {
                loadingDialog.dismiss();
                // Status "0" means success, and anything else shows the server msg; an empty obj
                // list or a null first entry leaves the views as the layout set them.
                if (GsonUtil.getString(s, "status").equals("0")) {
                    QingJiaList qingJiaList = GsonUtil.getInstance().fromJson(s, QingJiaList.class);
                    if (qingJiaList != null && qingJiaList.getObj() != null && qingJiaList.getObj().size() > 0) {
                        QingJiaObj o = qingJiaList.getObj().get(0);
                        if (o != null) {
                            // A leavestyle of "0" shows 病假 (sick leave); any other value, null
                            // included, shows 事假 (personal leave).
                            if (o.getLeavestyle() != null && o.getLeavestyle().equals("0")) {
                                type.setText("病假");
                            } else {
                                type.setText("事假");
                            }
                            // An ltype of "0", "1" or "2" maps to allowed, refused or not yet
                            // reviewed; any other value leaves flag with its layout text.
                            if (o.getLtype() != null && o.getLtype().equals("0")) {
                                flag.setText("允许");
                            } else if (o.getLtype() != null && o.getLtype().equals("1")) {
                                flag.setText("拒绝");
                            } else if (o.getLtype() != null && o.getLtype().equals("2")) {
                                flag.setText("未审批");
                            }
                            // Start time, end time and reason are shown exactly as the server
                            // sends them, without parsing.
                            start_time.setText(o.getFirsttime());
                            end_time.setText(o.getLasttime());
                            reason.setText(o.getSubjectline());
                        }
                    }
                } else {
                    Toast.makeText(QingJiaoDetailActivity.this, GsonUtil.getString(s, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.sendByGet(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
