/*
 * Shows the logged-in user's students as clickable rows and reloads them on create, on resume and
 * on pull-to-refresh. onCreateView builds the views and the refresh layout, then either calls
 * setData or sends the user to login. setData starts the refresh indicator, sets fail and success
 * listeners on the one shared httpUtil, and posts the first stored user's idcode to the
 * queryChildren endpoint. On a "0" status, the success listener clears the data container and
 * fills it through setView, first with server students and then with PojoList.stus. Each row opens
 * RenZhengDetailActivity with that student's fields.
 */
package com.galtevel.android_edu_parents.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.AddXueShengActivity;
import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.OwnActivity;
import com.galtevel.android_edu_parents.activity.activity.RenZhengDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.Student;
import com.galtevel.android_edu_parents.activity.domain.StudentList;
import com.galtevel.android_edu_parents.activity.ownview.StudentListView;
import com.galtevel.android_edu_parents.activity.pojo.PojoList;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the two header images and as the delegate for the refresh
 * layout.
 */
public class OwnFragment extends Fragment implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate{

    private ImageView ownBtnView,add;//遮罩页面按钮,替换标题栏
    private Context context;//上下文
    /**
     * Assigned in initRefreshLayout, which must run before setData because setData calls
     * beginRefreshing and endRefreshing on it.
     */
    private BGARefreshLayout mRefreshLayout;

    private LinearLayout data;//数据容器
    private HttpUtil httpUtil =new HttpUtil();
    /**
     * Built once, when the fragment is constructed, from the current value of DataUtil.urlBase.
     */
    private String url= DataUtil.urlBase+"/api.user.queryChildren.do";
    private int page=1;//分页
    private int num=10;//每页个数
    private boolean isFirst =true;

    /**
     * After a successful load, holds only the server's students, not the PojoList.stus rows shown
     * after them.
     */
    private List<Student> thislist=new ArrayList<>();//展示列表
    private List<Student> templist=new ArrayList<>();//数据源

