/*
 * Screen for filing a leave request for one student. onCreate reads the student id, name, class,
 * school and photo from the intent, shows them and loads the photo. Tapping the button checks that
 * the start date is before the end date and that a reason is given. It then disables the button,
 * shows the dialog and sends the request as a GET whose query string carries the fields. On status
 * "0" it opens QingJiaListActivity for the same student and finishes; any reply or failure
 * re-enables the button and clears the in-flight flag.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.AddQingJiaView;
import com.galtevel.android_edu_parents.activity.ownview.CircleImageView;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.UrlUtils;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建请假单
 */
public class AddQingJiaActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView circleImageView;
    private LinearLayout data;
    private AddQingJiaView type;
    private AddQingJiaView start_time;
    private AddQingJiaView end_time;
    private AddQingJiaView reason;
    private Button add;
    private String sid;
    private LoadingDialog loadingDialog;
    /**
     * In-flight flag: 1 while a request is out, 0 otherwise; set just before sendByGet and cleared
     * in both listeners.
     */
    private int i = 0;
    /**
     * Overwritten in onClick with the full query URL built from urlPost.
     */
    private String url = DataUtil.urlBase+"/api.leave.addLeave.do?";
    private String urlPost=DataUtil.urlBase+"/api.leave.addLeave.do";
    private HttpUtil httpUtil = new HttpUtil();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:MM");
    private String sname;
    private String sbanji;
    private String sxuexiao;
    private String info;
    private TextView name, banji;
    private String photo ;
    private String stuid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qing_jia);
        sid = getIntent().getStringExtra("SendID");
        // When the intent has no SendID, a fixed id is used instead.
        if(sid==null)
            sid="2011230453985938433";
        loadingDialog = new LoadingDialog(this, "");
        data = (LinearLayout) findViewById(R.id.data);
        sname = getIntent().getStringExtra("name");
        sbanji = getIntent().getStringExtra("banji");
        sxuexiao = getIntent().getStringExtra("xuexiao");
        photo = getIntent().getStringExtra("photo");
        i = 0;
        // School and class are joined as school-class for the info line; a missing extra shows as
        // the text null, since string concatenation turns null into "null".
        info = sxuexiao+"-"+sbanji;
        initView();
        setPhoto();
    }

    /**
     * A photo value with no "http" anywhere is treated as a relative path and prefixed with
     * DataUtil.imgBase, so a value a/b.jpg becomes imgBase followed by a/b.jpg, while a full URL
     * loads as it is. Picasso resizes it to 100 by 100, center-crops it, and shows empty_photo
     * until it loads.
     */
    public void setPhoto(){
        String url_temp = photo;
        if(photo!=null&&photo.indexOf("http")==-1){
            url_temp=DataUtil.imgBase+photo;
        }

        Log.e("img:","--"+url_temp);
        Picasso.with(this).
                load(url_temp).
                resize(100, 100).
                placeholder(getResources().getDrawable(R.drawable.empty_photo)).
                centerCrop().into(circleImageView);
    }
    public void initView() {
        circleImageView = (CircleImageView) findViewById(R.id.iv_photo);
        type = (AddQingJiaView) findViewById(R.id.type);
        start_time = (AddQingJiaView) findViewById(R.id.start_time);
        end_time = (AddQingJiaView) findViewById(R.id.end_time);
        reason = (AddQingJiaView) findViewById(R.id.reason);
        add = (Button) findViewById(R.id.btn);
        add.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        name.setText(sname);
        banji = (TextView) findViewById(R.id.info);
        banji.setText(info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Dates are compared through DataUtil.getDATAFromString; equal start and end fail
                // before() and get the time-error toast.
                if (DataUtil.getDATAFromString(start_time.getTime()).before(DataUtil.getDATAFromString(end_time.getTime()))) {
                    if (reason.getReason() != null && reason.getReason().length() > 0) {
                        // The button is disabled and the dialog shown before any request is built,
                        // which is why both listeners undo them.
                        add.setEnabled(false);
                        loadingDialog.show();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("census", sid);
                        params.addBodyParameter("reason", reason.getReason());
                        String style;
                        // Only the exact label 病假 maps to style 0; every other type label maps to
                        // 1.
                        if (type.getType().equals("病假")) {
                            style="0";
                            params.addBodyParameter("style", "0");
                        } else {
                            style="1";
                            params.addBodyParameter("style", "1");
                        }
                        try {
                            params.addBodyParameter("firsttime", start_time.getTime() + " 00:00:00");
                            params.addBodyParameter("lasttime", start_time.getTime() + " 00:00:00");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        params.addBodyParameter("beizhu", "");
                        params.addBodyParameter("sptime", "");
                        httpUtil.setFailListener(new HttpUtil.FailListener() {
                            @Override
                            public void Fail() {
                                i=0;
                                add.setEnabled(true);
                                loadingDialog.dismiss();
                                Toast.makeText(AddQingJiaActivity.this, "获取失败，服务器异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                            @Override
                            public void Success(String result) {
                                // Any reply, success or not, dismisses the dialog, re-enables the
                                // button and clears the flag before the status is read.
                                loadingDialog.dismiss();
                                add.setEnabled(true);
                                i = 0;
                                if (GsonUtil.getString(result, "status").equals("0")) {
                                    Toast.makeText(AddQingJiaActivity.this, GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                                    // The student's id, name, class and school are passed on so
                                    // the list screen opens for the same student.
                                    Map<String,String> data=new HashMap<>();
                                    data.put("SendID",sid);
                                    data.put("name",sname);
                                    data.put("banji",sbanji);
                                    data.put("xuexiao",sxuexiao);
                                    ActivityUtil.exchangeActivityWithData(AddQingJiaActivity.this,QingJiaListActivity.class,data,false);
                                    finish();
                                } else {
                                    Toast.makeText(AddQingJiaActivity.this,GsonUtil.getString(result, "msg"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        try {
                            // Only the reason is URL-encoded; the dates are appended as they are,
                            // each followed by a space and 00:00:00. If encoding throws, url keeps
                            // its previous value, which the send below still uses.
                            url=urlPost+"?census="+sid+"&reason="+URLEncoder.encode(reason.getReason(),"UTF-8")+"&style="+style+"&firsttime="+start_time.getTime()+" 00:00:00&lasttime="+end_time.getTime()+" 00:00:00&beizhu=123" +
                                    "&sptime=2015-11-29%2021:16:56.451";
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            String url2=DataUtil.urlBase+"/api.leave.addLeave.do?census="+sid+"&reason="+reason.getReason()+"&style="+style+"&firsttime=2015-11-29%2021:16:56.451%20&lasttime=2015-11-29%2021:16:56.451%20&beizhu=sdad&sptime=2015-11-29%2021:16:56.451";
                            // only one request at a time; reset when the answer comes
                            if (i == 0) {
                                i =1;
                                // The URL is passed through UrlUtils.getUrl before sending.
                                httpUtil.sendByGet(UrlUtils.getUrl(url));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        // Without a reason nothing is sent and the button stays enabled.
                        Toast.makeText(this,"请输入请假理由",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this,"请正确选择时间",Toast.LENGTH_SHORT).show();
                }
        }


    }

    /**
     * Pause and resume are reported to JPush so its usage statistics follow this screen.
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
}
