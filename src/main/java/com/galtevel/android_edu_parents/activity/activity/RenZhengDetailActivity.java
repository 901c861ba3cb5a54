/*
 * Student detail hub: shows a student's name, school-and-class line and photo from Intent extras,
 * then routes taps to other screens. Each shortcut packs the student id, and for some screens more
 * extras, into a String map handed to ActivityUtil.exchangeActivityWithData. Icons and their text
 * labels come in pairs that open the same screen: img1/tv1 the work list, img2/tv2 today's
 * courses, img3/tv3 YiNanActivity, img4/tv4 GongGaoActivity. On every resume a guide image may be
 * added, based on a stored preference.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.CircleImageView;
import com.galtevel.android_edu_parents.activity.ownview.FlagPopwindow;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class RenZhengDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * img3 is a LinearLayout while the other three are ImageViews, though all four only act as
     * click targets.
     */
    private ImageView img1,img2,img4;
    private LinearLayout img3;
    private TextView qingjia;
    private LinearLayout xingzong,tongzhi_search,flag;
    private String stuid,idcode;
    private String sname,sbanji,sxuexiao,info,photo;
    private TextView name,banji;
    private TextView textView1,textView2,textView3,textView4;
    private LoadingDialog loadingDialog;
    private CircleImageView iv_photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_detail);
        // All six extras are read before initView, which puts name and info into their views;
        // missing ones stay null.
        stuid = getIntent().getStringExtra("stuid");
        idcode = getIntent().getStringExtra("idcode");
        sname = getIntent().getStringExtra("name");
        sbanji = getIntent().getStringExtra("banji");
        sxuexiao = getIntent().getStringExtra("xuexiao");
        photo = getIntent().getStringExtra("photo");
        // Joined with a dash, e.g. school "一中" and class "三班" give "一中—三班"; a missing extra shows
        // up as the text "null".
        info = sxuexiao + "—" + sbanji;
        Log.e("stuid:",""+ stuid);
        initView();
        setImg(photo);
    }

    /**
     * Picasso loads the URL asynchronously, showing empty_photo until it arrives, then scales it
     * to 100×100 pixels cropped from the centre into the round view.
     */
    public void setImg(String photo) {
        Picasso.with(this).load(photo)
                .resize(100,100)
                .placeholder(getResources().getDrawable(R.drawable.empty_photo))
                .centerCrop()
                .into(iv_photo);
    }

    public void initView() {
        // iv_photo is found first because setImg, called right after initView, loads into it.
        iv_photo = (CircleImageView) findViewById(R.id.iv_photo);
        loadingDialog = new LoadingDialog(this,"");
        qingjia = (TextView) findViewById(R.id.qingjia);
        qingjia.setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);
        name.setText(sname);
        banji = (TextView) findViewById(R.id.info);
        banji.setText(info);

        xingzong = (LinearLayout) findViewById(R.id.xingzong);
        xingzong.setOnClickListener(this);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (LinearLayout) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img1.setOnClickListener(this);
        img3.setOnClickListener(this);
        img2.setOnClickListener(this);
        img4.setOnClickListener(this);

        textView1 = (TextView) findViewById(R.id.tv1);
        textView2 = (TextView) findViewById(R.id.tv2);
        textView3 = (TextView) findViewById(R.id.tv3);
        textView4 = (TextView) findViewById(R.id.tv4);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        flag = (LinearLayout) findViewById(R.id.flag);
        flag.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The leave screen gets the student id under the key SendID rather than stuid, plus
            // name, class, school and photo.
            case R.id.qingjia:
                Map<String,String> datas = new HashMap<>();
                datas.put("name",sname);
                datas.put("banji",sbanji);
                datas.put("xuexiao",sxuexiao);
                datas.put("SendID",stuid);
                datas.put("photo",photo);

                ActivityUtil.exchangeActivityWithData(this,QingJiaListActivity.class,datas,false);
                break;
            // XueShengXingZongActivity gets the same keys as the leave screen except photo.
            case R.id.xingzong:
                Map<String,String> data2 = new HashMap<>();
                data2.put("SendID",stuid);
                data2.put("name",sname);
                data2.put("banji",sbanji);
                data2.put("xuexiao",sxuexiao);
                ActivityUtil.exchangeActivityWithData(this,XueShengXingZongActivity.class,data2,false);
                break;
            // The image and text targets build identical maps, so changing one route means
            // changing its twin too.
            case R.id.img1:
                // start activity
                Map<String,String> map2 = new HashMap<>();
                map2.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,WorkListActivity.class,map2,false);
                break;
            case R.id.img2:
                Map<String,String> map3 = new HashMap<>();
                map3.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,TodayCourseActivity.class,map3,false);
                break;
            case R.id.img3:
                Map<String,String> map4 = new HashMap<>();
                map4.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,YiNanActivity.class,map4,false);
                break;
            // GongGaoActivity is the only target also given idcode, from both the icon and the
            // label.
            case R.id.img4:
                // start activity
                Map<String,String> map5 = new HashMap<>();
                map5.put("stuid",stuid);
                map5.put("idcode",idcode);
                ActivityUtil.exchangeActivityWithData(this,GongGaoActivity.class,map5,false);
                break;
            case R.id.tv1:
                // start activity
                Map<String,String> map6 = new HashMap<>();
                map6.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,WorkListActivity.class,map6,false);
                break;
            case R.id.tv2:
                // start activity
                Map<String,String> map7 = new HashMap<>();
                map7.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,TodayCourseActivity.class,map7,false);
                break;
            case R.id.tv3:
                Map<String,String> map8 = new HashMap<>();
                map8.put("stuid",stuid);
                ActivityUtil.exchangeActivityWithData(this,YiNanActivity.class,map8,false);
                break;
            case R.id.tv4:
                Map<String,String> map9 = new HashMap<>();
                map9.put("stuid",stuid);
                map9.put("idcode",idcode);
                ActivityUtil.exchangeActivityWithData(this,GongGaoActivity.class,map9,false);
                break;

            case R.id.flag:
                // Shows a popup from FlagPopwindow with the fixed text "已离校" and this student's
                // id.
                new FlagPopwindow(this).showFlag("已离校",stuid);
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
        // The guide image is added when the preference read with "direct" and "direct2" is absent
        // or "0"; this check runs on every resume, not just the first.
        if (ShareParenceUtil.getInfo(this,"direct","direct2") == null ||
                ShareParenceUtil.getInfo(this,"direct","direct2").equals("0")) {
            ActivityUtil.addOneGuidImage(this);
        }
        JPushInterface.onResume(this);
    }
}
