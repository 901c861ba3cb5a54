/*
 * Builds a tab screen that previews two short lists fetched over HTTP and routes taps to other
 * screens. onCreateView inflates the layout, then initView binds the views and registers this
 * fragment as their click listener. After that, setData1 and setData2 each give one HttpUtil its
 * fail and success listeners and then send a GET. Each success callback clears its container and
 * adds up to three rows, and each row opens a detail screen with the item's id under "SendID".
 * Login state from DataUtil picks the first request's URL and gates some of the navigation.
 */
package com.galtevel.android_edu_parents.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.JiSiActivity;
import com.galtevel.android_edu_parents.activity.activity.JiSiDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.JianYanActivity;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.OwnActivity;
import com.galtevel.android_edu_parents.activity.activity.ZhengCeActivity;
import com.galtevel.android_edu_parents.activity.activity.ZhengCeDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.JiSi;
import com.galtevel.android_edu_parents.activity.domain.JiSiList;
import com.galtevel.android_edu_parents.activity.domain.WenJuanList;
import com.galtevel.android_edu_parents.activity.domain.WenJuanObj;
import com.galtevel.android_edu_parents.activity.ownview.JiSiListView;
import com.galtevel.android_edu_parents.activity.ownview.ListTopView;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class DiaochaZhengxunFragment extends Fragment implements View.OnClickListener {
    private LinearLayout zhengcelist , jislist;
    private LinearLayout lin1 , lin2 , lin3 , lin4 ;
    private ImageView ownBtnView;
    private ListTopView zc1 , js1;
    /**
     * The URL ends with "userId=" so that setData1 can append an id. Both URLs ask for page 1 with
     * five rows, of which at most three are shown.
     */
    private String url1 = DataUtil.urlBase + "/api.zhengcediaocha.dianchalist.do?curPageNum=1&rowOfPage=5&userId=";
    private String url2 = DataUtil.urlBase + "/api.jsgy.jsgylist.do?curPageNum=1&rowOfPage=5";
    /**
     * There is one HttpUtil per request, and each is given its own fail and success listeners in
     * setData1 and setData2.
     */
    private HttpUtil httpUtil1 = new HttpUtil();
    private HttpUtil httpUtil2 = new HttpUtil();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the XML root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.activity_diaocha_zhengxun,null);
        // initView must run before the requests so that zhengcelist and jislist are assigned
        // before any callback uses them.
        initView(view);
        // Stores 3 in MainActivity's static flag each time this view is created.
        MainActivity.flag = 3;
        setData1();
        setData2();
        return view;
    }

    private void setData1() {
        String id = "8a23778551c2686c0151c4a869c40001";
        // When logged in, the id comes from the first object in DataUtil.pd, so get(0) throws if
        // that list is empty.
        if(DataUtil.isLogin()) {
            id = DataUtil.pd.getObj().get(0).getIdcode();
        }
        String t_url = url1 + id;
        // When not logged in, the whole URL is replaced by a separate endpoint that takes no
        // userId and uses the same paging.
        if(!DataUtil.isLogin()){
            t_url = DataUtil.urlBase + "/api.zhengcediaocha.notLogindianchalist.do?curPageNum=1&rowOfPage=5";
        }
        // On failure, a short toast is shown on the hosting activity.
        httpUtil1.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        httpUtil1.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // Only status "0" is rendered, so any other status leaves the existing rows as
                // they are.
                if (GsonUtil.getString(result,"status").equals("0")){
                    // Rows are cleared before adding so that a repeated load does not stack
                    // duplicates.
                    zhengcelist.removeAllViews();
                    WenJuanList wenJuanList = GsonUtil.getInstance().fromJson(result,WenJuanList.class);
                    // temp counts every item, but only the first three get a row. For five items,
                    // indices 0, 1 and 2 are shown, 3 and 4 are skipped, and temp ends at 5.
                    int temp = 0;
                    for (final WenJuanObj obj : wenJuanList.getList()){
                        if(temp < 3){
                            TiaoMuView tiaoMuView = new TiaoMuView(getActivity());
                            tiaoMuView.setText(obj.getSheader());
                            // The map is built once per item and captured by the click listener
                            // below, which is why it is final.
                            final Map<String, String> data = new HashMap<>();
                            data.put("SendID", obj.getIdcode());
                            tiaoMuView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(DataUtil.isLogin()){
                                        ActivityUtil.exchangeActivityWithData(getActivity(), ZhengCeDetailActivity.class, data, false);
                                    } else {
                                        ActivityUtil.exchangeActivityWithData(getActivity(), ZhengCeDetailActivity.class, data, false);
                                    }
                                }
                            });
                            zhengcelist.addView(tiaoMuView);
                        }
                        temp ++;
                    }
                }
            }
        });
        // The request is sent only after both listeners are set, so the callbacks are already in
        // place when the result comes back.
        httpUtil1.sendByGet(t_url);
    }

    private void setData2() {
        httpUtil2.setFailListener(new HttpUtil.FailListener() {
            @Override
            public void Fail() {
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();

            }
        });
        httpUtil2.setSuccessListener(new HttpUtil.SuccessListener() {
            @Override
            public void Success(String result) {
                // The same status "0" rule applies, and here the container is also null-checked
                // before use.
                if (GsonUtil.getString(result,"status").equals("0")){
                    JiSiList list = GsonUtil.getInstance().fromJson(result, JiSiList.class);
                    if(jislist != null){
                        jislist.removeAllViews();
                        int temp = 0;
                        // This uses the same first-three rule as setData1, e.g. a five-item page
                        // yields three rows.
                        for (final JiSi jiSi : list.getList()){
                            if(temp < 3) {
                                JiSiListView jiSiListView = new JiSiListView(getActivity());
                                jiSiListView.setText(jiSi.getTitle());
                                // Every row gets the same blue drawable, whatever the item.
                                jiSiListView.setImageX(R.drawable.blue);
                                jiSiListView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unlike setData1, the id map is built at click time from
                                        // the captured jiSi.
                                        Map<String, String> data = new HashMap<>();
                                        data.put("SendID", jiSi.getIdcode());
                                        ActivityUtil.exchangeActivityWithData(getActivity(), JiSiDetailActivity.class, data, false);
                                    }
                                });
                                jislist.addView(jiSiListView);
                            }
                            temp ++;
                        }
                    }
                }
            }
        });
        httpUtil2.sendByGet(url2);
    }


    /**
     * Binds the views by id and registers this fragment for all seven clickable views. Each cast
     * requires that the layout's view under that id has the matching type, or a ClassCastException
     * follows.
     */
    public void initView(View view){
        zhengcelist = (LinearLayout) view.findViewById(R.id.zhengcelist);
        jislist = (LinearLayout) view.findViewById(R.id.jisilist);
        lin1 = (LinearLayout) view.findViewById(R.id.lin1);
        lin2 = (LinearLayout) view.findViewById(R.id.lin2);
        lin3 = (LinearLayout) view.findViewById(R.id.lin3);
        lin4 = (LinearLayout) view.findViewById(R.id.lin4);
        zc1 = (ListTopView) view.findViewById(R.id.zc1);
        js1 = (ListTopView) view.findViewById(R.id.js1);
        zc1.setOnClickListener(this);
        js1.setOnClickListener(this);
        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        lin3.setOnClickListener(this);
        lin4.setOnClickListener(this);
        ownBtnView = (ImageView) view.findViewById(R.id.ownBtn);
        ownBtnView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id not listed does nothing.
        switch (view.getId()){
            case R.id.ownBtn:
                // Tests DataUtil.pd for null directly: with no data it opens the login screen,
                // otherwise it opens the personal screen.
                if(DataUtil.pd == null){
                    //没有登录 , 跳转登录页面
                    ActivityUtil.exchangeActivity(getActivity(),LoginActivity.class);
                }else {
                    ActivityUtil.exchangeActivity(getActivity(), OwnActivity.class);
                }
                break;
            case R.id.lin1:
                ActivityUtil.exchangeActivity(getActivity(), ZhengCeActivity.class);
                break;
            case R.id.lin2:
                // lin2 requires login and sends guests through ActivityUtil.toLogin instead.
                if(DataUtil.isLogin()){
                    ActivityUtil.exchangeActivity(getActivity(), JianYanActivity.class);
                }else{
                    ActivityUtil.toLogin(getActivity());
                }
                break;
            case R.id.lin3:
                ActivityUtil.exchangeActivity(getActivity(), JiSiActivity.class);
                break;
            case R.id.lin4:
                // lin4 opens no screen and only shows a short toast.
                Toast.makeText(getActivity(), "暂未开放,敬请期待", Toast.LENGTH_SHORT).show();
                break;
            // The zc1 and js1 headers open the same list screens as lin1 and lin3.
            case R.id.zc1:
                ActivityUtil.exchangeActivity(getActivity(), ZhengCeActivity.class);
                break;
            case R.id.js1:
                ActivityUtil.exchangeActivity(getActivity(), JiSiActivity.class);
                break;
        }
    }
}
