/*
 * Shows the activity_zai_xian_ti layout and calls setChoose on the DayWorkView it contains.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;

/**
 * 功能 在线考试
 */
public class ZaiXianTiActivity extends BaseActivity {

    private DayWorkView top3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zai_xian_ti);
        initView();
    }

    public void initView(){
        top3 = (DayWorkView) findViewById(R.id.daywork);
        // Needs setContentView to have run first, so that findViewById finds the daywork view.
        top3.setChoose();
    }
}
