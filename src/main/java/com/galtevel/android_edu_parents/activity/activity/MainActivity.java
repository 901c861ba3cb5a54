/*
 * Builds the main screen as a FragmentTabHost with five fragment tabs, after the saved user and
 * tags are restored. The host is kept in a static field so that other screens can switch tabs
 * through getTabHost, as OwnActivity does on logout.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.fragment.DiaochaZhengxunFragment;
import com.galtevel.android_edu_parents.activity.fragment.IndexFragment;
import com.galtevel.android_edu_parents.activity.fragment.NewsFragment;
import com.galtevel.android_edu_parents.activity.fragment.OwnFragment;
import com.galtevel.android_edu_parents.activity.fragment.TuijianFragment;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;

/**
 * 主页面: five tabs, 0 首页, 1 小喇叭, 2 推荐, 3 调查征询, 4 我的. At start the saved login is
 * restored.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The tab whose page was built last; each tab's fragment sets it.
     */
    public static int flag;
    /**
     * Static, so getTabHost returns the host of the most recently created MainActivity, and null
     * before any has run onCreate.
     */
    private static FragmentTabHost tabHost;

    public static TabHost getTabHost() {
        return tabHost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored user and tags are loaded before any tab is added, ahead of every tab's
        // fragment.
        ShareParenceUtil.getUser(this);
        ShareParenceUtil.getTags(this);
        setContentView(R.layout.activity_main);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        String[] labels = {"首页", "小喇叭", "推荐", "调查征询", "我的"};
        Class[] pages = {IndexFragment.class, NewsFragment.class, TuijianFragment.class,
                DiaochaZhengxunFragment.class, OwnFragment.class};
        // labels and pages are parallel arrays and must keep the same order; each tab's tag is its
        // index as a string, "0" to "4".
        for (int i = 0; i < pages.length; i++) {
            tabHost.addTab(tabHost.newTabSpec("" + i).setIndicator(labels[i]), pages[i], null);
        }
    }
}
