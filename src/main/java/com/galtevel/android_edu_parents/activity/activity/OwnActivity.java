/*
 * Shows the parent's display name, four menu rows that each open another screen, and a logout
 * control. Logout wipes the stored user and tags and their in-memory copies, moves the main tab
 * host back to its first tab, and closes this screen.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.ParentObj;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;

/**
 * 个人中心: the parent's name, 设置, 成绩查询, 七嘴八舌, 在线测试, and 退出登录.
 */
public class OwnActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_page);
        if (DataUtil.isLogin()) {
            // Only the first ParentObj is used. Its nickname is preferred, and truname is the
            // fallback when nickname is null.
            ParentObj p = DataUtil.pd.getObj().get(0);
            ((TextView) findViewById(R.id.nickname)).setText(p.getNickname() != null ? p.getNickname() : p.getTruname());
        }
        // ids and texts are parallel arrays, and row i gets texts[i], so both arrays must keep the
        // same length and order.
        int[] ids = {R.id.set, R.id.grade, R.id.qizui, R.id.zaixian};
        String[] texts = {"设置", "成绩查询", "七嘴八舌", "在线测试"};
        for (int i = 0; i < ids.length; i++) {
            TiaoMuView row = (TiaoMuView) findViewById(ids[i]);
            row.setText(texts[i]);
            row.setOnClickListener(this);
        }
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set:
                ActivityUtil.exchangeActivity(this, SetActivity.class);
                break;
            case R.id.grade:
                ActivityUtil.exchangeActivity(this, GradeSearchActivity.class);
                break;
            case R.id.qizui:
                ActivityUtil.exchangeActivity(this, QiZuiActivity.class);
                break;
            case R.id.zaixian:
                ActivityUtil.exchangeActivity(this, ZaiXianActivity.class);
                break;
            case R.id.logout:
                ShareParenceUtil.clearInfo(this);
                ShareParenceUtil.clearTags(this);
                DataUtil.pd = null;
                DataUtil.tags.clear();
                // The clearing steps come first. Then the tab host is set to tab 0 (首页) before
                // finish, so the user lands on the home tab.
                MainActivity.getTabHost().setCurrentTab(0);
                finish();
                break;
        }
    }
}
