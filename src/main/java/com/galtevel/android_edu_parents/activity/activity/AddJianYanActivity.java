/*
 * Screen where a logged-in parent writes a complaint or suggestion and posts it. On create it
 * builds the type popup from stype and asks the server for the possible recipients; that reply's
 * first group becomes the recipient popup. Tapping the type or recipient field opens the matching
 * popup. Tapping add shows the loading dialog and calls addData, which posts sender, recipient,
 * style, title, content and type, then closes the screen on status "0".
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.JianList;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.popwindow.JianYanObjPopwindow;
import com.galtevel.android_edu_parents.activity.popwindow.JianYanTypePopwindow;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

public class AddJianYanActivity extends BaseActivity implements View.OnClickListener {

    private TextView type_tv;
    private LoadingDialog loadingDialog;
    private LinearLayout add;
    private EditText title;
    private TextView dis;
    private EditText content;
    private String[] type = {"个人", "学校", "教育局"};
    /**
     * Labels for the type popup; the flag it reports is what goes out as stype.
     */
    private String[] stype = {"投诉", "建议", "其他"};
    private String add_url = DataUtil.urlBase+"/api.suggestion.addSuggestionByParent.do";
    private HttpUtil httpUtil = new HttpUtil();

    private JianYanObjPopwindow jianYanObjPopwindow = null;
    private JianYanTypePopwindow jianYanTypePopwindow = null;
    /**
     * A separate HttpUtil for the recipient request, so its listener is set on a different
     * instance from the ones addData sets.
     */
    private HttpUtil obj_HttpUtil = new HttpUtil();
    private String obj_url = DataUtil.urlBase+"/api.suggestion.getAllObjectByIdOrderByObjectType.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jian_yan);
        loadingDialog = new LoadingDialog(this, "");
        initView();
        // The recipient request starts as soon as the views exist; the dis field does nothing
        // until its reply arrives.
        setObj();
    }

    public void initView() {
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);
        title = (EditText) findViewById(R.id.title);
        dis = (TextView) findViewById(R.id.dis);
        dis.setOnClickListener(this);
        content = (EditText) findViewById(R.id.content);
        type_tv = (TextView) findViewById(R.id.type);
        type_tv.setOnClickListener(this);
        jianYanTypePopwindow = new JianYanTypePopwindow(this, stype);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                loadingDialog.show();
                addData();
                break;
            case R.id.type:
                if (jianYanTypePopwindow != null)
                    jianYanTypePopwindow.show(type_tv);
                break;
            case R.id.dis:
                // Null until setObj's reply arrives, so taps on the recipient field before then
                // are ignored.
                if (jianYanObjPopwindow != null) {
                    jianYanObjPopwindow.show(dis);
                }
                break;
        }
    }

    /**
     * 设置意见反馈目标
     */
    public void setObj() {
        RequestParams requestParams = new RequestParams();
        // The uid sent is the idcode of DataUtil.pd's first entry.
        requestParams.addBodyParameter("uid", DataUtil.pd.getObj().get(0).getIdcode());
        obj_HttpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // No status check here: the reply is parsed straight into JianList and only the
                // first element of getObj() feeds the popup.
                JianList jianList = GsonUtil.getInstance().fromJson(result, JianList.class);
                //设置目标人物
                jianYanObjPopwindow = new JianYanObjPopwindow(AddJianYanActivity.this,jianList.getObj().get(0) );
            }
        });
        obj_HttpUtil.sendByPost(obj_url, requestParams);
    }

    /**
     * Posts the form. Recipient and style come from the recipient popup, so nothing is sent until
     * setObj has returned.
     */
    public void addData() {
        if (DataUtil.isLogin()) {
            // Besides the null check, an empty getPeople() means no recipient was picked; the
            // dialog shown in onClick is dismissed before returning so it does not stay up.
            if (jianYanObjPopwindow == null || jianYanObjPopwindow.getPeople().isEmpty()) {
                loadingDialog.dismiss();
                Toast.makeText(this, "请选择建言对象", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("senderUser", DataUtil.pd.getObj().get(0).getIdcode());
            requestParams.addBodyParameter("getPeople", jianYanObjPopwindow.getPeople());
            // style comes from the recipient popup's flag and stype from the type popup's flag,
            // both sent as decimal strings.
            requestParams.addBodyParameter("style", jianYanObjPopwindow.getFlag() + "");
            requestParams.addBodyParameter("title", title.getText().toString());
            requestParams.addBodyParameter("content", content.getText().toString());
            requestParams.addBodyParameter("stype", jianYanTypePopwindow.getFlag() + "");
            httpUtil.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    loadingDialog.dismiss();
                    Toast.makeText(AddJianYanActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    loadingDialog.dismiss();
                    // The screen finishes only on status "0", but the server's msg is shown as a
                    // toast in both cases.
                    if (GsonUtil.getString(result, "status").equals("0")) {
                        finish();
                    }
                    Toast.makeText(AddJianYanActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            });
            httpUtil.sendByPost(add_url, requestParams);
        } else {
            // The dialog was already shown by onClick, so it is dismissed on this path too.
            loadingDialog.dismiss();
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
        }

    }
}
