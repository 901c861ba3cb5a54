package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.galtevel.android_edu_parents.R;

/**
 * Shows the page whose address comes in the extra "net".
 */
public class NewDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        ((WebView) findViewById(R.id.wb)).loadUrl(getIntent().getStringExtra("net"));
    }
}
