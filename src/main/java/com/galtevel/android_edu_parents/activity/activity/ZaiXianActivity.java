/*
 * Menu screen whose two views open other screens: the znan layout starts ZhongNanActivity and the
 * zaixianBtn button starts ZaiXianTiActivity.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;

/**
 * 功能 在线考试
 */
public class ZaiXianActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout znan;
    private Button zaixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zai_xian);
        initView();
    }

    public void initView(){
        znan = (RelativeLayout) findViewById(R.id.znan);
        // Both views share this activity as their listener; onClick tells them apart by view id.
        znan.setOnClickListener(this);

        zaixian = (Button) findViewById(R.id.zaixianBtn);
        zaixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.znan:
                ActivityUtil.exchangeActivity(this,ZhongNanActivity.class);
                break;
            case R.id.zaixianBtn:  //去往在线考试
                ActivityUtil.exchangeActivity(this,ZaiXianTiActivity.class);
                break;
        }
    }
}
