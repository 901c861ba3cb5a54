/*
 * Builds the home screen: a picture banner, a run of titled news blocks appended to the content
 * layout, a short survey list and a short recommended list. onCreateView binds the views, then
 * starts three independent request paths: the banner request, the survey list (setData1) and the
 * recommended list (setData2). The banner reply, whether it succeeds or fails, calls
 * setXinWenData, and the section chain runs from there through styleids 4, 5, 1, 2 and 3. Each
 * section's callbacks hide the load indicator and send the next section's request before building
 * their own block, so content grows as replies arrive. onClick is shared by the own-button and the
 * two list headers and dispatches on view id.
 */
package com.galtevel.android_edu_parents.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.MoreNewsActivity;
import com.galtevel.android_edu_parents.activity.activity.OwnActivity;
import com.galtevel.android_edu_parents.activity.activity.TuiJianDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.ZhengCeActivity;
import com.galtevel.android_edu_parents.activity.activity.ZhengCeDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.Img;
import com.galtevel.android_edu_parents.activity.domain.ImgList;
import com.galtevel.android_edu_parents.activity.domain.JiSiList;
import com.galtevel.android_edu_parents.activity.domain.JiaoShu;
import com.galtevel.android_edu_parents.activity.domain.JiaoShuList;
import com.galtevel.android_edu_parents.activity.domain.NewsList;
import com.galtevel.android_edu_parents.activity.domain.NewsObj;
import com.galtevel.android_edu_parents.activity.domain.WenJuanList;
import com.galtevel.android_edu_parents.activity.domain.WenJuanObj;
import com.galtevel.android_edu_parents.activity.ownview.BannerView;
import com.galtevel.android_edu_parents.activity.ownview.ListTopView;
import com.galtevel.android_edu_parents.activity.ownview.LouCengView;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for ownBtn, zc1 and js1 in initView, so one onClick handles all
 * three by switching on the view id.
 */
public class IndexFragment extends Fragment implements View.OnClickListener{

    private BannerView bannerView;
    /**
     * Cleared before each banner parse; the banner pictures themselves are passed straight to
     * bannerView through initBanner, not stored here.
     */
    private ArrayList<String> imageList=new ArrayList<String>();

    private Context context;
    private LinearLayout zhengcelist,jislist;
    private TextView load;
    private LayoutInflater inflater;
    private ImageView ownBtnView;
    /**
     * Asks for three big index pictures for the banner in setImages.
     */
    private String url_imgs=DataUtil.urlBase+"/api.news.getBigNewsPicOnIndex.do?count=3";
    /**
     * Ends with "styleid=" so each section appends its style id, e.g. url_recomend + "5" gives
     * ".../api.news.getRecommendNews.do?count=3&styleid=5" for the 国外新闻 block.
     */
    private String url_recomend=DataUtil.urlBase+"/api.news.getRecommendNews.do?count=3&styleid=";
    private HttpUtil httpUtil_img=new HttpUtil();
    private String url= DataUtil.urlBase+"/api.news.getNewsList.do?curPageNum=1&rowOfPage=10";
    HttpUtil httpUtil_news =new HttpUtil();
    /**
     * Each section gets its own HttpUtil so the listeners set by one section do not replace
     * another's; httpUtil_guonei is the exception, set up by both setGuoTuiJian and setGuoNeiData.
     */
    private HttpUtil httpUtil_guowai=new HttpUtil(),httpUtil_guonei=new HttpUtil(),
                httpUtil_jiaoyu=new HttpUtil(),
                httpUtil_xiaoyuan=new HttpUtil(),
                httpUtil_zhaokao=new HttpUtil(),
                httpUtil_tuijian=new HttpUtil();
    public HttpUtil httpUtil_xiwen=new HttpUtil();


