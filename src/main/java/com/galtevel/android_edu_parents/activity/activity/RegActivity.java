/*
 * First registration step: the user types a phone number and taps next, which sends a GET check to
 * the server with the number URL-encoded in the query. A status of "0" opens Reg2Activity with the
 * number as the "phone" extra and closes this screen. Any other status, or a network failure,
 * restores the button and shows a toast. The login link switches to LoginActivity instead.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegActivity extends BaseActivity implements View.OnClickListener {
    /**
     * FUNCTION: 书写注册界面
     *
     */
    private String url = DataUtil.urlBase + "/api.user.checkStuIsExist.do?tel=";
    private Button next;
    private EditText et_phone;
    private TextView toLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        initView();
    }

    public void initView() {
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.uname);
        toLogin = (TextView) findViewById(R.id.toLogin);
        toLogin.setOnClickListener(this);
    }

    /**
     * Percent-encodes the number as UTF-8; the catch returns the raw text but is never reached in
     * practice, since Java always supports UTF-8.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
    HttpUtil httpUtil = new HttpUtil();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The button is disabled with a checking label while the request is out, so repeat
                // taps send nothing; both callbacks put back "下一步" and re-enable it unless the
                // screen moves on.
                next.setText("检测中...");
                next.setEnabled(false);
                httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                    @Override
                    public void Success(String result) {
                        if (GsonUtil.getString(result,"status").equals("0")) {
                            Intent i = new Intent(RegActivity.this,Reg2Activity.class);
                            // Reg2Activity reads this extra in onCreate to show the number and
                            // request the SMS code.
                            i.putExtra("phone",et_phone.getText().toString());
                            startActivity(i);
                            finish();
                        } else {
                            next.setText("下一步");
                            next.setEnabled(true);
                            // On a non-zero status the server's own msg text is shown.
                            Toast.makeText(RegActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                httpUtil.setFailListener(new HttpUtil.FailListener() {
                    @Override
                    public void Fail() {
                        next.setText("下一步");
                        next.setEnabled(true);

                        Toast.makeText(RegActivity.this,"请检查网络",Toast.LENGTH_SHORT).show();
                    }
                });
                httpUtil.sendByGet(url + encode(et_phone.getText().toString()));
                break;
            case R.id.toLogin:
                // Switches to login and finishes, so back does not return to this screen.
                ActivityUtil.exchangeActivity(this,LoginActivity.class);
                finish();
                break;
        }
    }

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