    //更新
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_own,null);
        // Both setup calls come before setData because the response handlers write rows into data,
        // use context and stop mRefreshLayout.
        initView(view);//初始化界面
        initRefreshLayout(view);
        if (DataUtil.isLogin())
        {
            MainActivity.flag=4;
            setData();//设置数据
        }
        else
        {
            ActivityUtil.toLogin(getActivity());//去登录
        }

        return view;
    }

    private void initRefreshLayout(View view) {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout =  (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        // Routes pull-to-refresh to onBGARefreshLayoutBeginRefreshing and load-more to
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 设置正在加载更多时的文本
        refreshViewHolder.setLoadingMoreText("load mOre");

        // 设置整个加载更多控件的背景颜色资源 id
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.all_background);

        // 设置整个加载更多控件的背景 drawable 资源 id
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.drawable.img_2);

        // 设置下拉刷新控件的背景颜色资源 id
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.all_background);

        // 设置下拉刷新控件的背景 drawable 资源 id
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.drawable.img_2);

    }
    @Override
    public void onResume() {
        // The guide image is added only for a logged-in user whose stored "direct1" value under
        // "direct" is missing or "0".
        if (DataUtil.isLogin())
            if (ShareParenceUtil.getInfo(getActivity(),"direct","direct1")==null||ShareParenceUtil.getInfo(getActivity(),"direct","direct1").equals("0"))
                ActivityUtil.addGuidImage(getActivity(),R.drawable.direct,R.id.out,ActivityUtil.OWNFlag);
        // Runs on every resume, so returning from AddXueShengActivity or the detail screen
        // rebuilds the list; on first display this follows the load in onCreateView, so two
        // requests go out.
        if (DataUtil.isLogin())
            setData();
        super.onResume();
    }
    //设置数据
    public void setData()
    {
      mRefreshLayout.beginRefreshing();
        // A request needs DataUtil.pd to hold at least one entry, and the first entry's idcode is
        // sent as userId; otherwise the else branch only stops the spinner.
        if (DataUtil.pd!=null&&DataUtil.pd.getObj()!=null&&DataUtil.pd.getObj().size()>0) {
            Log.e("url:",url+DataUtil.pd.getObj().get(0).getIdcode());
            // Both listeners are set again on the shared httpUtil before each sendByPost, so every
            // request's answer goes to these handlers.
            httpUtil.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    isFirst =false;
                    mRefreshLayout.endRefreshing();
                    Toast.makeText(context, "获取失败,服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    mRefreshLayout.endRefreshing();
                    String state = GsonUtil.getString(result, "status");
                    // Only status "0" with a child, from the server or added on this phone
                    // (PojoList.stus, shown after them), changes the screen. No child, another
                    // status or a failure leaves the rows already shown in place.
                    if (state != null && state.equals("0")) {
                        isFirst =false;
                        StudentList studentList=GsonUtil.getInstance().fromJson(result,StudentList.class);
                        if (studentList!=null&&studentList.getList()!=null&&studentList.getList().size()+PojoList.stus.size()>0)
                        {
                            // The container is cleared first because setView only appends, so
                            // repeated loads do not duplicate rows. For example, two server
                            // students plus one local entry give three rows, with the server rows
                            // first.
                            data.removeAllViews();
                            List<Student> list=studentList.getList();
                            thislist=list;
                            setView(list);
                            setView(PojoList.stus);
                        }
                    }
                }
            });
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("userId", DataUtil.pd.getObj().get(0).getIdcode());
            httpUtil.sendByPost(url, requestParams);
        }
        else
        {
            // With no stored user there is nothing to ask for, so the refresh indicator is stopped
            // and the current rows stay.
            isFirst =false;
            mRefreshLayout.endRefreshing();
        }
    }
    //设置界面显示
    public void setView(List<Student> list)
    {
        // Appends one StudentListView per student to data without clearing it; an empty list adds
        // nothing.
        for (final Student s:list
                ) {
            String s1=s.getSchoolname()+" "+s.getClassname();
            final StudentListView studentListView=new StudentListView(context);
            // Each setter runs only for a non-null field, so a missing value keeps the row view's
            // own default.
            if (s.getStuname()!=null) studentListView.setName(s.getStuname());
            // The info line is school and class joined by a full-width hyphen, for example "School
            // A－Class 2", or the class alone when the school is missing.
            if (s.getClassname()!=null) studentListView.setInfo((s.getSchoolname()==null?"":s.getSchoolname()+"\uff0d")+s.getClassname());
            if (s.getSchoolname()!=null) studentListView.setSchool(s.getSchoolname());
            if (s.getStudentphoto()!=null) studentListView.setPhoto(s.getStudentphoto());
            studentListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map keys are what the detail screen is given; any of the values may be
                    // null when the student lacks that field.
                    Map<String ,String>data=new HashMap<String, String>();
                    data.put("stuid",s.getSchoolcensus());
                    data.put("name",s.getStuname());
                    data.put("banji",s.getClassname());
                    data.put("xuexiao",s.getSchoolname());
                    data.put("idcode",s.getIdcode());
                    data.put("photo",s.getStudentphoto());
                    ActivityUtil.exchangeActivityWithData(context, RenZhengDetailActivity.class,data,false);
                }
            });
            // Rows appear in list order, below any rows already in the container.
            data.addView(studentListView);
        }
    }
    //初始化界面
    public void initView(View view)
    {
        add=(ImageView)view.findViewById(R.id.add);
        add.setOnClickListener(this);
        // context is kept here because the row click handlers and the answers use it later, even
        // once the fragment has left its activity.
        context=getActivity();
        data=(LinearLayout) view.findViewById(R.id.data);
        ownBtnView=(ImageView)view.findViewById(R.id.ownBtn);
        ownBtnView.setOnClickListener(this);
    }
    //监听事件
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ownBtn://切换按钮
                 // The choice depends only on whether DataUtil.pd is null: null opens
                 // LoginActivity and anything else opens OwnActivity.
                 if (DataUtil.pd==null) ActivityUtil.exchangeActivity(getActivity(),LoginActivity.class);//登录或注册
                 else ActivityUtil.exchangeActivity(getActivity(),OwnActivity.class);//个人按钮
                break;
            case R.id.add://更多
                ActivityUtil.exchangeActivity(getActivity(),AddXueShengActivity.class);
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down runs the same load as resume, and the success or fail handler ends the
        // refresh.
        setData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is closed at once and false is returned, so scrolling up never loads another
        // page.
        mRefreshLayout.endLoadingMore();
        return false;
    }
}
