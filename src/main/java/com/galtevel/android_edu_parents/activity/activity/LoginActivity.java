/*
 * Logs a parent in: the login button sends a POST with the password as a body parameter, and the
 * phone text goes into the tel query value. A LoadingDialog stays up until either callback runs.
 * On status "0" the response is parsed into PartentDetail, stored in DataUtil.pd, and saved
 * through ShareParenceUtil. Student tags are then initialised through UserService and the activity
 * finishes. The other two clickable views open the registration and password-reset screens, and
 * pause and resume are forwarded to JPushInterface.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.Service.UserService;
import com.galtevel.android_edu_parents.activity.domain.PartentDetail;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;
import com.lidroid.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView findmima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private LoadingDialog loadingDialog;
    private EditText tel, pwd;
    private TextView regBtn;
    private Button loginBtn;

    private void initView() {
        findmima = (TextView) findViewById(R.id.findmima);
        findmima.setOnClickListener(this);
        // Created once and reused for every login attempt; both callbacks dismiss it.
        loadingDialog = new LoadingDialog(this, "正在登录");
        tel = (EditText) findViewById(R.id.uname);
        pwd = (EditText) findViewById(R.id.pwd);
        regBtn = (TextView) findViewById(R.id.regBtn);
        regBtn.setOnClickListener(this);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
    }

    private String url = DataUtil.urlBase + "/api.parent.login.do?tel=";
    /**
     * One HttpUtil is shared by all presses; each login press replaces its listeners before
     * sending.
     */
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                loadingDialog.show();
                httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                    @Override
                    public void Success(String result) {
                        // Dismissed first so the dialog closes whether the status reports success
                        // or an error.
                        loadingDialog.dismiss();
                        if (GsonUtil.getString(result, "status").equals("0")) {
                            Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                            //拿到当家长信息
                            partentDetail = GsonUtil.getInstance().fromJson(result, PartentDetail.class);
                            // Stored in a static field, so the parsed detail outlives this
                            // Activity after finish().
                            DataUtil.pd = partentDetail;
                            ShareParenceUtil.saveInfo(LoginActivity.this);
                            UserService.initStudentsTags(LoginActivity.this);
                            finish();
                        } else {
                            // The empty-string prefix turns a null msg into the text "null" rather
                            // than passing null to makeText.
                            Toast.makeText(LoginActivity.this, "" + GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                httpUtil.setFailListener(new HttpUtil.FailListener() {
                    @Override
                    public void Fail() {
                        loadingDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "登陆失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
                RequestParams rp = new RequestParams();
                rp.addBodyParameter("password", pwd.getText().toString());
                // The EditText text is concatenated raw into the query: tel "12345" gives
                // .../api.parent.login.do?tel=12345 with password in the POST body.
                httpUtil.sendByPost(url + tel.getText(), rp);
                break;
            case R.id.regBtn:
                ActivityUtil.exchangeActivity(this, RegActivity.class);
                // Unlike the reset path, registration also finishes this screen, so it is not on
                // the back stack behind RegActivity.
                finish();
                break;
            case R.id.findmima:
                ActivityUtil.exchangeActivity(this, ResetPwdActivity.class);
                break;
        }
    }

    private PartentDetail partentDetail;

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

}
