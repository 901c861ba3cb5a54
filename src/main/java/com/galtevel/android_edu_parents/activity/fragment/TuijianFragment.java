/*
 * Shows four recommendation tabs in a ViewPager, at indexes 0 好书, 1 名师, 2 课程 and 3 教书, each page a
 * BGARefreshLayout over a LinearLayout of item views. Every refresh layout reports to this
 * fragment, which picks the tab by curIndex and calls that tab's refresh or load method. Those
 * methods build a paged GET URL, install success and fail listeners on the tab's own HttpUtil,
 * parse the JSON with Gson and append or replace item views. The 名师 list is filtered by the
 * subject label that loadTeacoursename fills. The 课程 tab needs a login: choosing it logged out
 * opens LoginActivity, and onResume brings the pager back and refreshes every tab.
 */
package com.galtevel.android_edu_parents.activity.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.MinShiDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.OwnActivity;
import com.galtevel.android_edu_parents.activity.activity.TuiJianDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.HaoShu;
import com.galtevel.android_edu_parents.activity.domain.HaoShuList;
import com.galtevel.android_edu_parents.activity.domain.JiaoShu;
import com.galtevel.android_edu_parents.activity.domain.JiaoShuList;
import com.galtevel.android_edu_parents.activity.domain.KeCheng;
import com.galtevel.android_edu_parents.activity.domain.KeChengList;
import com.galtevel.android_edu_parents.activity.domain.MingShi;
import com.galtevel.android_edu_parents.activity.domain.MingShiList;
import com.galtevel.android_edu_parents.activity.domain.Teacoursename;
import com.galtevel.android_edu_parents.activity.domain.TeacoursenameList;
import com.galtevel.android_edu_parents.activity.ownview.JiaoShuListView;
import com.galtevel.android_edu_parents.activity.ownview.KeChengListView;
import com.galtevel.android_edu_parents.activity.ownview.MingShiListView;
import com.galtevel.android_edu_parents.activity.ownview.PullToRefreshScrollView;
import com.galtevel.android_edu_parents.activity.ownview.XinWenListView;
import com.galtevel.android_edu_parents.activity.popwindow.ChooseTeacherPopwindow;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the tab titles, the own button and the subject label, as the
 * delegate of all four refresh layouts, and as the subject popup's confirm listener.
 */
public class TuijianFragment extends Fragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, ChooseTeacherPopwindow.ChooseOKListener {
    private PullToRefreshScrollView scrollView;
    private ImageView ownBtnView;
    // 滑动的TextView 和对应的bottom
    private TextView[] textViews = new TextView[4];
    private View[] views = new View[4];
    /**
     * Index of the last tab title tapped; it is written only in onClick.
     */
    private int flag = 0;
    // Tab页面列表
    private static ViewPager mPager;
    private LinearLayout layout;
    private LayoutInflater mInflater;
    private Context context;
    // 好书
    List<Bitmap> haoshuBit = new ArrayList<>();
    // 名师
    List<Bitmap> mingshiBit = new ArrayList<>();
    // 教书
    List<Bitmap> jiaoshuBit = new ArrayList<>();
    // 课程
    List<Bitmap> kechengBit = new ArrayList<>();
    /**
     * The four page views in tab order; the adapter's position is the index into this list, so the
     * order they are added in initView fixes which tab each index means.
     */
    private List<View> listPages;
    // 内容布局
    private LinearLayout haoshu_content;
    private LinearLayout mingshi_content;
    private LinearLayout jiaoshu_content;
    private LinearLayout kecheng_content;
    // 加载控件
    private BGARefreshLayout haoshu_refresh;
    private BGARefreshLayout mingshi_refresh;
    private BGARefreshLayout kecheng_refresh;
    private BGARefreshLayout jisoshu_refresh;

    // 好书
    private String haoshu_url = DataUtil.urlBase + "/api.recommend.goodBookList.do?curPageNum=";
    /**
     * Number of 好书 pages shown so far, starting at 1 for the first page; loadHaoShu raises it only
     * when a page comes back non-empty, and refreshHaoShu reads it to size its single request.
     */
    private int haoshu_pageNum = 1;
    private int haoshu_rowOfPage = 10;
    /**
     * One HttpUtil per tab; the refresh and load methods of that tab both set new listeners on
     * this same object just before each send.
     */
    private HttpUtil haoshu_hu = new HttpUtil();

