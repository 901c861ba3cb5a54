/*
 * Shows a profile for the id in the "tid" extra and lets the user like it. onCreate builds the
 * summary URL from tid and binds the views. It then loads the "photo" extra into the ImageView
 * with Picasso and issues a GET whose success fills six TextViews and three WebViews. Checking the
 * like CheckBox sends a second GET through its own HttpUtil, carrying tid and the value from
 * DataUtil.getIP. Both requests treat status "0" as success and otherwise toast "msg".
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.MingShiObj;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.UrlUtils;
import com.squareup.picasso.Picasso;

public class MinShiDetailActivity extends Activity {

    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private WebView chengguo, tese, rongyu;
    private ImageView img;
    private CheckBox like;
    /**
     * Overwritten in onCreate, so it is null when the Intent has no "photo" extra.
     */
    private String photo = "";
    private String url = DataUtil.urlBase + "/api.recommend.goodTeacherSummary.do?goodTeacherId=";
    /**
     * Kept without the id; addLike appends tid and the IP on each call instead of changing this
     * field.
     */
    private String url_addZan = DataUtil.urlBase + "/api.recommend.goodTeacherClick.do?goodTeacherId=";
    private HttpUtil httpUtil = new HttpUtil();
    private HttpUtil likeHttp = new HttpUtil();
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_shi_detail);
        photo = getIntent().getStringExtra("photo");
        tid = getIntent().getStringExtra("tid");
        // For tid "7" the summary request targets
        // .../api.recommend.goodTeacherSummary.do?goodTeacherId=7.
        url = url + tid;
        initView();
        setImage();
        setData();
    }

    public void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        img = (ImageView) findViewById(R.id.photo);
        chengguo = (WebView) findViewById(R.id.chengguo);
        like = (CheckBox) findViewById(R.id.like);
        like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked sends a request; unchecking does nothing, so every
                // check after an uncheck sends another like.
                if (isChecked) {
                    //添加点赞
                    addLike();
                }
            }
        });
        tese = (WebView) findViewById(R.id.tese);
        rongyu = (WebView) findViewById(R.id.rongyu);
    }

    public void addLike() {
        // With tid "7" the string is url_addZan + "7&ip=" + the getIP result, and it is passed
        // through UrlUtils.getUrl before sending.
        String likeUrl = url_addZan + tid + "&ip=" + DataUtil.getIP(this);
        // Listeners are registered again on every like, replacing the previous ones on likeHttp.
        likeHttp.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(MinShiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        likeHttp.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                if (GsonUtil.getString(result, "status").equals("0")) {
                    Toast.makeText(MinShiDetailActivity.this, "已赞", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MinShiDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        likeHttp.sendByGet(UrlUtils.getUrl(likeUrl));
    }

    public void setData() {

        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(MinShiDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                if (GsonUtil.getString(result, "status").equals("0")) {
                    MingShiObj obj = GsonUtil.getInstance().fromJson(result, MingShiObj.class);
                    if (obj != null) {
                        tv1.setText(obj.getObj().getTeaname());
                        // tv2 is cleared to empty text on each successful load.
                        tv2.setText("");
                        tv3.setText(obj.getObj().getTeacoursename());
                        tv4.setText(obj.getObj().getFromschoolname());
                        tv5.setText(obj.getObj().getJlinian());
                        tv6.setText("关注度:" + obj.getObj().getTdianzan());
                        // The three long fields go into WebViews through ActivityUtil.addWebView
                        // instead of TextViews.
                        ActivityUtil.addWebView(chengguo, obj.getObj().getJchengguo());
                        ActivityUtil.addWebView(tese, obj.getObj().getJtedian());
                        ActivityUtil.addWebView(rongyu, obj.getObj().getTrongyu());
                    }
                } else {
                    Toast.makeText(MinShiDetailActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        Log.e("teacher", url);
        httpUtil.sendByGet(url);
    }

    public void setImage() {
        String url_temp = this.photo;
        // Values that contain "http" anywhere are used as they are; others get DataUtil.imgBase
        // prepended, e.g. "a/b.jpg" becomes imgBase + "a/b.jpg".
        if (photo != null && photo.indexOf("http") == -1) {
            url_temp = DataUtil.imgBase + photo;
        }
        Log.e("img:", "--" + url_temp);
        // The image is resized to 200x200 and centre-cropped, with empty_photo shown until it
        // loads.
        Picasso
                .with(this)
                .load(url_temp)
                .resize(200, 200)
                .placeholder(getResources().getDrawable(R.drawable.empty_photo))
                .centerCrop()
                .into(img);
    }

}
