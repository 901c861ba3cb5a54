/*
 * Form that adds a student locally. Tapping ok builds a Student from the four text fields, gives
 * it an id from DataUtil.getID(), appends it to the static PojoList.stus list and closes the
 * screen. No request is sent and the fields are not checked, so blank fields are stored as empty
 * strings.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Student;
import com.galtevel.android_edu_parents.activity.pojo.PojoList;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

public class AddXueShengActivity extends BaseActivity implements View.OnClickListener {

    private Button ok;
    private EditText stuname, stuxuecode, stuxuexiao, stuclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_xue_sheng);
        initView();
    }

    public void initView() {
        stuname = (EditText) findViewById(R.id.stuname);
        stuxuecode = (EditText) findViewById(R.id.stuxuecode);
        stuxuexiao = (EditText) findViewById(R.id.stuxuexiao);
        stuclass = (EditText) findViewById(R.id.stuclass);
        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    /**
     * Pause and resume are reported to JPush, as on the other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                Student stu = new Student();
                stu.setClassname(stuclass.getText().toString());
                stu.setSchoolname(stuxuexiao.getText().toString());
                stu.setSchoolcensus(stuxuecode.getText().toString());
                stu.setStuname(stuname.getText().toString());
                stu.setIdcode(DataUtil.getID());
                // PojoList.stus is static, so the new student stays visible to other screens after
                // this one finishes.
                PojoList.stus.add(stu);
                finish();
                break;
        }
    }
}