    /**
     * Parent layout that every LouCengView section block is added to, in the order their success
     * callbacks run.
     */
    private LinearLayout content;
    private String url2=DataUtil.urlBase+"/api.recommend.jiaoShuYuRenList.do?curPageNum=1&rowOfPage=3";
    /**
     * Ends with "userId=" so setData1 can append the logged-in user's id.
     */
    private String url1=DataUtil.urlBase+"/api.zhengcediaocha.dianchalist.do?curPageNum=1&rowOfPage=3&userId=";
    private HttpUtil httpUtil1=new HttpUtil(),httpUtil2=new HttpUtil();
    /**
     * Header views of the survey and recommended lists; their clicks are handled in onClick.
     */
    private ListTopView zc1,js1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the returned view is attached by the fragment machinery
        // rather than here.
        View view = inflater.inflate(R.layout.activity_index, null);
        // Reset to 0 each time the home view is created.
        MainActivity.flag=0;
        // Views must be bound before any request is sent, because every callback below writes into
        // bannerView, load, content or the two lists.
        initView(view);
        // Starts the banner request; the recommended news block and the section chain hang off its
        // reply.
        setImages(inflater);

        // The survey list and recommended list are fetched alongside the banner and do not wait
        // for it or for each other.
        setData1();
        setData2();
        return view;
    }

    public void setImages(LayoutInflater inflater) {
        // On failure the banner is skipped but the news blocks still load.
        httpUtil_img.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                setXinWenData();
            }
        });
        httpUtil_img.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                String status=GsonUtil.getString(result,"status");
                // Called before the status check, so a reply with a non-zero status still starts
                // the news blocks; only the banner is skipped.
                setXinWenData();
                if (status.equals("0")) {

                    try {
                        imageList.clear();
                        Gson gson = new Gson();

                        // The reply is trimmed before parsing; ilist.getObj() is handed to the
                        // banner as the page list.
                        ImgList ilist = gson.fromJson(result.trim(), ImgList.class);
                        initBanner(ilist.getObj());

                    } catch (Exception e) {
                        // If the banner parse throws, an extra 新闻 block is built from styleid 4
                        // through setGuoNeiData, in addition to the chain already started above.
                        setGuoNeiData();
                        Log.e("error,", "" + e.getMessage());
                    }
                }
            }
        });
        httpUtil_img.sendByGet(url_imgs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ownBtn:
                // A null DataUtil.pd is treated as logged out, so the own button opens the login
                // screen; otherwise it opens the user's own page.
                if (DataUtil.pd==null){
                    ActivityUtil.exchangeActivity(getActivity(),LoginActivity.class);
                }else{
                    ActivityUtil.exchangeActivity(getActivity(),OwnActivity.class);
                }

                break;
            case R.id.zc1:
                ActivityUtil.exchangeActivity(getActivity(),ZhengCeActivity.class);

                break;
            case R.id.js1:
                // Written before the tab switch so the value is already in place when tab 2
                // becomes current.
                TuijianFragment.page_num=3;
                MainActivity.getTabHost().setCurrentTab(2);
                break;
        }
    }

    private void initView(View v){
        bannerView=(BannerView)v.findViewById(R.id.banner);
        // Kept for the "more" click handlers in the section blocks, which pass it to
        // exchangeActivityWithData.
        context = getActivity();
        zhengcelist=(LinearLayout)v.findViewById(R.id.zhengcelist);
        jislist=(LinearLayout)v.findViewById(R.id.jisilist);
        load=(TextView)v.findViewById(R.id.load);
        ownBtnView=(ImageView)v.findViewById(R.id.ownBtn);
        // The fragment itself is the listener, routing taps to onClick.
        ownBtnView.setOnClickListener(this);
        content=(LinearLayout)v.findViewById(R.id.content);

        zc1=(ListTopView)v.findViewById(R.id.zc1);
        js1=(ListTopView)v.findViewById(R.id.js1);

        zc1.setOnClickListener(this);
        js1.setOnClickListener(this);

    }

    /**
     * 初始化轮播图
     * @param imgs
     */
    private void initBanner(List<Img> imgs){

        // Pages are set before startLun so the rotation starts over the new pictures.
        bannerView.setPager(imgs);
        bannerView.startLun();
    }


    /**
     * 分块
     */


    public void setGuoTuiJian() {
        // styleid 4 gives the 国内新闻 block, first in the chain; e.g. the request is url_recomend
        // with "4" appended.
        String temp = url_recomend + "4";
        httpUtil_guonei.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // On failure the chain still goes on to 国外新闻, so one failed section does not stop
                // the rest.
                load.setVisibility(View.GONE);
                setGuoWaiData();
            }
        });
        httpUtil_guonei.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // The next section's request is sent before this block is built, so the block
                // order in content depends on when each reply is handled.
                setGuoWaiData();
                load.setVisibility(View.GONE);

                if (GsonUtil.getString(result, "status").equals("0")) {
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    // Created from getActivity at reply time, not from the cached context field.
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("国内新闻");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            // The "more" page gets sid 4, the same value as this block's styleid,
                            // so it lists the same category.
                            data.put("sid", "4");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    // The list index i is used as the slot number in the block; an entry without a
                    // picture leaves its slot unset instead of shifting later entries down.
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture() != null) {
                            louCengView.setImages(i, img.getNewspicture(), img.getIdcode());
                        }
                    }
                    // The block is added even when no entry had a picture.
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_guonei.sendByGet(temp);
    }
    /**
     * Builds the 推荐新闻 block from styleid 1. It is the only section whose parsing is guarded by
     * null checks and a try/catch; its reply starts the chain of the five sections.
     */
    public void setXinWenData() {

        // Uses its own URL with styleid=1 and count=3 rather than url_recomend.
        String temp = DataUtil.urlBase + "/api.news.getRecommendNews.do?styleid=1&count=3";
        // Logs the request URL at error level under the tag "temp".
        Log.e("temp",temp);
        httpUtil_xiwen.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // This failure path hides the indicator and goes on with the five sections.
                load.setVisibility(View.GONE);
                setGuoTuiJian();
            }
        });
        httpUtil_xiwen.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                load.setVisibility(View.GONE);
                // The five sections follow this block, each starting the next.
                setGuoTuiJian();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    try {
                        NewsList ilist = GsonUtil.getInstance().fromJson(result.trim(), NewsList.class);
                        LouCengView louCengView = new LouCengView(getActivity());
                        louCengView.setName("推荐新闻");
                        louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Its "more" link switches to tab 1 instead of opening
                                // MoreNewsActivity like the other sections.
                                MainActivity.getTabHost().setCurrentTab(1);
                            }
                        });
                        if (ilist != null && ilist.getObj() != null) {
                            for (int i = 0; i < ilist.getObj().size(); i++) {
                                // Parsed as NewsList and NewsObj rather than the ImgList and Img
                                // used by the other sections.
                                NewsObj img = ilist.getObj().get(i);
                                if (img.getNewspicture() != null) {
                                    louCengView.setImages(i, img.getNewspicture(), img.getIdcode());
                                }
                            }
                        }
                        content.addView(louCengView);
                    }catch (Exception e){
                        Log.e("errror",""+e.getMessage());
                    }
                }
            }
        });
        httpUtil_xiwen.sendByGet(temp);
    }

    public void setGuoNeiData()
    {
        // Same styleid 4 URL and same httpUtil_guonei as setGuoTuiJian, but titled 新闻 and with no
        // next section.
        String temp = url_recomend + "4";
        httpUtil_guonei.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Only hides the indicator; nothing follows this request.
                load.setVisibility(View.GONE);

            }
        });
        httpUtil_guonei.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                load.setVisibility(View.GONE);

                if (GsonUtil.getString(result, "status").equals("0")) {
                    // Unlike setXinWenData, the parse is not in a try/catch, so a malformed body
                    // or missing obj list surfaces as an exception here.
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("新闻");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            data.put("sid", "4");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture() != null) {
                            louCengView.setImages(i, img.getNewspicture(), img.getIdcode());
                        } }
                    // Added to content alongside whatever blocks the main chain has already
                    // placed.
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_guonei.sendByGet(temp);

    }

    public void setGuoWaiData( ) {
        // styleid 5 gives the 国外新闻 block, second in the chain after 国内新闻.
        String temp = url_recomend + "5";
        httpUtil_guowai.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                load.setVisibility(View.GONE);
                // Continues to 教育信息 even on failure.
                setGuoJiaoYuData();

            }
        });
        httpUtil_guowai.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                load.setVisibility(View.GONE);
                // The next request goes out before this block is parsed, as in the other sections.
                setGuoJiaoYuData();

                if (GsonUtil.getString(result, "status").equals("0")) {
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("国外新闻");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            // sid 5 matches this block's styleid.
                            data.put("sid", "5");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture()!=null){
                            louCengView.setImages(i, img.getNewspicture(),img.getIdcode());
                        }

                    }
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_guowai.sendByGet(temp);
    }

    public void setGuoJiaoYuData( ) {
        // styleid 1 gives the 教育信息 block, third in the chain.
        String temp = url_recomend + "1";
        httpUtil_jiaoyu.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                load.setVisibility(View.GONE);
                // Continues to 校园动态 even on failure.
                setGuoXiaoYuanData();
            }
        });
        httpUtil_jiaoyu.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                load.setVisibility(View.GONE);
                setGuoXiaoYuanData();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("教育信息");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            // sid 1 matches this block's styleid.
                            data.put("sid", "1");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture()!=null){
                            louCengView.setImages(i, img.getNewspicture(),img.getIdcode());
                        }
                    }
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_jiaoyu.sendByGet(temp);
    }


    public void setGuoXiaoYuanData( ) {
        // styleid 2 gives the 校园动态 block, fourth in the chain.
        String temp = url_recomend + "2";
        httpUtil_xiaoyuan.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                load.setVisibility(View.GONE);
                // Continues to 招考信息, the last section, even on failure.
                setGuoZhaoKaoData();
            }
        });
        httpUtil_xiaoyuan.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // The chain moves on before the status is checked, so a non-zero status still
                // loads 招考信息.
                setGuoZhaoKaoData();
                if (GsonUtil.getString(result, "status").equals("0")) {
                    // Unlike the other sections, the indicator is hidden here only when the status
                    // is "0".
                    load.setVisibility(View.GONE);
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("校园动态");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            // sid 2 matches this block's styleid.
                            data.put("sid", "2");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture()!=null){
                            louCengView.setImages(i, img.getNewspicture(),img.getIdcode());
                        }
                    }
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_xiaoyuan.sendByGet(temp);
    }


    public void setGuoZhaoKaoData( ) {
        // styleid 3 gives the 招考信息 block, the end of the chain; neither callback starts another
        // request.
        String temp = url_recomend + "3";
        httpUtil_zhaokao.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Only hides the indicator, since no section follows.
                load.setVisibility(View.GONE);
            }
        });
        httpUtil_zhaokao.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                load.setVisibility(View.GONE);
                if (GsonUtil.getString(result, "status").equals("0")) {
                    ImgList ilist = GsonUtil.getInstance().fromJson(result.trim(), ImgList.class);
                    LouCengView louCengView = new LouCengView(getActivity());
                    louCengView.setName("招考信息");
                    louCengView.getMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> data = new HashMap<String, String>();
                            // sid 3 matches this block's styleid.
                            data.put("sid", "3");
                            ActivityUtil.exchangeActivityWithData(context, MoreNewsActivity.class, data, false);
                        }
                    });
                    for (int i = 0; i < ilist.getObj().size(); i++) {
                        Img img = ilist.getObj().get(i);
                        if (img.getNewspicture()!=null){
                            louCengView.setImages(i, img.getNewspicture(),img.getIdcode());
                        }
                    }
                    content.addView(louCengView);
                }
            }
        });
        httpUtil_zhaokao.sendByGet(temp);
    }



    /**
     * 表格
     */
    private void setData1(){

        // Default id for the survey request; replaced below when a user is logged in.
        String id="8a23778551c2686c0151c4a869c40001";
        if (DataUtil.isLogin()){
            // Takes the idcode of the first entry in DataUtil.pd's obj list, so a logged-in state
            // needs at least one entry there.
            id=DataUtil.pd.getObj().get(0).getIdcode();
        }
        String t_url=url1+id;
        // Logged-out users get a separate endpoint with rowOfPage=5 and no user id, so the id
        // above is sent only when logged in.
        if (!DataUtil.isLogin()){
            t_url=DataUtil.urlBase+"/api.zhengcediaocha.notLogindianchalist.do?curPageNum=1&rowOfPage=5";
        }
        httpUtil1.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Shows a short toast and leaves the survey list as it was.
                Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil1.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                if (GsonUtil.getString(result,"status").equals("0")){
                    // Existing rows are removed first, so a repeated reply replaces the list
                    // rather than appending to it.
                    zhengcelist.removeAllViews();
                    int i=0;
                    // The whole reply is parsed as a WenJuanList, without the trim used by the
                    // news sections.
                    WenJuanList wenJuanList= GsonUtil.getInstance().fromJson(result,WenJuanList.class);
                    for (final WenJuanObj obj:wenJuanList.getList()){
                        // i counts every entry but only the first three make rows; e.g. five
                        // entries from the logged-out endpoint give three rows.
                        if (i<3) {
                            TiaoMuView tiaoMuView = new TiaoMuView(getActivity());
                            tiaoMuView.setText(obj.getSheader());
                            // Built per entry and captured by that row's click handler, so each
                            // row opens the detail screen with its own SendID.
                            final Map<String, String> data = new HashMap<String, String>();
                            data.put("SendID", obj.getIdcode());
                            tiaoMuView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Either login state opens ZhengCeDetailActivity with the same
                                    // data map.
                                    if (DataUtil.isLogin()) {
                                        ActivityUtil.exchangeActivityWithData(getActivity(), ZhengCeDetailActivity.class, data, false);
                                    } else {
                                        ActivityUtil.exchangeActivityWithData(getActivity(), ZhengCeDetailActivity.class, data, false);
                                    }
                                }
                            });
                            zhengcelist.addView(tiaoMuView);
                        }
                        i++;
                    }
                }
            }
        });
        httpUtil1.sendByGet(t_url);
    }
    private void setData2(){
        httpUtil2.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                // Shows a short toast and leaves the recommended list unchanged.
                Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
        httpUtil2.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                String status=GsonUtil.getString(result,"status");
                if (status.equals("0")){
                    // The reply is parsed as JiSiList here and again as JiaoShuList below; the
                    // rows are built from the JiaoShuList.
                    JiSiList list=GsonUtil.getInstance().fromJson(result,JiSiList.class);
                    // Guards against the list view being unbound before the reply is handled.
                    if (jislist!=null) {
                        // Cleared first so a repeated reply replaces the rows rather than
                        // appending to them.
                        jislist.removeAllViews();
                        int i=0;
                        JiaoShuList jiaoShuList=GsonUtil.getInstance().fromJson(result,JiaoShuList.class);
                        for (final JiaoShu j:jiaoShuList.getList()){
                            // At most five rows are built; url2 asks the server for three, so with
                            // a full page all of them show.
                            if (i<5){
                                TiaoMuView tiaoMuView=new TiaoMuView(getActivity());
                                tiaoMuView.setText(j.getJheader());
                                tiaoMuView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String ,String> data=new HashMap<String, String>();
                                        // Each row opens TuiJianDetailActivity with flag "3" and
                                        // the item's idcode as SendID.
                                        data.put("flag","3");
                                        data.put("SendID",j.getIdcode());
                                        ActivityUtil.exchangeActivityWithData(getActivity(),TuiJianDetailActivity.class,data,false);
                                    }
                                });
                                jislist.addView(tiaoMuView);
                            }
                            i++;
                        }
                    }
                }
            }
        });
        // url2 carries no user id, so this list is the same for logged-in and logged-out users.
        httpUtil2.sendByGet(url2);
    }

}
