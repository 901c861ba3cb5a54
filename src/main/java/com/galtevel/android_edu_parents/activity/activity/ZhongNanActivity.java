/*
 * Screen that shows the activity_zhong_nan layout and adds nothing beyond the base activity's
 * behaviour.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;

import com.galtevel.android_edu_parents.R;

public class ZhongNanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_nan);
    }
}
