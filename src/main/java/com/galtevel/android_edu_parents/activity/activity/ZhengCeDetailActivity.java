/*
 * Runs a questionnaire: it loads a survey's questions, shows one question per pager page and posts
 * the chosen answers. onCreate builds the question URL from the "SendID" extra and, when logged
 * in, the user id; initView shows the loading dialog and starts getList. getList, for logged-in
 * users, first fetches the user's survey list so each page can show its survey's header and
 * summary, and only then calls getDetail, which inflates the pages. The Previous/Next buttons move
 * the shared page index and changePage restyles them; on the last page Next calls ok, which
 * serialises every answer view and posts it. All requests go through the single httpUtil, whose
 * listeners are replaced before each send.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.WenJuanList;
import com.galtevel.android_edu_parents.activity.domain.WenJuanObj;
import com.galtevel.android_edu_parents.activity.domain.WenTi;
import com.galtevel.android_edu_parents.activity.domain.WenTiList;
import com.galtevel.android_edu_parents.activity.ownview.DayWorkView;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.NoScrollViewPager;
import com.galtevel.android_edu_parents.activity.ownview.WenTiView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.ZhengCeUtil;
import com.lidroid.xutils.http.RequestParams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 政策调研详情
 */
public class ZhengCeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages are switched through setCurrentItem from the button handlers.
     */
    private NoScrollViewPager mPager;//页卡内容
    private Button next, old;
    private LayoutInflater mInflater;
    private List<View> listPages;
    private LinearLayout data;
    /**
     * Question-list endpoint; the survey id, and the userId when logged in, are appended exactly
     * once in onCreate.
     */
    private String url = DataUtil.urlBase + "/api.zhengcediaocha.questionList.do?WenJuanId=";
    private HttpUtil httpUtil = new HttpUtil();
    /**
     * Survey id taken from the "SendID" extra; it selects the questions and is sent as
     * DiaochaBiaoId on submit.
     */
    private String zid = "2c430e4b0fed44e39c3933c32bf86b62";
    private LoadingDialog loadingDialog;
    /**
     * Zero-based index of the current question, shared by the button handlers, changePage and the
     * page listener.
     */
    private int page = 0;
    /**
     * Placeholder count until getDetail sets it to the real question count; changePage and onClick
     * treat all_Page - 1 as the last (submit) page.
     */
    private int all_Page = 100;//默认页数
    private String ok_url;
    /**
     * Stays null until getList gets status "0"; each question looks up its survey here by id.
     */
    List<WenJuanObj> wenJuanList;
    /**
     * The user's survey list as one page of up to 1000 rows; the user id is appended in getList.
     */
    private String list_url = DataUtil.urlBase + "/api.zhengcediaocha.dianchalist.do?curPageNum=1&rowOfPage=1000&userId=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zheng_ce_detail);
        // Without the extra, a fixed default survey id is used.
        zid = getIntent().getStringExtra("SendID");
        if (zid == null) {
            zid = "2c430e4b0fed44e39c3933c32bf86b62";
        }
        // Logged-out users request the questions by survey id alone; logged-in users also send the
        // id code of the first object in DataUtil.pd.
        if (!DataUtil.isLogin()) {
            url += zid;
        } else {
            url += zid + "&userId=" + DataUtil.pd.getObj().get(0).getIdcode();
        }
        Log.e("url__", url);
        // Order matters: initPagerView creates listPages and the inflater that the request
        // callbacks use, and initView binds the buttons that changePage restyles.
        initPagerView();
        initView();
        // With no pages yet, this takes the page == 0 branch: Next reads "下一题" and Previous is
        // hidden.
        changePage();
    }

    /**
     * Styles the two buttons from page and all_Page. With all_Page = 3: page 0 shows only Next;
     * page 1 shows both; page 2 shows both, with Next reading "提交" in orange.
     */
    public void changePage() {
        Log.e("page", page + "," + all_Page);
        // A single page skips the index checks and offers only the submit button.
        if (listPages.size() == 1) {
            next.setVisibility(View.VISIBLE);
            old.setVisibility(View.GONE);
            next.setText("提交");
            next.setBackgroundResource(R.color.orangeBtn);
        } else {
            if (page == 0) {
                next.setVisibility(View.VISIBLE);
                next.setText("下一题");
                next.setBackgroundResource(R.color.top_background);
                old.setVisibility(View.GONE);
            } else if (page > 0 && page < all_Page - 1) {
                next.setVisibility(View.VISIBLE);
                next.setText("下一题");
                next.setBackgroundResource(R.color.top_background);
                old.setVisibility(View.VISIBLE);
            } else if (page == all_Page - 1) {
                next.setVisibility(View.VISIBLE);
                old.setVisibility(View.VISIBLE);
                next.setText("提交");
                next.setBackgroundResource(R.color.orangeBtn);
            }
        }
    }

    /**
     * 初始化ViewPager
     */
    public void initPagerView() {
        mPager = (NoScrollViewPager) findViewById(R.id.vPager_question);
        listPages = new ArrayList<>();
        mInflater = getLayoutInflater();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        old = (Button) findViewById(R.id.old);
        old.setOnClickListener(this);
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, "");
        // The dialog is dismissed by whichever request callback runs.
        loadingDialog.show();
        data = (LinearLayout) findViewById(R.id.data);
        getList();
    }

    public void getList() {
        if (DataUtil.isLogin()) {
            String temp = list_url + DataUtil.pd.getObj().get(0).getIdcode();
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    loadingDialog.dismiss();
                    String tempStatus = GsonUtil.getString(result, "status");
                    if (tempStatus.equals("0")) {
                        WenJuanList went = GsonUtil.getInstance().fromJson(result, WenJuanList.class);
                        wenJuanList = went.getList();
                    }
                    // getDetail starts from both callbacks, so the questions still load when the
                    // list fails, and the two requests never share the same httpUtil at once.
                    getDetail();
                }
            });
            httpUtil.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    loadingDialog.dismiss();
                    getDetail();
                    Toast.makeText(ZhengCeDetailActivity.this, "请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
            Log.e("list_1", temp);
            httpUtil.sendByGet(temp);
        } else {
            getDetail();
        }
    }

    List<WenTiView> wenTiViews = new ArrayList<>();
    List<DayWorkView> dayWorkViews = new ArrayList<>();

    /**
     * Fetches the questions and, on status "0", builds one page plus one answer view per question,
     * then sets the adapter and restyles the buttons.
     */
    public void getDetail() {
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                loadingDialog.dismiss();
                Log.e("result:", result);
                String state = GsonUtil.getString(result, "status");
                int i = 1;
                if (state.equals("0")) {
                    WenTiList wenTiList = GsonUtil.getInstance().fromJson(result, WenTiList.class);
                    // For example, 5 questions give all_Page = 5, so index 4 is the submit page.
                    all_Page = wenTiList.getList().size();
                    if (wenTiList != null) {
                        for (WenTi w : wenTiList.getList()) {
                            Log.e("w_question", w.getScontent());
                            // Each question gets its own page inflated from page_question_item.
                            View pager = mInflater.inflate(R.layout.page_question_item, null);
                            LinearLayout content = (LinearLayout) pager.findViewById(R.id.content);
                            TextView title = (TextView) pager.findViewById(R.id.title);
                            TextView des = (TextView) pager.findViewById(R.id.des);

                            // Header and summary come from the survey in wenJuanList whose id
                            // matches the question's wenjuan; when none is found the layout's own
                            // text stays.
                            WenJuanObj wenJuanObj = ZhengCeUtil.findById(wenJuanList, w.getWenjuan());
                            if (wenJuanObj != null) {
                                title.setText(wenJuanObj.getSheader());
                                des.setText(wenJuanObj.getJianjie());
                            }
                            DayWorkView dayWorkView = new DayWorkView(ZhengCeDetailActivity.this);
                            if (w != null) {
                                dayWorkView.setTitle(w.getScontent());
                                dayWorkView.setXuanXiang(w.getXuanxiang());
                            }
                            content.addView(dayWorkView);
                            // The answer view fills the page content area in both directions.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            dayWorkView.setLayoutParams(layoutParams);
                            // dayWorkViews and listPages grow in step, so index page addresses
                            // both the visible page and the answer view checked and submitted
                            // later.
                            dayWorkViews.add(dayWorkView);
                            listPages.add(pager);
                            WenTiView wenTiView = new WenTiView(ZhengCeDetailActivity.this);
                            i++;
                        }
                        // The adapter is set only after every page exists.
                        mPager.setAdapter(new MyPagerAdapter(listPages));
                        mPager.setCurrentItem(0);
                    }
                    // Re-run now that listPages and all_Page are known; a single question turns
                    // Next into the submit button.
                    changePage();
                } else if (state.equals("1")) {//登录失效
                    ActivityUtil.exchangeActivity(ZhengCeDetailActivity.this, LoginActivity.class);
                    finish();
                } else {
                    // Any other status shows the status value itself.
                    Toast.makeText(ZhengCeDetailActivity.this, GsonUtil.getString(result, "status"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(ZhengCeDetailActivity.this, "请求失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        Log.e("diao_url", url);
        httpUtil.sendByGet(url);
    }

    /**
     * Only MyOnPageChangeListener updates this.
     */
    private int curIndex = 0;//记录上次选中的position

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next://下一题或者提交
                // Neither advancing nor submitting is allowed until the current question has an
                // answer, nor while no question has arrived.
                if (page >= dayWorkViews.size() || dayWorkViews.get(page).getResult() == null) {
                    Toast.makeText(this, "请选择答案", Toast.LENGTH_SHORT).show();
                } else {
                    // Advances while not on the last page; with all_Page = 3, pressing Next on
                    // page 2 submits instead.
                    if (page < all_Page - 1) {
                        page++;
                        mPager.setCurrentItem(page);
                        changePage();
                    } else {
                        ok();
                    }
                }
                break;
            case R.id.old://上一题
                // Does nothing on the first page.
                if (page > 0) {
                    page--;
                    mPager.setCurrentItem(page);
                    changePage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the answers of all question views in page order as a JSON array, with the user and
     * survey ids.
     */
    public void ok() {
        ok_url = DataUtil.urlBase + "/api.zhengcediaocha.result.do?Userid=1&DiaochaBiaoId=" + zid + "&userType=0&stCont=1234556&resultJson=";
        loadingDialog.show();
        // Status "1" means the survey was already answered and leaves the screen open; "0"
        // finishes the activity; anything else asks the user to resubmit.
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                Log.e("success_result:", result);
                loadingDialog.dismiss();
                String status = GsonUtil.getString(result, "status");
                if (status.equals("1")) {
                    Toast.makeText(ZhengCeDetailActivity.this, "您已经填过此类调查问卷了", Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    Toast.makeText(ZhengCeDetailActivity.this, "已填写完成", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ZhengCeDetailActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                loadingDialog.dismiss();
                Toast.makeText(ZhengCeDetailActivity.this, "请求失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

        JSONArray jsonArray = new JSONArray();
        List<Object> listResult = new ArrayList<>();
        // Each answer is turned into JSON by Gson and reparsed as a JSONObject; one that fails to
        // convert is logged and left out of the array.
        for (DayWorkView dayWorkView : dayWorkViews) {
            try {
                JSONObject jsonObject = new JSONObject(GsonUtil.getInstance().toJson(dayWorkView.getResult()));
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String ip = "";
        try {
            InetAddress ia = InetAddress.getLocalHost();
            ip = ia.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonArray.toString();
        // Form-body fields: the answer array, the user id (empty when logged out), the survey id,
        // userType "0" and the device IP from DataUtil.
        RequestParams params = new RequestParams();
        params.addBodyParameter("resultJson", json);
        String userId = "";
        if (DataUtil.isLogin()) {
            userId = DataUtil.pd.getObj().get(0).getIdcode();
        }
        params.addBodyParameter("Userid", userId);
        params.addBodyParameter("DiaochaBiaoId", zid);
        params.addBodyParameter("userType", "0");
        params.addBodyParameter("ip", DataUtil.getIP(this));
        Log.e("resultJson", "" + json);
        Log.e("DiaochaBiaoId", "" + zid);
        Log.e("userType:", "0");
        Log.e("ip:", "-------" + DataUtil.getIP(this));
        // The fields travel in the POST body to the plain result endpoint.
        httpUtil.sendByPost(DataUtil.urlBase + "/api.zhengcediaocha.result.do", params);
    }

    /**
     * Serves the prebuilt question pages; instantiateItem adds the stored view and destroyItem
     * removes it, so the same view objects are reattached rather than rebuilt.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the view itself, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Keeps page equal to the selected position and restyles the buttons to match.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            page = position;
            changePage();
            System.out.println("select" + curIndex);
            curIndex = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            System.out.println("change" + arg0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush is told when this screen pauses and resumes, tied to the activity lifecycle.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
