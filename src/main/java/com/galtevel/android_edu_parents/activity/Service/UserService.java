/*
 * Collects push tags for the logged-in user's children and registers them, with an alias, through
 * JPushInterface. initStudentsTags posts the user's id to fetch the children, and its success
 * handler passes a non-empty list to initStudents. initStudents issues one GET per child for that
 * child's groups, and every returned tag is added to the shared DataUtil.tags set. When a response
 * arrives once the counter i equals the number of children, the tags are saved as JSON through
 * ShareParenceUtil and setAliasAndTags is called. All requests go through the one static httpUtil,
 * with listeners set just before each send.
 */
package com.galtevel.android_edu_parents.activity.Service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galtevel.android_edu_parents.activity.domain.StudengTags;
import com.galtevel.android_edu_parents.activity.domain.Student;
import com.galtevel.android_edu_parents.activity.domain.StudentList;
import com.galtevel.android_edu_parents.activity.domain.StudentTag;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.galtevel.android_edu_parents.activity.util.ShareParenceUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.Set;

/**
 * 标签设置类
 */
public class UserService {

    /**
     * The query string ends in userId=, so each child's idcode is appended directly to form its
     * group request.
     */
    private static String url_group = DataUtil.urlBase+"/api.user.queryUserAllGroup.do?userId=";
    private static HttpUtil httpUtil = new HttpUtil();
    /**
     * Counts students whose group request has been sent; reset to 0 at the start of initStudents
     * and compared with the list size in every response.
     */
    private static int i = 0;
    private static String TAG = "别名tag";
    private static boolean isReg = false;
    private static String stus_url=DataUtil.urlBase+"/api.user.queryChildren.do";

    /**
     * Sends one group request per student, in list order. i is raised before each send, so after
     * the loop it equals list.size(); only a response handled once i has reached that size can
     * register. For example, with three children i goes 1, 2, 3, and a response seen while i is 2
     * only adds its tags.
     */
    private static void initStudents(final Context context, final List<Student> list){
        i=0;
        for(Student s:list){
            i++;
            String url_temp = url_group+s.getIdcode();
            Log.e("url_group",url_temp);
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    // j counts the tags added from this one response, for the check against its
                    // list size below.
                    int j = 0;
                    Log.e("userService",result);
                    // A status of "0" marks success; any other or missing status skips both tag
                    // collection and registration.
                    String state = GsonUtil.getString(result,"status");
                    if(state!=null&&state.equals("0")){
                        StudengTags tags = GsonUtil.getInstance().fromJson(result,StudengTags.class);
                        if(tags!=null&&tags.getList()!=null&&tags.getList().size()>0){
                            for(StudentTag t:tags.getList()){
                                j++;
                                Log.e("tag","--"+t.getTag());
                                // Tags from every child accumulate in DataUtil.tags, which nothing
                                // here clears, and a set keeps a tag shared by two children only
                                // once.
                                DataUtil.tags.add(t.getTag());
                            }
                        }
                        // Registration runs only if all students have been looped over, the user
                        // is logged in, isReg is false, and every tag in this response (if any) was
                        // added.
                        if(i==list.size()&&DataUtil.isLogin()&&!isReg&&(tags.getList()==null||j==tags.getList().size())){
                            isReg = false;
                            // The whole accumulated tag set is serialized and saved before the
                            // registration call, whatever that call's result.
                            String s = GsonUtil.getInstance().toJson(DataUtil.tags);
                            ShareParenceUtil.saveTags(context,s);
                            try{
                                // The alias is the idcode of DataUtil.pd's first entry; any
                                // exception while building or making this call is printed and the
                                // flow goes on.
                                JPushInterface.setAliasAndTags(context,DataUtil.pd.getObj().get(0).getIdcode(),DataUtil.tags,new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code, String s, Set<String> set) {
                                        // Codes 0 and 6002 share the empty branch; every other
                                        // code goes to default.
                                        switch(code){
                                            case 0:
                                            case 6002:
                                                break;
                                            default:
                                                String logs = "Failed with errorCode = " + code;
                                        }
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // The null check guards this loop, since the condition above also lets
                            // a null tag list through.
                            if(tags.getList()!=null)
                            for(StudentTag tag:tags.getList()){
                                Log.e("reg_tag",tag.getTag());
                            }
                        }
                    }

                }
            });
            httpUtil.sendByGet(url_temp);
        }
    }

    /**
     * Entry point of the tag flow; when not logged in it only shows a login prompt and sends
     * nothing.
     */
    public static void initStudentsTags(final Context context){
        Log.e("initStudentsTags","initStudentsTags");
        if(DataUtil.isLogin()) {
            // Failure of the children request only shows a toast; there is no retry and the tags
            // stay as they were.
            httpUtil.setFailListener(new HttpUtil.FailListener() {
                @Override
                public void Fail() {
                    Toast.makeText(context, "获取失败,服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
            httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                @Override
                public void Success(String result) {
                    String state = GsonUtil.getString(result, "status");
                    if (state != null && state.equals("0")) {
                        StudentList studentList = GsonUtil.getInstance().fromJson(result, StudentList.class);
                        // An empty or missing child list ends the flow here, so no group request
                        // is sent and nothing is registered.
                        if (studentList != null && studentList.getList() != null && studentList.getList().size() > 0) {
                            List<Student> list = studentList.getList();
                            UserService.initStudents(context, list);
                        }
                    }
                }
            });
            RequestParams requestParams = new RequestParams();
            // The idcode of DataUtil.pd's first entry is sent as the userId body field.
            requestParams.addBodyParameter("userId", DataUtil.pd.getObj().get(0).getIdcode());
            httpUtil.sendByPost(stus_url, requestParams);
        }else {
            Toast.makeText(context,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

}
