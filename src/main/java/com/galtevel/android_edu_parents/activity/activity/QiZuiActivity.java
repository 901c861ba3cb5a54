/*
 * Shows a simple chat-like screen: a fixed SpeakOneView on top, followed by one SpeakTwoView for
 * each message in the static list PojoList.qiZuiVos. Because that list is static, messages typed
 * here stay for the life of the process and reappear when the screen is opened again. Tapping add
 * appends the typed text to both the list and the layout, then scrolls to the bottom.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.SpeakOneView;
import com.galtevel.android_edu_parents.activity.ownview.SpeakTwoView;
import com.galtevel.android_edu_parents.activity.pojo.PojoList;
import com.galtevel.android_edu_parents.activity.pojo.QiZuiVo;

public class QiZuiActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout data;
    private Button add;
    private EditText info;
    private ScrollView scro_talk;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_zui);
        data = (LinearLayout) findViewById(R.id.data);
        add = (Button) findViewById(R.id.add);
        add.setOnClickListener(this);
        info = (EditText) findViewById(R.id.info);
        scro_talk = (ScrollView) findViewById(R.id.scro_talk);
        // The scroll is posted rather than run at once so it happens after the views added by
        // setData are laid out; run directly, fullScroll would use the old content height.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scro_talk.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        setData();
    }

    public void setData() {
        SpeakOneView speakOneView = new SpeakOneView(QiZuiActivity.this);
        data.addView(speakOneView);
        // Adds one default reply when the shared list is empty, so the screen never shows the top
        // bubble alone.
        if (PojoList.qiZuiVos.size() == 0) {
            PojoList.qiZuiVos.add(new QiZuiVo("那就好好珍惜时间哦"));
        }
        for (QiZuiVo ll : PojoList.qiZuiVos) {
            SpeakTwoView speakTwoView = new SpeakTwoView(QiZuiActivity.this);
            speakTwoView.setText(ll.getContent());
            data.addView(speakTwoView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Input is not checked, so tapping add with an empty field adds a blank bubble.
                PojoList.qiZuiVos.add(new QiZuiVo(info.getText().toString()));
                SpeakTwoView speakTwoView = new SpeakTwoView(this);
                speakTwoView.setText(info.getText().toString());
                info.setText("");
                data.addView(speakTwoView);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scro_talk.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes pause and resume to JPush so it can track this screen's lifecycle.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
