/*
 * Lets a user reset their password with an SMS verification code. Tapping the code label sends the
 * trimmed, URL-encoded phone number by GET and starts a background countdown; the countdown posts
 * one message per second to a main-thread Handler, which disables the label and shows the seconds
 * left. Tapping the update button first checks that the two password fields match, then shows the
 * loading dialog and calls resetPwd. resetPwd POSTs the new password and the code only when
 * DataUtil.isLogin() is true, and it closes the screen on success. Each request registers its
 * listeners on its own HttpUtil instance just before sending.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.ValidateCode;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdatePwdActivity extends Activity implements View.OnClickListener{
    private TextView getYanZheng;
    /**
     * The query string ends with "tel=", so the encoded phone number is appended directly after
     * it.
     */
    private String getValidateUrl = DataUtil.urlBase+"/api.smsSend.forgetPass.do?type=0&tel=";
    private String resetUrl = DataUtil.urlBase+"/api.user.forgetPassword.do?type=0&tel=";
    /**
     * Separate instances keep the code-request listeners and the reset listeners apart.
     */
    private HttpUtil sendMsg = new HttpUtil();
    private HttpUtil resetPwd = new HttpUtil();
    private Button updateBtn;
    private EditText mima,repwd;
    private EditText et_phone,et_yz;
    /**
     * Filled from the response of a successful code request.
     */
    private ValidateCode validateCode = null;
    private LoadingDialog loadingDialog;

    /**
     * A Handler built without a Looper binds to the thread that creates it, which is the main
     * thread for an activity field. That lets the countdown thread change the label safely through
     * messages.
     */
    private Handler handler = new Handler(){

        @Override //重写handleMessage()方法
        public void handleMessage(Message msg) {
            // msg.what carries the seconds left. The first message, 59, shows "59" and disables
            // the label; the last message, 0, enables it again and restores the request text.
            if(msg.what>0){
                getYanZheng.setEnabled(false);
                getYanZheng.setText(""+msg.what);
            }else{
                getYanZheng.setEnabled(true);
                getYanZheng.setText("获取验证码");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Created once here; onClick shows it, and every outcome of resetPwd dismisses it.
        loadingDialog = new LoadingDialog(this,"正在修改");
        initView();
    }

    /**
     * Must run after setContentView, or findViewById finds none of these views.
     */
    public void initView(){
        et_phone  = (EditText) findViewById(R.id.et_phone);
        et_yz = (EditText) findViewById(R.id.et_yz);

        getYanZheng = (TextView) findViewById(R.id.getYanZheng);
        getYanZheng.setOnClickListener(this);

        mima = (EditText) findViewById(R.id.mima);
        repwd = (EditText) findViewById(R.id.repwd);

        updateBtn = (Button) findViewById(R.id.updateBtn);
        updateBtn.setOnClickListener(this);
    }

    /**
     * The listeners are attached before sendByGet so this request's response reaches them. The
     * number is encoded so that characters such as spaces or '+' can't break the query.
     */
    public void setSendMsg(){
        sendMsg.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(UpdatePwdActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
        sendMsg.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // A status of "0" counts as success; any other status shows the server's msg text.
                if(GsonUtil.getString(result,"status").equals("0")){
                    validateCode = GsonUtil.getInstance().fromJson(result,ValidateCode.class);
                    Toast.makeText(UpdatePwdActivity.this,"验证码已发送！",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(UpdatePwdActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                }
            }
        });
        sendMsg.sendByGet(getValidateUrl+encodeParam(et_phone.getText().toString().trim()));
    }

    /**
     * Java platforms are required to support UTF-8, so the checked exception is wrapped as
     * unchecked to keep callers simple.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The caller has already shown loadingDialog. The fail path, the success path and the
     * not-logged-in branch each dismiss it.
     */
    public void resetPwd(){
        if(DataUtil.isLogin()){
            // The phone number goes in the query string; the password and code go in the POST
            // body.
            String temp = resetUrl+encodeParam(et_phone.getText().toString().trim());
            RequestParams rp = new RequestParams();
            rp.addBodyParameter("newPassword", mima.getText().toString());
            rp.addBodyParameter("verifyCode", et_yz.getText().toString());
            resetPwd.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    loadingDialog.dismiss();
                    Toast.makeText(UpdatePwdActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                }
            });
            resetPwd.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    loadingDialog.dismiss();
                    if(GsonUtil.getString(result,"status").equals("0")){
                        Toast.makeText(UpdatePwdActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        // Closes the screen only after a successful reset; on failure the user
                        // stays and can retry.
                        finish();
                    }else{
                        Toast.makeText(UpdatePwdActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            resetPwd.sendByPost(temp, rp);
        }else{
            loadingDialog.dismiss();
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.getYanZheng:
                // Only the trimmed length is checked, so any 11 characters pass.
                if(et_phone.getText().toString().trim().length()==11){
                    setSendMsg();
                    // 60-second countdown before the code can be requested again
                    new Thread(new Runnable(){

                        @Override
                        public void run() {
                            // Sends 59 down to 0 at one-second steps, so the label counts down for
                            // about a minute and then unlocks. Any exception from sleep is
                            // ignored.
                            for(int i = 59;i>-1;i--){
                                handler.sendEmptyMessage(i);
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                }
                            }
                        }}).start();
                }else{
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.updateBtn:
                if(isCanContinue()){
                    loadingDialog.show();
                    resetPwd();
                }else{
                    Toast.makeText(this,"密码与重复密码不一致",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Returns true when both fields hold exactly the same untrimmed text, including when both are
     * empty.
     */
    public boolean isCanContinue(){
        if(mima.getText().toString().equals(repwd.getText().toString())){
            return true;
        }else{
            return false;
        }
    }
}
