/*
 * Lets the user post a question about one of a student's courses. onCreate reads the student id,
 * builds the loading dialog, wires the two buttons and immediately fetches the student's course
 * list. A status of "0" turns that list into the course picker popup. Tapping choose opens the
 * picker once it exists; tapping add shows the dialog and calls addCourse, which posts the title,
 * description and chosen course. A successful post shows a toast and closes the screen, while any
 * other status shows the server's msg and keeps it open.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.CourseList;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.popwindow.YiNanCoursePopwindow;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

public class AddYiNanActivity extends BaseActivity implements View.OnClickListener {
    private String stuid;
    private TextView choose;
    private TextView add;
    private EditText des;
    private EditText title;
    private LoadingDialog loadingDialog;
    //获取课程列表
    private String course_url = DataUtil.urlBase+"/api.yinanfankui.queryStudentCourse.do?studentId=";
    private YiNanCoursePopwindow yiNanCoursePopwindow = null;
    /**
     * Each request has its own HttpUtil, so the listeners set for the course query and for the
     * post never replace each other.
     */
    private HttpUtil course = new HttpUtil();
    private HttpUtil addcourse = new HttpUtil();
    //发布留言
    private String add_url = DataUtil.urlBase+"/api.yinanfankui.studentQuestion.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yi_nan);
        // The id goes into both the course query URL and the post body. If the extra is absent,
        // string concatenation puts the text "null" into the URL.
        stuid = getIntent().getStringExtra("stuid");
        // The dialog is created once and reused. onClick shows it, and every exit of addCourse
        // dismisses it: the missing-picker return, the failure callback and the success callback.
        loadingDialog = new LoadingDialog(this,"发布中");
        initView();
        getCourse();
    }

    public void initView(){
        choose = (TextView)findViewById(R.id.choose);
        choose.setOnClickListener(this);
        add = (TextView)findViewById(R.id.add);
        add.setOnClickListener(this);
        des  = (EditText)findViewById(R.id.des);
        title  = (EditText)findViewById(R.id.title);
    }

    private void getCourse(){
        course.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(AddYiNanActivity.this,"服务器异常，请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        course.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // Only status "0" builds the picker. Any other status leaves yiNanCoursePopwindow
                // null, so choose does nothing and add stops with the choose-a-course toast.
                if(GsonUtil.getString(result,"status").equals("0")) {
                    CourseList cl = GsonUtil.getInstance().fromJson(result, CourseList.class);
                    yiNanCoursePopwindow = new YiNanCoursePopwindow(AddYiNanActivity.this, cl.getList());
                }
            }
        });
        // Both listeners are registered before the request is sent, so they are in place when the
        // response arrives.
        course.sendByGet(course_url+stuid);
    }

    /**
     * Posts the question as form fields. courseId is whatever the picker reports as selected, and
     * userId is the idcode of the first entry in DataUtil.pd's list. Nothing is sent before the
     * picker exists.
     */
    private void addCourse(){
        if(yiNanCoursePopwindow==null){
            loadingDialog.dismiss();
            Toast.makeText(this,"请选择课程",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("courseId",yiNanCoursePopwindow.getFlag());
        requestParams.addBodyParameter("studentId",stuid);
        requestParams.addBodyParameter("title",title.getText().toString());
        requestParams.addBodyParameter("desc",des.getText().toString());
        requestParams.addBodyParameter("userId",DataUtil.pd.getObj().get(0).getIdcode());
        addcourse.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(AddYiNanActivity.this,"服务器异常，请检查网络",Toast.LENGTH_SHORT).show();
            }
        });
        addcourse.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                loadingDialog.dismiss();
                if(GsonUtil.getString(result,"status").equals("0")) {
                    CourseList cl = GsonUtil.getInstance().fromJson(result, CourseList.class);
                    yiNanCoursePopwindow = new YiNanCoursePopwindow(AddYiNanActivity.this, cl.getList());
                    Toast.makeText(AddYiNanActivity.this,"发布成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    // A non-zero status shows the server's msg field and leaves the form filled
                    // in, so the user can send it again.
                    Toast.makeText(AddYiNanActivity.this,GsonUtil.getString(result,"msg"),Toast.LENGTH_SHORT).show();
                }
            }
        });
        addcourse.sendByPost(add_url,requestParams);
    }

    protected void onPause() {
        super.onPause();
        // The pause and resume are reported to JPush alongside the activity's own lifecycle.
        JPushInterface.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.choose:
                // The picker is anchored to the choose view. A tap before the course list has
                // loaded is ignored.
                if(yiNanCoursePopwindow!=null)
                yiNanCoursePopwindow.show(choose);
                break;
            case R.id.add:
                // The dialog is shown before addCourse runs, because each of addCourse's outcomes
                // is responsible for dismissing it.
                loadingDialog.show();
                addCourse();
                break;
        }
    }

}
