/*
 * Shows four news lists in a ViewPager: each page holds a pull-to-refresh list of rows and an
 * image banner, and all of them are filled from JSON fetched over HTTP. A tab header click or a
 * swipe updates curIndex and flag, recolours the headers and calls refreshPage, which requests
 * that page's banner images and its first rows. Pull-down and load-more gestures from any of the
 * four refresh layouts come back to this fragment's two delegate callbacks, which route them by
 * curIndex. Each page keeps its own HttpUtil, page counter and first-load flag, and tapping a row
 * opens NewsDetailActivity with that row's id. A background thread started from onCreateView posts
 * a banner position every two seconds to a Handler, which turns the banner of the visible page
 * until onDestroyView stops the thread.
 */
package com.galtevel.android_edu_parents.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.Service.NewsService;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.NewsDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.OwnActivity;
import com.galtevel.android_edu_parents.activity.domain.Img;
import com.galtevel.android_edu_parents.activity.domain.NewsListObj;
import com.galtevel.android_edu_parents.activity.ownview.BannerView;
import com.galtevel.android_edu_parents.activity.ownview.XinWenListView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小喇叭
 */
public class NewsFragment extends Fragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Holds the four pages; MyOnPageChangeListener copies its selected position into curIndex.
     */
    private ViewPager mPager;
    private List<View> listPages;
    private LayoutInflater mInflater;

    /**
     * Tab headers and their underline bars, indexed 0 to 3 in the same order as the pager pages;
     * initTextViewAndBottom greys all of them and the caller then highlights one entry.
     */
    private TextView[] textViews = new TextView[4];
    private View[] views = new View[4];
    private ImageView ownBtnView;

    //新闻页面
    private BGARefreshLayout news_refresh;
    /**
     * Container for the news rows: addNews empties it on refresh and appends to it on load-more,
     * and refreshNews also empties it before each request.
     */
    private LinearLayout news_content;
    private BannerView bannerView1;
    private XinWenListView xinWenListView;
    //教育页面
    private BGARefreshLayout jiaoyu_refresh;
    private LinearLayout jiaoyu_content;
    private BannerView bannerView2;
    private XinWenListView xinWenListView2;
    //校园动态页面
    private BGARefreshLayout xiaoyuan_refresh;
    private LinearLayout xiaoyuan_content;
    private BannerView bannerView3;
    private XinWenListView xinWenListView3;
    //补习招生页面
    private BGARefreshLayout zhaokao_refresh;
    private LinearLayout zhaokao_content;
    private BannerView bannerView4;
    private XinWenListView xinWenListView4;
