/*
 * Second registration step: it takes the phone number passed in by the previous screen and
 * requests an SMS code for it as soon as the screen opens. It also starts a 60-second countdown on
 * the code button, then posts the password and entered code to the register endpoint. The
 * countdown runs on a background thread that sends one message per second to a main-thread
 * Handler, which updates the button. Each request goes through its own HttpUtil instance, given
 * its listeners right before its send. On a success reply the app moves to the login screen and
 * closes this one.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Reg2Activity extends BaseActivity implements View.OnClickListener {

    private int flag = 50;
    /**
     * Registration endpoint; the URL-encoded phone number is appended to this query string while
     * the password and code go in the POST body.
     */
    private String url = DataUtil.urlBase + "/api.user.register.do?tel=";
    private String getValidateUrl = DataUtil.urlBase + "/api.smsSend.sendMessage.do?tel=";
    private Button regBtn;
    private EditText pwd,repwd;
    private String yanzheng;
    private EditText et_yz;
    private LoadingDialog loadingDialog;
    private TextView btn_getYanZheng;
    private String phone;
    private TextView tv_phone;
    private List<Thread> ts = new ArrayList<>();
    private HttpUtil sendMsg = new HttpUtil();
    private HttpUtil httpUtil = new HttpUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg2);
        repwd = (EditText) findViewById(R.id.repwd);
        // Read before initView and setSendMsg, since the first shows this number and the second
        // puts it in the request URL.
        phone = getIntent().getStringExtra("phone");
        initView();
        // The code is requested as soon as the screen opens, with no tap needed, and the countdown
        // starts alongside it.
        setSendMsg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends 59, 58, ... 0, one per second, so the button stays disabled for about a
                // minute and the final 0 re-enables it.
                for (int i = 59;i>-1;i--) {
                    handler.sendEmptyMessage(i);
                    try{
                        Thread.sleep(1000);
                    }catch (Exception e) {}
                }
            }
        }).start();
    }
    /**
     * 验证码获取
     */
    Thread t;
    /**
     * Fires the SMS code request for the current phone; called from onCreate and again from each
     * tap on the code button.
     */
    public void setSendMsg() {
        sendMsg.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {

            }
        });
        sendMsg.sendByGet(getValidateUrl + encode(phone));
    }

    /**
     * Percent-encodes the value as UTF-8 for a query string, e.g. "138 0013" becomes "138+0013"; a
     * null phone yields an empty string. Java always supports UTF-8, so the catch branch is never
     * reached in practice.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public void initView() {
        tv_phone = (TextView) findViewById(R.id.tv_zhuce_phone);
        tv_phone.setText(phone);
        btn_getYanZheng = (TextView) findViewById(R.id.getYanZheng);
        btn_getYanZheng.setText("获取验证码");
        loadingDialog = new LoadingDialog(this,"正在注册");
        et_yz = (EditText) findViewById(R.id.et_yz);
        // This replaces the label just set with the random digits from getYanZheng; the first
        // countdown message then overwrites it with 59.
        btn_getYanZheng.setText(getYanZheng());
        regBtn = (Button) findViewById(R.id.regBtn);
        regBtn.setOnClickListener(this);
        pwd = (EditText) findViewById(R.id.pwd);
        btn_getYanZheng.setOnClickListener(this);
    }
    /**
     * Builds four independent digits 0–9 as text, so leading zeros survive, e.g. 0, 4, 2, 7 gives
     * "0427"; the result is also kept in yanzheng.
     */
    private String getYanZheng() {
        String y = "";
        for (int i = 0;i<4;i++) {
           y += new Random().nextInt(10);
        }
        yanzheng = y;
        return y;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regBtn:
                // Only the password match is checked before sending; an empty code or two empty
                // passwords still pass.
                if (isCanContinue()) {
                    loadingDialog.show();
                    httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                        @Override
                        public void Success(String result) {
                            loadingDialog.dismiss();
                            String state = GsonUtil.getString(result,"status");
                            String msg = GsonUtil.getString(result,"msg");
                            // Success needs both status "0" and msg "success"; statuses 1, 201 and
                            // 203 get their own toast, and any other status only closes the
                            // dialog.
                            if (state.equals("0") && msg.equals("success")) {
                                Toast.makeText(Reg2Activity.this,"注册成功",Toast.LENGTH_SHORT).show();
                                ActivityUtil.exchangeActivity(Reg2Activity.this,LoginActivity.class);
                                finish();
                            } else if (state.equals("1")) {
                                Toast.makeText(Reg2Activity.this,"注册失败，请重新注册",Toast.LENGTH_SHORT).show();
                            } else if (state.equals("201")) {
                                Toast.makeText(Reg2Activity.this,"电话号码已存在",Toast.LENGTH_SHORT).show();
                            } else if (state.equals("203")) {
                                Toast.makeText(Reg2Activity.this,"没有关联学生",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    httpUtil.setFailListener(new HttpUtil.FailListener() {
                        @Override
                        public void Fail() {
                            loadingDialog.dismiss();
                            Toast.makeText(Reg2Activity.this,"注册失败，请检查网络",Toast.LENGTH_SHORT).show();
                        }
                    });
                    RequestParams rp = new RequestParams();
                    rp.addBodyParameter("Password", pwd.getText().toString());
                    rp.addBodyParameter("verifyCode", et_yz.getText().toString());
                    httpUtil.sendByPost(url+ encode(phone), rp);
                } else {
                    Toast.makeText(this,"密码与重复密码不一致",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.getYanZheng:
                // The button is enabled only once a countdown reaches 0, so a tap here requests a
                // fresh code and restarts the countdown.
                setSendMsg();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 59;i>-1;i--) {
                            handler.sendEmptyMessage(i);
                            try{
                                Thread.sleep(1000);
                            }catch (Exception e) {}
                        }
                    }
                }).start();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush is told about pause and resume in step with the Activity lifecycle.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * Created in a field initializer on the main thread, so its messages are handled there and may
     * update the button; msg.what carries the seconds left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                btn_getYanZheng.setEnabled(false);
                btn_getYanZheng.setText(msg.what + "");
            } else {
                btn_getYanZheng.setEnabled(true);
                btn_getYanZheng.setText("获取验证码");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Plain string equality of the two fields; "" and "" count as a match.
     */
    public boolean isCanContinue() {
        return pwd.getText().toString().equals(repwd.getText().toString());
    }
}
