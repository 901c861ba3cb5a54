/*
 * Shows the layout activity_update_nicke_name and nothing more: it has no listeners, no data
 * loading and no state.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galtevel.android_edu_parents.R;

//修改昵称页面
public class UpdateNickeNameActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nicke_name);
    }
}