//图片容器
    private ArrayList<String> imageList1 = new ArrayList<>();
    private ArrayList<Img> imageList2 = new ArrayList<>();
    private ArrayList<Img> imageList3 = new ArrayList<>();
    private ArrayList<Img> imageList4 = new ArrayList<>();

    //需要回收的图片
    List<Bitmap> newsBit = new ArrayList<>();
    List<Bitmap> jiaoyuBit = new ArrayList<>();
    List<Bitmap> xiayuanBit = new ArrayList<>();
    List<Bitmap> zhaokaoBit = new ArrayList<>();


    private LayoutInflater inflater;
    private LayoutInflater inflater_all;
    private ImageLoader loader;

    private LinearLayout guoneiwai;
    /**
     * Two toggle buttons on the news page; guoNei and guoWai swap their colours and set flag to 4
     * or 5 before reloading that page.
     */
    TextView guonei, guowai;

    /**
     * Banner endpoint; all four setImagesN methods POST count=3 and a styleid to it, each through
     * its own HttpUtil field.
     */
    private String url_imgs = DataUtil.urlBase + "/api.news.getIndexPic.do";
    //轮播网络
    private HttpUtil img1_httpUtil = new HttpUtil(), img2_httpUtil = new HttpUtil(),
            img3_httpUtil = new HttpUtil(), img4_httpUtil = new HttpUtil();
    //是否拉取网络
    private boolean news_first = true, jiaoyu_first = true, xiaoyuan_first = true, zhaokao_first = true;
    private String nets;

    //text1
    private String[] text = {"勤恳朴实她是学生的心灵导师",
            "“阳光助残”志愿服务站", "乘风破浪潮头立，扬帆起航正当时", "优秀老师表彰大会"};
    /**
     * Entries 0 to 2 of text, net and img_arr are read together by addGuoWaiNews, one row per
     * index; the fourth entry of each is not read there.
     */
    private String[] net = {"1", "6", "7", "10"};
    private int[] img_arr = {R.drawable.new7, R.drawable.new6, R.drawable.new1,
            R.drawable.new10};
    //text2
    private String[] text1 = {"开设口琴学校课程培育学生综合素养",
            "济南市汇英小学四年级中队76名队员赴济南市学生校外实践基地开展了为期一天的素质教育实践活动",
            "今年9月1日新学期开学后，走进学校的师生瞬间被崭新的操场惊呆", "上交作业不进班"};
    private String[] net1 = {"13", "14", "16", "17"};
    private int[] img_arr1 = {R.drawable.new13, R.drawable.new14,
            R.drawable.new16};
    //text3
    private String[] text2 = {"交作业不用进办公室！",
            "济南市小辛庄小学老师进行粉笔字大赛。"};
    private String[] net2 = {"18", "19", "20"};
    private int[] img_arr2 = {R.drawable.new17, R.drawable.new18,
            R.drawable.new19, R.drawable.new20};
    //text4
    private String[] text3 = {
            "2015年济南市高中阶段学校招生，第二次志愿填报",
            "山东省2013年省外院校艺术类专业测试(以下简称”艺考”)工作即将开始",
            "命题要求", "2014年全国成人高校招生统一考试于10月26日圆满结束。"};
    private String[] net3 = {"41", "42", "43", "44"};


    /**
     * Position of the selected pager page, 0 to 3; the refresh delegate, refreshPage and the
     * carousel Handler all index by it.
     */
    private int curIndex = 0;//当前页面的索引


    /**
     * The sid or styleid value sent for the current page: 4 or 5 on the news page, set by guoNei
     * and guoWai, and 1, 2 or 3 on the other three pages, as refreshPage sets it. It starts at 4,
     * so the first onResume loads the news page.
     */
    private int flag = 4;//判断是哪个页面

    //新闻页面的   HttpUtil和page页  和page_num 每页页面的数量
    private HttpUtil news_hu = new HttpUtil();
    /**
     * news_page counts the pages already shown, starting at 1, and news_num is the number of rows
     * per page; both are used by refreshNews and loadNews.
     */
    private int news_page = 1, news_num = 5;
    int ii = 0;
    //教育页面的相关变量
    private HttpUtil jiaoyu_hu = new HttpUtil();
    /**
     * The other three pages count their rows in tens, against five rows on the news page.
     */
    private int jiaoyu_page = 1, jiaoyu_num = 10;
    //补习招生页面的相关变量
    private HttpUtil zhaokao_hu = new HttpUtil();
    private int zhaokao_page = 1, zhaokao_num = 10;
    //校园动态页面的相关变量
    private HttpUtil xiaoyuan_hu = new HttpUtil();
    private int xiaoyuan_page = 1, xiaoyuan_num = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the header and the four pages, then starts the carousel. The three non-news pages
     * share the page_news_other layout, so each lookup runs on its own inflated copy and the same
     * ids resolve to different views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_news, null);
        // Kept for the setImagesN calls made later from listeners and lifecycle methods; those
        // methods take it as a parameter but only pass it on to their own retries.
        inflater_all = inflater;
        initView(view);
        MainActivity.flag = 1;//小喇叭toolbar


        mPager = (ViewPager) view.findViewById(R.id.page);
        listPages = new ArrayList<>();
        mInflater = getActivity().getLayoutInflater();

        //新闻页面
        View pager_news = mInflater.inflate(R.layout.page_news, null);
        news_content = (LinearLayout) pager_news.findViewById(R.id.layout);
        news_refresh = (BGARefreshLayout) pager_news.findViewById(R.id.news_list);
        initRefreshLayout(news_refresh);
        bannerView1 = (BannerView) pager_news.findViewById(R.id.banner);
        guonei = (TextView) pager_news.findViewById(R.id.guonei);
        guonei.setOnClickListener(this);
        guowai = (TextView) pager_news.findViewById(R.id.guowai);
        guowai.setOnClickListener(this);

        // The order of these adds fixes page positions 0 to 3, which curIndex, bannerView[] and
        // textViews[] all assume.
        listPages.add(pager_news);
        //教育页面
        View pager_jiaoyu = mInflater.inflate(R.layout.page_news_other, null);
        jiaoyu_content = (LinearLayout) pager_jiaoyu.findViewById(R.id.layout);
        jiaoyu_refresh = (BGARefreshLayout) pager_jiaoyu.findViewById(R.id.news_list);
        initRefreshLayout(jiaoyu_refresh);
        bannerView2 = (BannerView) pager_jiaoyu.findViewById(R.id.banner);

        listPages.add(pager_jiaoyu);

        //校园动态页面
        View pager_xiaoyuan = mInflater.inflate(R.layout.page_news_other, null);
        xiaoyuan_content = (LinearLayout) pager_xiaoyuan.findViewById(R.id.layout);
        xiaoyuan_refresh = (BGARefreshLayout) pager_xiaoyuan.findViewById(R.id.news_list);
        initRefreshLayout(xiaoyuan_refresh);
        bannerView3 = (BannerView) pager_xiaoyuan.findViewById(R.id.banner);

        listPages.add(pager_xiaoyuan);
        //补习招生页面
        View pager_zhaokao = mInflater.inflate(R.layout.page_news_other, null);
        zhaokao_content = (LinearLayout) pager_zhaokao.findViewById(R.id.layout);
        zhaokao_refresh = (BGARefreshLayout) pager_zhaokao.findViewById(R.id.news_list);
        initRefreshLayout(zhaokao_refresh);
        bannerView4 = (BannerView) pager_zhaokao.findViewById(R.id.banner);

        listPages.add(pager_zhaokao);
        //设置适配器
        mPager.setAdapter(new MyPagerAdapter(listPages));
        // The change listener is attached only after page 0 is selected, so the first page is not
        // loaded through onPageSelected; onResume loads it, because flag starts at 4.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        //轮播数组设置
        bannerView[0] = bannerView1;
        bannerView[1] = bannerView2;
        bannerView[2] = bannerView3;
        bannerView[3] = bannerView4;

        // bannerView[] must be filled before the thread starts, because the first message makes
        // handleMessage read bannerView[curIndex].
        startLun();//开启轮播

        return view;
    }


    //新闻页面轮播图
    public void setImages1(final LayoutInflater inflater) {
        // Requests up to three banner images for the news page. styleid is the current flag, so
        // the banner follows the guoNei or guoWai choice. On status "0" the reply's obj is parsed
        // into Img entries, which are shown on bannerView1 and counted in size[0], the count that
        // bounds the carousel.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("count", "3");
        requestParams.addBodyParameter("styleid", "" + flag);
        img1_httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    // status is read from the trimmed reply, while obj is read from repalceAll's
                    // result, which is the reply text as received.
                    String status = GsonUtil.getString(result.trim(), "status");
                    String s = repalceAll(result);
                    if (status.equals("0")) {
                        imageList1.clear();
                        String obj = GsonUtil.getString(s, "obj");
                        List<Img> imgs = NewsService.parseJsonToNewPics(obj);
                        initBanner1(imgs);
                        size[0] = imgs.size();

                    }


                } catch (Exception e) {
                    // Any exception while reading the reply issues the same banner request again,
                    // as long as the fragment's few retries last.
                    if (retries++ < 3) setImages1(inflater);
                    Log.e("error1,", "" + e.getCause());
                }
            }
        });
        // A failed request does nothing here: the banner keeps its current images and size[0]
        // keeps its old count.
        img1_httpUtil.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
            }
        });
        img1_httpUtil.sendByPost(url_imgs, requestParams);
    }

    //教育页面的轮播图片
    public void setImages2(final LayoutInflater inflater) {
        // Same flow as setImages1 for page 1, except that styleid is fixed at "1", the value
        // refreshPage sets flag to for that page; the image count goes to size[1].
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("count", "3");
        requestParams.addBodyParameter("styleid", "1");
        img2_httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    String status = GsonUtil.getString(result.trim(), "status");
                    String s = repalceAll(result);
                    if (status.equals("0")) {

                        imageList2.clear();

                        Gson gson = new Gson();
                        String obj = GsonUtil.getString(s, "obj");
                        List<Img> imgs = NewsService.parseJsonToNewPics(obj);
                        initBanner2(imgs);
                        size[1] = imgs.size();
                    }
                } catch (Exception e) {
                    // retries is one counter for every path that retries in this fragment, so the
                    // retries made here use up those left for the lists and the other banners as
                    // well.
                    if (retries++ < 3) setImages2(inflater);
                    Log.e("e2:", "" + e.getCause());
                }
            }
        });
        img2_httpUtil.sendByPost(url_imgs, requestParams);

    }

    //校园页面的轮播图
    public void setImages3(final LayoutInflater inflater) {
        // Page 2 variant with styleid "2"; its parsed image count goes to size[2].
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("count", "3");
        requestParams.addBodyParameter("styleid", "2");
        img3_httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    String status = GsonUtil.getString(result.trim(), "status");
                    String s = repalceAll(result);
                    if (status.equals("0")) {
                        imageList3.clear();
                        String obj = GsonUtil.getString(s, "obj");
                        List<Img> imgs = NewsService.parseJsonToNewPics(obj);
                        initBanner3(imgs);
                        size[2] = imgs.size();
                    }
                } catch (Exception e) {
                    if (retries++ < 3) setImages3(inflater);
                    Log.e("e3:", "" + e.getCause());
                }
            }
        });
        img3_httpUtil.sendByPost(url_imgs, requestParams);
    }

    //补习招生页面的轮播图
    public void setImages4(final LayoutInflater inflater) {
        // Page 3 variant with styleid "3"; its parsed image count goes to size[3].
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("count", "3");
        requestParams.addBodyParameter("styleid", "3");
        img4_httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                try {
                    String status = GsonUtil.getString(result.trim(), "status");
                    String s = repalceAll(result);
                    if (status.equals("0")) {
                        imageList4.clear();
                        String obj = GsonUtil.getString(s, "obj");
                        List<Img> imgs = NewsService.parseJsonToNewPics(obj);
                        initBanner4(imgs);
                        size[3] = imgs.size();
                    }
                } catch (Exception e) {
                    if (retries++ < 3) setImages4(inflater);
                    Log.e("e4:", "" + e.getCause());
                }
            }
        });
        img4_httpUtil.sendByPost(url_imgs, requestParams);
    }


    public void initJiaoyu(View view) {
    }

    public void initXiaoyuan(View view) {
    }

    public void initZhaokao(View view) {

    }

    /**
     * Makes this fragment the delegate of one of the four refresh layouts, so all four report to
     * the same two callbacks, which tell them apart by curIndex. The true constructor argument
     * enables load-more on the view holder, and its texts and backgrounds are set after that.
     */
    private void initRefreshLayout(BGARefreshLayout mRefreshLayout) {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("load mOre");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);
    }

    /**
     * Looks up the four tab headers and underline bars in the main layout, greys them all, then
     * highlights tab 0 to match the pager's first page and the starting value of flag. Every
     * header and the ownBtn image send their clicks to onClick.
     */
    public void initView(View view) {
        textViews[0] = (TextView) view.findViewById(R.id.tv1);
        textViews[1] = (TextView) view.findViewById(R.id.tv2);
        textViews[2] = (TextView) view.findViewById(R.id.tv3);
        textViews[3] = (TextView) view.findViewById(R.id.tv4);

        views[0] = view.findViewById(R.id.v1);
        views[1] = view.findViewById(R.id.v2);
        views[2] = view.findViewById(R.id.v3);
        views[3] = view.findViewById(R.id.v4);

        initTextViewAndBottom();
        textViews[0].setTextColor(Color.parseColor("#26D3F0"));
        views[0].setBackgroundColor(Color.parseColor("#26D3F0"));
        ownBtnView = (ImageView) view.findViewById(R.id.ownBtn);
        ownBtnView.setOnClickListener(this);

        for (int i = 0; i < 4; i++) {
            textViews[i].setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // Each header case sets flag, repaints the headers and moves the pager, then calls
        // refreshPage, which loads by curIndex and sets flag again for that page.
        switch (view.getId()) {
            case R.id.tv1:
                flag = 4;
                initTextViewAndBottom();
                textViews[0].setTextColor(Color.parseColor("#26D3F0"));
                views[0].setBackgroundColor(Color.parseColor("#26D3F0"));
                mPager.setCurrentItem(0);
                refreshPage();
                break;
            case R.id.tv2:
                flag = 1;
                initTextViewAndBottom();
                mPager.setCurrentItem(1);
                textViews[1].setTextColor(Color.parseColor("#26D3F0"));
                views[1].setBackgroundColor(Color.parseColor("#26D3F0"));
                refreshPage();
                break;
            case R.id.tv3:
                flag = 2;
                initTextViewAndBottom();
                mPager.setCurrentItem(2);
                textViews[2].setTextColor(Color.parseColor("#26D3F0"));
                views[2].setBackgroundColor(Color.parseColor("#26D3F0"));
                refreshPage();
                break;
            case R.id.tv4:
                flag = 3;
                initTextViewAndBottom();
                mPager.setCurrentItem(3);
                textViews[3].setTextColor(Color.parseColor("#26D3F0"));
                views[3].setBackgroundColor(Color.parseColor("#26D3F0"));
                refreshPage();
                break;
            case R.id.ownBtn:
                // A null DataUtil.pd sends the user to LoginActivity; any other value opens
                // OwnActivity.
                if (DataUtil.pd == null) {
                    ActivityUtil.exchangeActivity(this.getActivity(), LoginActivity.class);
                } else {
                    ActivityUtil.exchangeActivity(this.getActivity(), OwnActivity.class);
                }
                break;

            case R.id.guonei:
                guoNei();//国内
                break;

            case R.id.guowai:
                guoWai();//国外

                break;
        }
    }

    /**
     * Resets all four headers to grey text and a white bar. Callers repaint the selected tab after
     * this call, so the two steps must stay in this order.
     */
    private void initTextViewAndBottom() {
        for (int i = 0; i < 4; i++) {
            textViews[i].setTextColor(Color.parseColor("#656565"));
            views[i].setBackgroundColor(Color.WHITE);
        }
    }

    private void initBanner1(List<Img> imageList) {
        bannerView1.setPager(imageList);
    }

    private void initBanner2(List<Img> imageList) {
        bannerView2.setPager(imageList);
    }

    private void initBanner3(List<Img> imageList) {
        bannerView3.setPager(imageList);
    }

    private void initBanner4(List<Img> imageList) {
        bannerView4.setPager(imageList);
    }

    // 适配器
    public class MyPagerAdapter extends PagerAdapter {

        /**
         * Serves the fixed list of four prebuilt page views as it is passed in; getCount is the
         * size of that list.
         */
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the page's view by its position, through the View-based overloads that
         * instantiateItem below also uses.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the prebuilt view at child index 0 and returns the view itself as the page key,
         * which is why isViewFromObject can compare by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returns null, so the adapter saves no state and restoreState has nothing to read back.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

    ;

    //页面切换监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

            System.out.println("change" + arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        /**
         * Runs on each page selection, whether from a swipe or from setCurrentItem. It stores the
         * position in curIndex before refreshPage reads it, then repaints the headers. Because
         * refreshPage also sets flag for the new page, flag stays in step with swipes.
         */
        @Override
        public void onPageSelected(int arg0) {
            curIndex = arg0;
            initTextViewAndBottom();
            refreshPage();
            textViews[curIndex].setTextColor(Color.parseColor("#26D3F0"));
            views[curIndex].setBackgroundColor(Color.parseColor("#26D3F0"));

        }

    }


    /**
     * Turns parsed list entries into XinWenListView rows in news_content; isRefresh true replaces
     * the rows and false appends them after the existing ones. All rows share one LayoutParams
     * with a top margin of 10 pixels. News rows hide the bottom text view, which the other pages'
     * rows keep.
     */
    private void addNews(List<NewsListObj> news, boolean isRefresh) {
        if (isRefresh) {
            news_content.removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;

        for (final NewsListObj newsObj : news) {
            final XinWenListView jiaoShuListView = new XinWenListView(getActivity());
            jiaoShuListView.setImage(newsObj.getNewspicture());
            jiaoShuListView.getBottomTextView().setVisibility(View.GONE);
            jiaoShuListView.setTitle(newsObj.getHeadtitle());
            jiaoShuListView.setContent("");
            jiaoShuListView.setLayoutParams(lp);
            // Each row's listener captures its own NewsListObj, so a tap sends that item's idcode
            // as SendID to NewsDetailActivity.
            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> data = new HashMap<>();
                    data.put("SendID", newsObj.getIdcode());
                    ActivityUtil.exchangeActivityWithData(getActivity(), NewsDetailActivity.class, data, false);

                }
            });
            news_content.addView(jiaoShuListView);
        }
    }

    /**
     * Recycles every stored bitmap through clearAll, then builds three rows from the local
     * drawables img_arr[0..2], with titles text[0..2] and values net[0..2]. Each decoded bitmap
     * goes into newsBit so that the next clearAll can recycle it.
     */
    private void addGuoWaiNews() {
        clearAll();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;

        for (int i = 0; i < 3; i++) {
            final XinWenListView jiaoShuListView = new XinWenListView(getActivity());
            Bitmap bitmap = jiaoShuListView.setImg(getResources(), img_arr[i]);
            newsBit.add(bitmap);
            jiaoShuListView.setTitle(text[i]);

            jiaoShuListView.setInt(net[i]);
            jiaoShuListView.setContent("");
            jiaoShuListView.setLayoutParams(lp);
        }
    }

    /**
     * Same row building as addNews for page 1; it fills jiaoyu_content and keeps each row's bottom
     * text view visible.
     */
    private void addJiaoYuXinXi(List<NewsListObj> news, boolean isRefresh) {
        if (isRefresh) {
            jiaoyu_content.removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;
        for (final NewsListObj newsObj: news) {
            final XinWenListView jiaoShuListView = new XinWenListView(getActivity());
            jiaoShuListView.setImage(newsObj.getNewspicture());
            jiaoShuListView.setTitle(newsObj.getHeadtitle());
            jiaoShuListView.setContent("");
            jiaoShuListView.setLayoutParams(lp);
            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> data = new HashMap<>();
                    data.put("SendID", newsObj.getIdcode());
                    ActivityUtil.exchangeActivityWithData(getActivity(), NewsDetailActivity.class, data, false);

                }
            });
            jiaoyu_content.addView(jiaoShuListView);
        }
    }

    /**
     * Page 2 variant of the row building, filling xiaoyuan_content.
     */
    private void addXiaoYuanDongTai(List<NewsListObj> news, boolean isRefresh) {
        if (isRefresh) {
            xiaoyuan_content.removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;
        for (final NewsListObj newsObj: news) {
            final XinWenListView jiaoShuListView = new XinWenListView(getActivity());
            jiaoShuListView.setImage(newsObj.getNewspicture());
            jiaoShuListView.setTitle(newsObj.getHeadtitle());
            jiaoShuListView.setContent("");
            jiaoShuListView.setLayoutParams(lp);
            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> data = new HashMap<>();
                    data.put("SendID", newsObj.getIdcode());
                    ActivityUtil.exchangeActivityWithData(getActivity(), NewsDetailActivity.class, data, false);

                }
            });
            xiaoyuan_content.addView(jiaoShuListView);
        }
    }

    /**
     * Page 3 variant of the row building, filling zhaokao_content.
     */
    private void addZhaoKaoXinXi(List<NewsListObj> news, boolean isRefresh) {
        if (isRefresh) {
            zhaokao_content.removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;

        for (final NewsListObj newsObj: news) {
            final XinWenListView jiaoShuListView = new XinWenListView(getActivity());
            jiaoShuListView.setImage(newsObj.getNewspicture());
            jiaoShuListView.setTitle(newsObj.getHeadtitle());
            jiaoShuListView.setContent("");
            jiaoShuListView.setLayoutParams(lp);
            jiaoShuListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> data = new HashMap<>();
                    data.put("SendID", newsObj.getIdcode());
                    ActivityUtil.exchangeActivityWithData(getActivity(), NewsDetailActivity.class, data, false);

                }
            });
            zhaokao_content.addView(jiaoShuListView);

        }
    }

    /**
     * Recycles every bitmap in the four lists and then empties the lists, so a later call finds
     * only bitmaps added since then and no list keeps references to recycled ones.
     */
    private void clearAll() {
        for (Bitmap bitmap : newsBit) {
            bitmap.recycle();
        }
        for (Bitmap bitmap : jiaoyuBit) {
            bitmap.recycle();
        }
        for (Bitmap bitmap : xiayuanBit) {
            bitmap.recycle();
        }
        for (Bitmap bitmap : zhaokaoBit) {
            bitmap.recycle();
        }

        newsBit.clear();
        jiaoyuBit.clear();
        xiayuanBit.clear();
        zhaokaoBit.clear();
    }

    /**
     * Selects the first news toggle. flag becomes 4 before any request is built, because
     * setImages1 and refreshNews both read flag when they build their requests.
     */
    private void guoNei() {

        flag = 4;
        guonei.setBackgroundResource(R.color.top_background);
        guonei.setTextColor(getResources().getColor(R.color.white));
        guowai.setBackgroundResource(R.color.white);
        guowai.setTextColor(getResources().getColor(R.color.top_background));
        setImages1(inflater_all);
        refreshNews();
    }

    /**
     * Mirror of guoNei with flag 5, so the banner and list of the news page are reloaded for the
     * other sid. onResume has no branch for 5, so it reloads nothing while flag holds that value.
     */
    private void guoWai() {
        flag = 5;
        guowai.setBackgroundResource(R.color.top_background);
        guowai.setTextColor(getResources().getColor(R.color.white));
        guonei.setBackgroundResource(R.color.white);
        guonei.setTextColor(getResources().getColor(R.color.top_background));
        setImages1(inflater_all);
        refreshNews();
    }

    /**
     * Pull-down handler shared by all four layouts. The layout argument is not read, and curIndex
     * picks which page's banner and list are fetched. Page 0 reuses flag, so it reloads whichever
     * of 4 or 5 the toggle set last.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (curIndex == 0) {
            setImages1(inflater_all);
            refreshNews();
        } else if (curIndex == 3) {
            setImages4(inflater_all);
            refreshZhaoKao();
        } else if (curIndex == 2) {
            refreshXiaoYuan();
            setImages3(inflater_all);
        } else if (curIndex == 1) {
            refreshJiaoYu();
            setImages2(inflater_all);
        }
    }

    /**
     * Load-more handler for all four layouts, routed by curIndex. Each loadX call gets true, so
     * its reply's row count is passed to DataUtil.isLast. The method returns true for every page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (curIndex == 0) {
            loadNews(true);
        } else if (curIndex == 3) {
            loadZhaoKao(true);
        } else if (curIndex == 2) {
            loadXiaoYuan(true);
        } else if (curIndex == 1) {
            loadJiaoYu(true);
        }
        return true;
    }

    //页面不一样调用
    private void refreshPage() {
        // Loads the page at curIndex and sets flag to that page's sid. For page 0 it goes through
        // guoNei, which resets the toggle to 4 and itself fetches the banner and the list, and
        // then it calls setImages1 and refreshNews once more.
        try {
            if (curIndex == 0) {
                flag = 4;
                guoNei();//默认国内
                setImages1(inflater_all);
                refreshNews();
            } else if (curIndex == 3) {
                flag = 3;
                setImages4(inflater_all);
                refreshZhaoKao();
            } else if (curIndex == 2) {
                flag = 2;
                setImages3(inflater_all);
                refreshXiaoYuan();
            } else if (curIndex == 1) {
                flag = 1;
                setImages2(inflater_all);
                refreshJiaoYu();

            }

        } catch (Exception e) {
            if (!(e instanceof Exception)) {
                Log.e("error", "" + e.getCause());
            }
        }
    }


    //刷新新闻
    public void refreshNews() {
        // Clearing news_first here stops onResume from starting another first load of this page.
        news_first = false;
        ii++;
        // The rows are removed and the spinner shown before the request, so the page stays empty
        // until a reply or a failure ends the refresh.
        news_content.removeAllViews();
        news_refresh.beginRefreshing();
        // A refresh always asks for page 1, with enough rows to cover every page loaded so far.
        // With news_page 3 and news_num 5, rowOfPage is 15, and all three pages come back in one
        // reply.
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=" + flag + "&curPageNum=" + 1 + "&rowOfPage=" + news_page * news_num;
        // news_hu is shared with loadNews; each call installs its own listeners on it before
        // sending.
        news_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                news_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        news_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                news_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getString(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_news", s);
                    // Only status "0" counts as success; any other value leaves the page empty,
                    // because its rows were already removed.
                    if (status.equals("0")) {
                        List<NewsListObj> news = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));

                        addNews(news, true);


                    }
                } catch (Exception e) {
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });
        news_hu.sendByGet(url);

    }

    /**
     * Appends the next page to the news rows. news_page advances only when the reply holds rows,
     * so an empty page is asked for again on the next load-more. With news_page 1 the request is
     * curPageNum 2 with rowOfPage 5, and a reply with rows moves news_page to 2.
     */
    public void loadNews(final boolean isCan) {
        news_first = false;
        // Load-more asks for the page after the news_page pages shown, news_num rows long.
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=" + flag + "&curPageNum=" + (news_page + 1) + "&rowOfPage=" + news_num;
        news_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                news_refresh.endLoadingMore();
                news_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        news_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                news_refresh.endLoadingMore();
                news_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_news", s);
                    if (status.equals("0")) {
                        List<NewsListObj> news = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));

                        if (news.size() > 0) {
                            addNews(news, false);
                            news_page++;
                        }
                        // With isCan true, the reply's row count goes to DataUtil.isLast,
                        // including a count of 0.
                        if (isCan) {
                            DataUtil.isLast(getActivity(), news.size());
                        }


                    }


                } catch (Exception e) {
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        news_hu.sendByGet(url);

    }

    //刷新教育新闻
    public void refreshJiaoYu() {
        // Same refresh flow as refreshNews for page 1, with sid fixed at 1 and rowOfPage set to
        // jiaoyu_page*jiaoyu_num; after one load-more that is 2 pages of 10, so 20 rows.
        jiaoyu_first = false;
        jiaoyu_content.removeAllViews();
        jiaoyu_refresh.beginRefreshing();
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=1&curPageNum=" + 1 + "&rowOfPage=" + jiaoyu_page * jiaoyu_num;
        jiaoyu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                jiaoyu_refresh.endRefreshing();
                jiaoyu_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        jiaoyu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                jiaoyu_refresh.endRefreshing();
                jiaoyu_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_jiaoyu", s);
                    if (status.equals("0")) {
                        List<NewsListObj> jiaoyu = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));
                        addJiaoYuXinXi(jiaoyu, true);


                    }
                } catch (Exception e) {
                    // A parse failure reruns the whole refresh, which empties the list and sends
                    // the request again, as long as the fragment's few retries last.
                    if (retries++ < 3) refreshJiaoYu();
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        jiaoyu_hu.sendByGet(url);

    }
    /**
     * Load-more for page 1: it asks for page jiaoyu_page+1 of 10 rows and appends it. jiaoyu_page
     * is raised before the rows are added, and only for a reply that holds rows.
     */
    public void loadJiaoYu(final boolean isCans) {
        jiaoyu_first = false;
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=1&curPageNum=" + (jiaoyu_page + 1) + "&rowOfPage="+ jiaoyu_num;
        jiaoyu_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                jiaoyu_refresh.endLoadingMore();
                jiaoyu_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        jiaoyu_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                jiaoyu_refresh.endLoadingMore();

                jiaoyu_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_jiaoyu", s);
                    if (status.equals("0")) {

                        List<NewsListObj> jiaoyu = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));

                        if (jiaoyu.size() > 0) {

                            jiaoyu_page++;
                            addJiaoYuXinXi(jiaoyu,  false);
                        }
                        if (isCans){
                            DataUtil.isLast(getActivity(), jiaoyu.size());
                        }



                    }
                } catch (Exception e) {
                    // A retry passes the same isCans value on, so the repeated request reports its
                    // count to DataUtil.isLast in the same way.
                    if (retries++ < 3) loadJiaoYu(isCans);
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });
        jiaoyu_hu.sendByGet(url);

    }



    //刷新补习招生
    public void refreshZhaoKao() {
        // Page 3 refresh with sid 3; it clears zhaokao_content and fetches
        // zhaokao_page*zhaokao_num rows again from page 1.
        zhaokao_first = false;
        zhaokao_content.removeAllViews();
        zhaokao_refresh.beginRefreshing();
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=3&curPageNum=" + 1 + "&rowOfPage=" + zhaokao_page * zhaokao_num;
        zhaokao_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                zhaokao_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        zhaokao_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                zhaokao_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_zhaokao", s);
                    if (status.equals("0")) {
                        List<NewsListObj> zhaokao = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));
                        addZhaoKaoXinXi(zhaokao, true);


                    }
                } catch (Exception e) {
                    if (retries++ < 3) refreshZhaoKao();
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        zhaokao_hu.sendByGet(url);

    }
    /**
     * Page 3 load-more: it asks for page zhaokao_page+1 of zhaokao_num rows and appends them when
     * the reply holds rows. Its success path ends only the load-more state.
     */
    public void loadZhaoKao(final boolean isCan) {
        zhaokao_first = false;
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=3&curPageNum=" + (zhaokao_page + 1) + "&rowOfPage=" + zhaokao_num;
        zhaokao_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                zhaokao_refresh.endLoadingMore();

                zhaokao_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        zhaokao_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                zhaokao_refresh.endLoadingMore();

                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_zhaokao", s);
                    if (status.equals("0")) {

                        List<NewsListObj> zhaokao = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));

                        if (zhaokao.size() > 0) {
                            zhaokao_page++;
                            addZhaoKaoXinXi(zhaokao,  false);
                        }
                        if (isCan){
                            DataUtil.isLast(getActivity(), zhaokao.size());
                        }



                    }
                } catch (Exception e) {
                    if (retries++ < 3) loadZhaoKao(isCan);
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        zhaokao_hu.sendByGet(url);

    }

    //刷新校园动态
    public void refreshXiaoYuan() {
        // Page 2 refresh with sid 2: it clears the rows, shows the spinner and fetches
        // xiaoyuan_page*xiaoyuan_num rows from page 1.
        xiaoyuan_first = false;
        xiaoyuan_content.removeAllViews();
        xiaoyuan_refresh.beginRefreshing();
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=2&curPageNum=" + 1 + "&rowOfPage=" + xiaoyuan_page * xiaoyuan_num;
        xiaoyuan_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                xiaoyuan_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        xiaoyuan_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                xiaoyuan_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_ xiaoyuan", s);
                    if (status.equals("0")) {
                        List<NewsListObj> xiaoyuan = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));
                            addXiaoYuanDongTai(xiaoyuan, true);


                    }
                } catch (Exception e) {
                    if (retries++ < 3) refreshXiaoYuan();
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        xiaoyuan_hu.sendByGet(url);

    }
    /**
     * Page 2 load-more with sid 2: it asks for page xiaoyuan_page+1 of ten rows and raises
     * xiaoyuan_page only for a reply that holds rows.
     */
    public void loadXiaoYuan(final boolean isCan) {
        xiaoyuan_first = false;
        String url = DataUtil.urlBase + "/api.news.getMoreByStyle.do?sid=2&curPageNum=" + (xiaoyuan_page + 1) + "&rowOfPage=" + xiaoyuan_num;
        xiaoyuan_hu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                xiaoyuan_refresh.endLoadingMore();

                xiaoyuan_refresh.endRefreshing();
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        xiaoyuan_hu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                xiaoyuan_refresh.endLoadingMore();

                xiaoyuan_refresh.endRefreshing();
                try {
                    String status = GsonUtil.getStringThrowException(result, "status");
                    String s = repalceAll(result);
                    Log.e("result_ xiaoyuan", s);
                    if (status.equals("0")) {

                        List<NewsListObj> xiaoyuan = NewsService.parseJsonToNews(GsonUtil.getString(s, "list"));

                        if (xiaoyuan.size() > 0) {
                            xiaoyuan_page++;
                            addXiaoYuanDongTai(xiaoyuan,  false);
                        }
                        if (isCan){
                            DataUtil.isLast(getActivity(), xiaoyuan.size());
                        }



                    }
                } catch (Exception e) {
                    if (retries++ < 3) loadXiaoYuan(isCan);
                    Log.e(" error,", "-" + e.getCause());

                }
            }
        });

        xiaoyuan_hu.sendByGet(url);

    }

    //去掉空格的结果存在sb中，但返回的是原字符串
    private String repalceAll(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case ' ':
                    sb.append("");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }

        return s;
    }

    /**
     * On each resume, flag picks the page to reload. Flag 4 always runs guoNei, which fetches the
     * banner and the list even when news_first is false; the other pages load only while their
     * first-load flag is still true.
     */
    @Override
    public void onResume() {
        super.onResume();
        try
        {
            if (flag == 4) {
                guoNei();//默认国内
                if (news_first) {
                    setImages1(inflater_all);
                    refreshNews();
                }
            } else if (flag == 3) {
                if (zhaokao_first) {
                    setImages4(inflater_all);
                    refreshZhaoKao();
                }
            } else if (flag == 2) {
                if (xiaoyuan_first) {
                    setImages3(inflater_all);
                    refreshXiaoYuan();
                }
            } else if (flag == 1) {
                if (jiaoyu_first) {
                    setImages2(inflater_all);
                    refreshJiaoYu();
                }

            }
        } catch (Exception e) {
            if (!(e instanceof Exception)) {
                Log.e("error", "" + e.getCause());
            }
        }

    }


    /**
     * Takes the next banner position from msg.what and sets it on the banner of the visible page,
     * so the carousel thread only sends numbers and never touches the view itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerView[curIndex].getViewPager().setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };

    /**
     * Banners of pages 0 to 3, filled in onCreateView before the carousel starts.
     */
    private BannerView[] bannerView = new BannerView[4];
    /**
     * Image counts per page from the last successful banner reply; each stays 0 until that page's
     * reply arrives.
     */
    private int[] size = {0, 0, 0, 0};
    /**
     * Next banner position the carousel posts; the thread moves it up and down.
     */
    private int i = 1;
    /**
     * The running carousel thread, or null. It is volatile so that the worker's loop check sees
     * onDestroyView clearing it.
     */
    volatile Thread thread = null;
    /** Replies that could not be read and were asked for again; three at most are. */
    private int retries = 0;
    /**
     * Direction of the carousel: true steps i up, false steps it down.
     */
    private boolean isAdd = true;

    public void startLun() {
        // The null check starts only one carousel thread at a time. It posts every 2 s until
        // onDestroyView lets it go, and onCreateView starts a new one.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (thread == Thread.currentThread()) {
                        Log.e("ii--", "" + i);
                        handler.sendEmptyMessage(i);
                        // An interrupt from onDestroyView cuts the sleep short; the exception is
                        // swallowed, and the loop check then finds thread cleared and exits.
                        try {
                            Thread.sleep(2000);
                            // i turns back at size[curIndex]-1 or at 2, whichever it meets first,
                            // and turns forward again at 0. With three images the posts run 1, 2,
                            // 1, 0, 1, 2; with two images they run 1, 0, 1, 0. While size is still
                            // 0 the bound of -1 never matches, so only the value 2 turns it.
                            if (i == size[curIndex] - 1 || i == 2) {
                                isAdd = false;
                            }
                            if (i == 0) {
                                isAdd = true;
                            }
                            if (isAdd) {
                                i++;
                            } else {
                                i--;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            thread.start();
        }

    }

    @Override
    public void onDestroyView() {
        // The field is copied to a local and cleared before the interrupt, because the worker
        // tests the field after the interrupt wakes it and must see null to leave its loop.
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
        super.onDestroyView();
    }

}
