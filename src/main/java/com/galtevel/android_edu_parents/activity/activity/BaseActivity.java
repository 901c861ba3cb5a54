package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;

/**
 * 所有页面的基类. Subclasses call JPushInterface.onPause/onResume themselves.
 */
public class BaseActivity extends Activity {
}