    // 名师
    private String mingshi_url = DataUtil.urlBase + "/api.recommend.goodTeachersList.do?curPageNum=";
    private int mingshi_pageNum = 1;
    private int mingshi_rowOfPage = 10;
    private HttpUtil mingshi_hu = new HttpUtil();

    // 课程
    private String kecheng_url = DataUtil.urlBase + "/api.recommend.goodKeTangList.do?curPageNum=";
    private int kecheng_pageNum = 1;
    private int kecheng_rowOfPage = 10;
    private HttpUtil kecheng_hu = new HttpUtil();

    // 教书
    private String jiaoshu_url = DataUtil.urlBase + "/api.recommend.jiaoShuYuRenList.do?curPageNum=";
    private int jiaoshu_pageNum = 1;
    private int jiaoshu_rowOfPage = 10;
    private HttpUtil jiaoshu_hu = new HttpUtil();

    // 学科
    private String teacoursename_url = DataUtil.urlBase + "/api.recommend.teacherCourse.do";
    private HttpUtil teacoursename_hu = new HttpUtil();

    private TextView allMingshi;
    private ChooseTeacherPopwindow chooseTeacherPopwindow;
    /**
     * Read and reset to 0 by onResume: a value of 3 makes that resume jump to the 教书 page, and the
     * reset makes the jump happen once.
     */
    public static int page_num = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host activity, set again in onCreateView, is the Context used to build every list
        // item view.
        context = getActivity();
        super.onCreate(savedInstanceState);

    }

    /**
     * Static access to the pager; it returns null until initView has assigned mPager.
     */
    public static ViewPager getViewPager() {
        if (mPager == null) {

        }
        return mPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.activity_tuijian, null);
        MainActivity.flag = 2;
        // Besides building the pages, initView starts the first 好书 refresh and the subject
        // request.
        initView(view);
        return view;
    }

    // 教书对应的数据
    private int[] js_img_arr = new int[]{R.drawable.jiaoshu1, R.drawable.jiaoshu2, R.drawable.jiaoshu3, R.drawable.jiaoshu4, R.drawable.jiaoshu5, R.drawable.jiaoshu6, R.drawable.jiaoshu7, R.drawable.jiaoshu8, R.drawable.jiaoshu9, R.drawable.jiaoshu10};
    private String[] jiaoshu = new String[]{"济南市明星小学 赵一凡", "记济南市营市东街小学左岸工作室", "“人类灵魂的工程师”", "济南市经七路第一小学  周宁"};
    private String[] net2 = new String[]{"29", "30", "31", "32"};

    // 好书
    private int[] img_ms = new int[]{R.drawable.haoshu61, R.drawable.haoshu62};
    private String[] titles = new String[]{"小王子", "追风筝的人"};
    private String[] net1 = new String[]{"61", "62"};

    // 课程
    private int[] img_arr = new int[]{R.drawable.kecheng1, R.drawable.kecheng2, R.drawable.kecheng3, R.drawable.kecheng4, R.drawable.kecheng5, R.drawable.kecheng6, R.drawable.kecheng7, R.drawable.kecheng8, R.drawable.kecheng9, R.drawable.kecheng10};
    private String[] kechenglist = new String[]{"《剑桥青少年英语》", "主讲老师为蒙特梭利早教机构的家长们培训", "集合的概念与运算", "机械记忆单词", "考拉小点新-初中语文知识点新解", "课程特色", "英语学习者", "儿歌童谣 拼音快乐屋", "中考英语语法考点真题精讲精练", "自然发音法是一套用自然记忆的方式"};
    private String[] net3 = new String[]{"70", "71", "72", "73", "74", "75", "76", "77", "78", "79"};

    // 名师
    private int[] teacher_img_arr = new int[]{R.drawable.mingshi1, R.drawable.mingshi2, R.drawable.mingshi3, R.drawable.mingshi4};
    private String[] mingshititle = new String[]{"孙明", "吴静", "郑 雪", "冯晓丽", "何文"};
    private String[] net4 = new String[]{"51", "52", "53", "54", "55"};

    /**
     * The adapter is set and setCurrentItem(0) is called before the page listener is registered,
     * so no onPageSelected fires for the start page; curIndex and lastIndex keep their default 0,
     * which matches it.
     */
    public void initView(View view) {
        mPager = (ViewPager) view.findViewById(R.id.page);
        listPages = new ArrayList<>();
        mInflater = getActivity().getLayoutInflater();
        // 好书
        View pager_haoshu = mInflater.inflate(R.layout.page_tuijian, null);
        // The 好书, 课程 and 教书 pages inflate the same page_tuijian layout, so out_lin and
        // tuijian_list are looked up inside each page's own root; only the 名师 page uses a layout
        // with the all_mingshi label.
        haoshu_content = (LinearLayout) pager_haoshu.findViewById(R.id.out_lin);
        haoshu_refresh = (BGARefreshLayout) pager_haoshu.findViewById(R.id.tuijian_list);
        initRefreshLayout(haoshu_refresh);
        // 名师
        View pager_mingshi = mInflater.inflate(R.layout.page_tuijian_mingshi, null);
        mingshi_content = (LinearLayout) pager_mingshi.findViewById(R.id.out_lin);
        mingshi_refresh = (BGARefreshLayout) pager_mingshi.findViewById(R.id.tuijian_list);
        initRefreshLayout(mingshi_refresh);
        // The subject label: its text is the courseName filter of every 名师 request, and tapping it
        // opens the subject popup.
        allMingshi = (TextView) pager_mingshi.findViewById(R.id.all_mingshi);
        allMingshi.setOnClickListener(this);
        // 课程
        View pager_kecheng = mInflater.inflate(R.layout.page_tuijian, null);
        kecheng_content = (LinearLayout) pager_kecheng.findViewById(R.id.out_lin);
        kecheng_refresh = (BGARefreshLayout) pager_kecheng.findViewById(R.id.tuijian_list);
        initRefreshLayout(kecheng_refresh);
        // 教书
        View pager_jiaoshu = mInflater.inflate(R.layout.page_tuijian, null);
        jiaoshu_content = (LinearLayout) pager_jiaoshu.findViewById(R.id.out_lin);
        jisoshu_refresh = (BGARefreshLayout) pager_jiaoshu.findViewById(R.id.tuijian_list);
        initRefreshLayout(jisoshu_refresh);

        // Order here is tab order: 0 好书, 1 名师, 2 课程, 3 教书, matching tv1 to tv4 and the curIndex
        // checks in the delegate methods.
        listPages.add(pager_haoshu);
        listPages.add(pager_mingshi);
        listPages.add(pager_kecheng);
        listPages.add(pager_jiaoshu);

        mPager.setAdapter(new MyPagerAdapter(listPages));
        mPager.setCurrentItem(0);
        //注册一个监听器
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // ===textview view recommend===
        textViews[0] = (TextView) view.findViewById(R.id.tv1);
        textViews[1] = (TextView) view.findViewById(R.id.tv2);
        textViews[2] = (TextView) view.findViewById(R.id.tv3);
        textViews[3] = (TextView) view.findViewById(R.id.tv4);
        views[0] = view.findViewById(R.id.v1);
        views[1] = view.findViewById(R.id.v2);
        views[2] = view.findViewById(R.id.v3);
        views[3] = view.findViewById(R.id.v4);
        // Resets all four titles to grey and all underlines to white, then marks tab 0 in #26D3F0;
        // every place that changes the selected tab repeats this reset-then-mark pair.
        initTextViewAndBottom();
        textViews[0].setTextColor(Color.parseColor("#26D3F0"));
        views[0].setBackgroundColor(Color.parseColor("#26D3F0"));
        layout = (LinearLayout) view.findViewById(R.id.out_lin);
        ownBtnView = (ImageView) view.findViewById(R.id.ownBtn);
        ownBtnView.setOnClickListener(this);
        // The loop covers all four titles, so textViews must be filled before it.
        for (int i = 0; i < 4; i++) {
            textViews[i].setOnClickListener(this);
        }

        // Starts the first pull-down refresh; with curIndex still 0 the delegate routes it to
        // refreshHaoShu.
        haoshu_refresh.beginRefreshing();

        // Runs alongside the 好书 refresh; the two requests use separate HttpUtil objects.
        loadTeacoursename();
    }

    /**
     * Fetches the subject names for the 名师 filter popup. A non-zero status is ignored and a
     * failure only shows a toast, in both cases leaving chooseTeacherPopwindow null, so a tap on
     * the label then does nothing.
     */
    private void loadTeacoursename() {
        teacoursename_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
        teacoursename_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // Status "0" marks success; the same check guards every response handled in this
                // class.
                if (GsonUtil.getString(result, "status").equals("0")) {
                    TeacoursenameList data = GsonUtil.getInstance().fromJson(result, TeacoursenameList.class);
                    List<Teacoursename> list = new ArrayList<>();
                    // A local entry 全部 is put first, so index 0 of this list is that entry and the
                    // server's subjects follow from index 1; with two subjects from the server the
                    // popup gets three rows.
                    Teacoursename teacoursename = new Teacoursename();
                    teacoursename.setTeacoursename("全部");
                    list.add(teacoursename);
                    list.addAll(data.getList());
                    chooseTeacherPopwindow = new ChooseTeacherPopwindow(getActivity(), list);
                    chooseTeacherPopwindow.setChooseOKListener(TuijianFragment.this);
                    // When the server list has a non-null first entry, the label is set to list
                    // entry 0, which is the 全部 entry, not the server's first subject; otherwise
                    // the label keeps its layout text.
                    if (data != null && data.getList() != null && data.getList().size() > 0 && data.getList().get(0) != null) {
                        allMingshi.setText(list.get(0).getTeacoursename());
                    }
                    // First teacher load, for the label just set.
                    refreshMingShi();
                }
            }
        });
        teacoursename_hu.sendByGet(teacoursename_url);
    }

    /**
     * Gives a page's refresh layout this fragment as delegate and a normal header and footer
     * holder; the holder is attached first and then styled, as the same object.
     */
    private void initRefreshLayout(BGARefreshLayout mRefreshLayout) {
        mRefreshLayout.setDelegate(this);

        // The true argument turns on load-more, so pulling past the end calls
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 设置正在加载更多时的文本
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    /**
     * A tab title sets flag, resets the bar, marks the tapped title and moves the pager; when the
     * page actually changes, onPageSelected also runs and sets curIndex and the marks again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                flag = 0;
                initTextViewAndBottom();
                textViews[0].setTextColor(Color.parseColor("#26D3F0"));
                views[0].setBackgroundColor(Color.parseColor("#26D3F0"));
                mPager.setCurrentItem(0);
                break;
            case R.id.tv2:
                flag = 1;
                initTextViewAndBottom();
                mPager.setCurrentItem(1);
                textViews[1].setTextColor(Color.parseColor("#26D3F0"));
                views[1].setBackgroundColor(Color.parseColor("#26D3F0"));
                break;
            case R.id.tv3:
                flag = 2;
                initTextViewAndBottom();
                mPager.setCurrentItem(2);
                textViews[2].setTextColor(Color.parseColor("#26D3F0"));
                views[2].setBackgroundColor(Color.parseColor("#26D3F0"));
                break;
            case R.id.tv4:
                mPager.setCurrentItem(3);
                flag = 3;
                initTextViewAndBottom();
                textViews[3].setTextColor(Color.parseColor("#26D3F0"));
                views[3].setBackgroundColor(Color.parseColor("#26D3F0"));
                break;

            case R.id.ownBtn:
                if (DataUtil.pd == null) {
                    ActivityUtil.exchangeActivity(getActivity(), LoginActivity.class);
                } else {
                    ActivityUtil.exchangeActivity(getActivity(), OwnActivity.class);
                }

                break;
            case R.id.all_mingshi:
                // The popup exists only after loadTeacoursename has succeeded, so taps before that
                // are ignored.
                if (chooseTeacherPopwindow != null) {
                    chooseTeacherPopwindow.show(allMingshi, allMingshi);
                }
                break;
        }
    }

    /**
     * Appends one JiaoShuListView per item, or replaces the page's items when isRefresh is true;
     * an empty list with isRefresh true leaves the page empty.
     */
    private void addJiaoShu(List<JiaoShu> jiaoShus, boolean isRefresh) {
        if (isRefresh) {
            jiaoshu_content.removeAllViews();
        }
        for (final JiaoShu j : jiaoShus) {
            JiaoShuListView jiaoShuListView = new JiaoShuListView(context);

            jiaoShuListView.setImage(j.getJpicture());
            jiaoShuListView.setTitle(j.getJheader());

            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> data = new HashMap<>();
                    // curIndex is read when the item is tapped, not when it is built, so flag is
                    // the tab index current at that moment; TuiJianDetailActivity receives it with
                    // the item's idcode as SendID, and the 好书 and 课程 items send the same pair.
                    data.put("flag", "" + curIndex);
                    data.put("SendID", j.getIdcode());

                    ActivityUtil.exchangeActivityWithData(getActivity(), TuiJianDetailActivity.class, data, false);
                }
            });

            jiaoshu_content.addView(jiaoShuListView);
        }
    }

    private void addHaoShu(List<HaoShu> haoShus, boolean isRefresh) {
        Log.e("addHaoSu", haoShus.size() + "");
        if (isRefresh) {
            haoshu_content.removeAllViews();
        }
        // One LayoutParams object is shared by every item added in this call; topMargin is 10
        // pixels, since LayoutParams margins are in px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;

        for (final HaoShu h : haoShus) {
            // Each book is shown with XinWenListView: picture, name as title, and addtime as the
            // content line.
            XinWenListView jiaoShuListView = new XinWenListView(context);
            jiaoShuListView.setLayoutParams(lp);

            jiaoShuListView.setImage(h.getBpicture());
            jiaoShuListView.setTitle(h.getBname());
            jiaoShuListView.setContent(h.getAddtime());

            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> data = new HashMap<>();
                    data.put("flag", "" + curIndex);
                    data.put("SendID", h.getIdcode());

                    ActivityUtil.exchangeActivityWithData(getActivity(), TuiJianDetailActivity.class, data, false);
                }
            });

            haoshu_content.addView(jiaoShuListView);
        }
    }

    /**
     * Builds course rows with labelled speaker, school and publish time; the Chinese prefixes are
     * added here, not by the view.
     */
    private void addKeCheng(List<KeCheng> list, boolean isRefresh) {
        if (isRefresh) {
            kecheng_content.removeAllViews();
        }
        for (final KeCheng k : list) {
            KeChengListView jiaoShuListView = new KeChengListView(context);

            jiaoShuListView.setZhuJiang("主讲人：" + k.getJiangname());
            jiaoShuListView.setTitle(k.getKname());
            jiaoShuListView.setXueXiao("学校：" + k.getKaddress());
            // Keeps the first 10 characters of addtime, for example a yyyy-MM-dd part of a longer
            // timestamp; an addtime shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            jiaoShuListView.setTime("发布时间：" + k.getAddtime().substring(0, 10));

            jiaoShuListView.setImage(k.getKpicture());

            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> data = new HashMap<>();
                    data.put("flag", "" + curIndex);
                    data.put("SendID", k.getIdcode());

                    ActivityUtil.exchangeActivityWithData(getActivity(), TuiJianDetailActivity.class, data, false);
                }
            });

            kecheng_content.addView(jiaoShuListView);
        }
    }

    /**
     * Unlike the other three lists, a tap opens MinShiDetailActivity and passes the picture as
     * photo and the idcode as tid, with no flag.
     */
    private void addMingShi(List<MingShi> mingShis, boolean isRefresh) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;
        if (isRefresh) {
            mingshi_content.removeAllViews();
        }
        for (final MingShi m : mingShis) {
            MingShiListView jiaoShuListView = new MingShiListView(context);
            jiaoShuListView.setImage(m.getGtpicture());
            jiaoShuListView.setTitle(m.getTeaname());
            jiaoShuListView.setKeMu("教学科目：" + m.getTeacoursename());
            jiaoShuListView.setXueXiZhongXin("所在学校：" + m.getFromschoolname());
            jiaoShuListView.setLinian("教学理念：" + m.getJlinian());
            jiaoShuListView.setGuanZhu("关注度：" + m.getTdianzan());
            jiaoShuListView.setLayoutParams(lp);

            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> data = new HashMap<>();

                    data.put("photo", m.getGtpicture());
                    data.put("tid", m.getIdcode());

                    ActivityUtil.exchangeActivityWithData(getActivity(), MinShiDetailActivity.class, data, false);
                }
            });

            mingshi_content.addView(jiaoShuListView);
        }
    }

    /**
     * 将tv和bottom图片放回原位置
     */
    private void initTextViewAndBottom() {
        // Covers all four tabs, so callers only colour the selected one afterwards.
        for (int i = 0; i < 4; i++) {
            textViews[i].setTextColor(Color.parseColor("#656565"));
            views[i].setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Recycles each bitmap in the four lists before clearing them, so the lists hold no recycled
     * bitmap afterwards.
     */
    private void clearAll() {
        for (Bitmap b : haoshuBit) {
            b.recycle();
        }
        for (Bitmap b : mingshiBit) {
            b.recycle();
        }
        for (Bitmap b : jiaoshuBit) {
            b.recycle();
        }
        for (Bitmap b : kechengBit) {
            b.recycle();
        }
        mingshiBit.clear();
        jiaoshuBit.clear();
        kechengBit.clear();
        haoshuBit.clear();
    }

    /**
     * Tab the delegate methods act on and the flag sent with item taps; it is set by
     * onPageSelected and, on return from login, by onResume.
     */
    private int curIndex = 0;
    /**
     * Page that onResume returns to; it differs from the visible page only after a swipe to 课程
     * while logged out, when neither index changes.
     */
    private int lastIndex = 0;

    /**
     * All four layouts share this delegate, and the refreshLayout argument is not read: the tab to
     * refresh comes from curIndex alone. On the 课程 tab without a login nothing is requested.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (curIndex == 0) {
            refreshHaoShu();
        } else if (curIndex == 3) {
            refreshJiaoShu();
        } else if (curIndex == 2) {
            if (DataUtil.isLogin()) {
                refreshKeCheng();
            }
        } else if (curIndex == 1) {
            refreshMingShi();
        }
    }

    int num = 0;
    /**
     * Same curIndex dispatch as the refresh callback, with each load method told to report the
     * last page through DataUtil.isLast. Returns true in every case, which tells BGARefreshLayout
     * that loading has started, so its footer stays until endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (curIndex == 0) {
            loadHaoShu(true);
        } else if (curIndex == 1) {
            loadMingShi(true);
        } else if (curIndex == 2) {
            if (DataUtil.isLogin()) {
                loadKeCheng(true);
            }
        } else if (curIndex == 3) {
            loadJiaoShu(true);
        }
        return true;
    }

    /**
     * Requests the page after those shown: with haoshu_pageNum 1 the URL ends
     * curPageNum=2&rowOfPage=10. A non-empty result appends its items and advances haoshu_pageNum
     * to 2; an empty one leaves it at 1, so the next load-more asks for page 2 again.
     */
    private void loadHaoShu(final boolean isShowLast) {
        num = num + 1;
        String url_temp = haoshu_url + (haoshu_pageNum + 1) + "&rowOfPage=" + haoshu_rowOfPage;
        haoshu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Both endRefreshing and endLoadingMore are called, so whichever indicator is
                // showing is closed.
                haoshu_refresh.endRefreshing();
                haoshu_refresh.endLoadingMore();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        haoshu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                haoshu_refresh.endRefreshing();
                haoshu_refresh.endLoadingMore();

                Log.e("loadSuccess", result);

                if (GsonUtil.getString(result, "status").equals("0")) {

                    HaoShuList list = GsonUtil.getInstance().fromJson(result, HaoShuList.class);
                    if (list.getList().size() > 0) {
                        haoshu_pageNum = haoshu_pageNum + 1;
                        addHaoShu(list.getList(), false);
                    }
                    // isShowLast passes the returned row count to DataUtil.isLast, including a
                    // count of 0.
                    if (isShowLast) {
                        DataUtil.isLast(getActivity(), list.getList().size());
                    }
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        haoshu_hu.sendByGet(url_temp);
    }

    private void refreshHaoShu() {
        // Refresh reloads everything shown so far in one request: page 1 with rowOfPage times
        // pageNum rows. pageNum counts the pages shown, so after two non-empty loads it is 3 and
        // the request asks for 30 rows from page 1. pageNum is left unchanged, so load-more
        // carries on with the page after them.
        String url_temp = haoshu_url + "1&rowOfPage=" + haoshu_rowOfPage * haoshu_pageNum;
        haoshu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                haoshu_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        haoshu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                haoshu_refresh.endRefreshing();
                if (GsonUtil.getString(result, "status").equals("0")) {

                    HaoShuList list = GsonUtil.getInstance().fromJson(result, HaoShuList.class);
                    // The content is cleared here and by addHaoShu with isRefresh true, so the
                    // result replaces every shown book.
                    haoshu_content.removeAllViews();
                    addHaoShu(list.getList(), true);
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        haoshu_hu.sendByGet(url_temp);
    }

    /**
     * Page size comes from haoshu_rowOfPage, also 10, and courseName is the label text as shown:
     * with mingshi_pageNum 1 and the label 全部, the URL ends
     * curPageNum=2&rowOfPage=10&courseName=全部.
     */
    private void loadMingShi(final boolean isShowLast) {
        String url_temp = mingshi_url + (mingshi_pageNum + 1) + "&rowOfPage=" + haoshu_rowOfPage+"&courseName="+allMingshi.getText();
        Log.e("mingshi_url", url_temp);
        mingshi_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mingshi_refresh.endRefreshing();
                mingshi_refresh.endLoadingMore();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        mingshi_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mingshi_refresh.endRefreshing();
                mingshi_refresh.endLoadingMore();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    MingShiList mingShiList = GsonUtil.getInstance().fromJson(result, MingShiList.class);
                    if (mingShiList.getList().size() > 0) {
                        mingshi_pageNum = mingshi_pageNum + 1;
                        addMingShi(mingShiList.getList(), false);
                    }
                    if (isShowLast) {
                        DataUtil.isLast(getActivity(), mingShiList.getList().size());
                    }
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mingshi_hu.sendByGet(url_temp);
    }

    /**
     * Reloads the whole shown window like refreshHaoShu, for the label's current subject: after a
     * subject change it asks for page 1 with 10 times mingshi_pageNum rows of the new subject, and
     * mingshi_pageNum is kept. Its handlers end both indicators.
     */
    private void refreshMingShi() {
        String url_temp = mingshi_url + "1&rowOfPage=" + haoshu_rowOfPage * mingshi_pageNum+"&courseName="+allMingshi.getText();
        Log.e("mingshi_url", url_temp);
        mingshi_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                mingshi_refresh.endRefreshing();
                mingshi_refresh.endLoadingMore();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        mingshi_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                mingshi_refresh.endRefreshing();
                mingshi_refresh.endLoadingMore();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    MingShiList mingShiList = GsonUtil.getInstance().fromJson(result, MingShiList.class);
                    // addMingShi with isRefresh true replaces the list; this handler does not
                    // clear it first.
                    addMingShi(mingShiList.getList(), true);
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mingshi_hu.sendByGet(url_temp);
    }

    /**
     * Same next-page scheme as loadHaoShu; its handlers end only the load-more indicator, as only
     * onBGARefreshLayoutBeginLoadingMore calls this method.
     */
    private void loadKeCheng(final boolean isShowLast) {
        String url_temp = kecheng_url + (kecheng_pageNum + 1) + "&rowOfPage=" + kecheng_rowOfPage;
        kecheng_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                kecheng_refresh.endLoadingMore();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        kecheng_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                kecheng_refresh.endLoadingMore();

                if (GsonUtil.getString(result, "status").equals("0")) {

                    KeChengList keChengList = GsonUtil.getInstance().fromJson(result, KeChengList.class);

                    if (keChengList.getList().size() > 0) {
                        kecheng_pageNum = kecheng_pageNum + 1;
                        addKeCheng(keChengList.getList(), false);
                    }
                    if (isShowLast) {
                        DataUtil.isLast(getActivity(), keChengList.getList().size());
                    }
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }

            }
        });

        kecheng_hu.sendByGet(url_temp);
    }

    /**
     * Both callers check DataUtil.isLogin before calling; the handlers end only the refresh
     * indicator, as only refresh paths call this method.
     */
    private void refreshKeCheng() {
        String url_temp = kecheng_url + "1&rowOfPage=" + kecheng_pageNum * kecheng_rowOfPage;
        kecheng_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                kecheng_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        kecheng_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                kecheng_refresh.endRefreshing();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    KeChengList keChengList = GsonUtil.getInstance().fromJson(result, KeChengList.class);
                    kecheng_content.removeAllViews();
                    addKeCheng(keChengList.getList(), true);
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        kecheng_hu.sendByGet(url_temp);
    }

    /**
     * Same next-page scheme as loadHaoShu; the fail handler ends both indicators, and the success
     * handler ends load-more, once more on a non-zero status.
     */
    private void loadJiaoShu(final boolean isShowLast) {
        String url_temp = jiaoshu_url + (jiaoshu_pageNum + 1) + "&rowOfPage=" + jiaoshu_rowOfPage;
        jiaoshu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                jisoshu_refresh.endRefreshing();
                jisoshu_refresh.endLoadingMore();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        jiaoshu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                jisoshu_refresh.endLoadingMore();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    JiaoShuList jiaoShuList = GsonUtil.getInstance().fromJson(result, JiaoShuList.class);

                    if (jiaoShuList.getList().size() > 0) {
                        jiaoshu_pageNum = jiaoshu_pageNum + 1;
                        addJiaoShu(jiaoShuList.getList(), false);
                    }

                    if (isShowLast) {
                        DataUtil.isLast(getActivity(), jiaoShuList.getList().size());
                    }
                } else {
                    jisoshu_refresh.endLoadingMore();
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        jiaoshu_hu.sendByGet(url_temp);
    }

    /**
     * Whole-window reload for 教书, called from the delegate on tab 3 and from every onResume.
     */
    private void refreshJiaoShu() {
        String url_temp = jiaoshu_url + "1&rowOfPage=" + jiaoshu_rowOfPage * jiaoshu_pageNum;
        jiaoshu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                jisoshu_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

        jiaoshu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                jisoshu_refresh.endRefreshing();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    JiaoShuList jiaoShuList = GsonUtil.getInstance().fromJson(result, JiaoShuList.class);
                    jiaoshu_content.removeAllViews();
                    addJiaoShu(jiaoShuList.getList(), true);
                } else {
                    Toast.makeText(getActivity(), GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        jiaoshu_hu.sendByGet(url_temp);
    }

    /**
     * Called by the popup on confirm. Starting the 名师 layout's refresh goes through the delegate,
     * which calls refreshMingShi only when curIndex is 1, and refreshMingShi reads the label at
     * that moment for courseName.
     */
    @Override
    public void ChooseOK() {
        mingshi_refresh.beginRefreshing();
    }

    /**
     * Set when the 课程 page is chosen while logged out; the next onResume with a login reads it to
     * return to 课程.
     */
    private boolean isChourse = false;

    /**
     * Also runs right after the first onCreateView, so on first show refreshHaoShu runs here after
     * the refresh started in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        // page_num is consumed: the jump to page 3 happens on one resume, then it is reset.
        if (page_num == 3) {
            mPager.setCurrentItem(3);
            page_num = 0;
        }
        // Logged in and flagged by isChourse means the user left for login from 课程, so the pager
        // goes to page 2; in every other case it returns to lastIndex, which after a cancelled
        // login is the page before 课程.
        if (DataUtil.isLogin()) {
            if (isChourse) {
                isChourse = false;
                // The pager may already stand on page 2, where no page change would set these.
                curIndex = lastIndex = 2;
                mPager.setCurrentItem(2);
                initTextViewAndBottom();
                textViews[2].setTextColor(Color.parseColor("#26D3F0"));
                views[2].setBackgroundColor(Color.parseColor("#26D3F0"));
            } else {
                mPager.setCurrentItem(lastIndex);
            }
        } else {
            mPager.setCurrentItem(lastIndex);
        }
        // Every resume reloads the shown window of each tab, 课程 only with a login, sized by the
        // current page counts.
        refreshHaoShu();
        refreshMingShi();
        refreshJiaoShu();
        if (DataUtil.isLogin()) {
            refreshKeCheng();
        }
    }

    /**
     * Keeps curIndex, lastIndex and the tab bar in step with the page the pager selects.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // For 课程 without a login, the indexes and tab marks stay on the previous tab while
            // LoginActivity opens.
            if (position == 2) {
                if (DataUtil.isLogin()) {
                    lastIndex = 2;
                    curIndex = position;

                    initTextViewAndBottom();
                    textViews[curIndex].setTextColor(Color.parseColor("#26D3F0"));
                    views[curIndex].setBackgroundColor(Color.parseColor("#26D3F0"));
                } else {
                    // 课程页需要登录，登录后回到课程页
                    isChourse = true;
                    ActivityUtil.exchangeActivity(getActivity(), LoginActivity.class);
                }

            } else {
                lastIndex = position;
                curIndex = position;

                initTextViewAndBottom();
                textViews[curIndex].setTextColor(Color.parseColor("#26D3F0"));
                views[curIndex].setBackgroundColor(Color.parseColor("#26D3F0"));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            System.out.println("change" + state);

        }
    }

    /**
     * Serves the fixed page views from the list; each view is its own key object, which
     * isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the view from the pager only; it stays in mListViews, so instantiateItem can add
         * it back later.
         */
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

        /**
         * Adds the stored view as the pager's first child and returns that same view as the key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returns null, so the adapter contributes no saved state of its own.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }
}
