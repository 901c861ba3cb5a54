/*
 * Shows a student's location status in a popup that sits over a dimmed, translucent dialog.
 * showFlag stores the student id and shows an empty dialog. Once that dialog is on screen, its
 * show listener builds the popup and centres it over the dialog. Building the popup sets a default
 * label and then sends a GET request, whose success handler replaces the label with the first
 * location name. Every popup dismissal also dismisses the dialog, so the two close together.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.XingZongList;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

public class FlagPopwindow {
    private Context context;
    private PopupWindow popupWindow;
    TextView f_tv;
    private Dialog dialog;

    private HttpUtil httpUtil = new HttpUtil();

    private String xingzong_url = DataUtil.urlBase
            + "/api.student.studentLocation.do?studentId=";
    private String stu;

    public FlagPopwindow(Context context) {
        this.context = context;
    }


    public void showFlag(final String flag, String stu) {
        this.stu = stu;
        Log.e("showCommOrReply", "showCommOrReply");

        // The translucent, no-title theme makes the dialog a see-through backdrop; the popup
        // carries all the visible content.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        final View emptyDialog = LayoutInflater.from(context).inflate(R.layout.empty,
                null);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 0.5 darkens whatever is behind the dialog by half. It only takes effect because
        // FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(emptyDialog);
        // A touch outside the dialog closes it directly, without going through the popup.
        dialog.setCanceledOnTouchOutside(true);

        // The popup is anchored to emptyDialog, which only has a window once the dialog is
        // showing, so building and showing the popup waits for this callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                getPopupWindow(flag);
                popupWindow.showAtLocation(emptyDialog, Gravity.CENTER,
                        0, 0);

            }
        });
        dialog.show();
    }

    /**
     * A popup still showing is dismissed rather than rebuilt; a new one, with fresh data, is built
     * when none shows (one closed by the back key or an outside touch is still held).
     */
    private void getPopupWindow(String flag) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow(flag);
        }

    }

    private void getData() {
        // Example: stu "42" gives ...studentLocation.do?studentId=42&curPageNum=1&rowOfPage=2,
        // which asks for page 1 with at most two records; a null stu is concatenated as the text
        // "null".
        String url_temp = xingzong_url + stu + "&curPageNum=1&rowOfPage=2";
        Log.e("url_xingzong", url_temp);
        // The handler is registered before sendByGet, so it is in place when the response arrives.
        httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {

            @Override
            public void Success(String result) {
                try {
                    Log.e("x_result", result);
                    // Only status "0" counts as success. Any other status, or any exception while
                    // parsing, leaves the default label, because the catch below ignores it.
                    if (GsonUtil.getString(result, "status").equals("0")) {

                        XingZongList xingZongList = GsonUtil.getInstance()
                                .fromJson(result, XingZongList.class);


                        if (null != xingZongList
                                && xingZongList.getList().size() > 0) {
                            // Only the first record's location name is shown. f_tv is read when
                            // the response arrives, so the label of the most recently built popup
                            // is the one updated.
                            f_tv.setText(xingZongList.getList().get(0).getWeizhiname());
                        }

                    }


                } catch (Exception e) {

                }

            }
        });

        httpUtil.sendByGet(url_temp);

    }

    protected void initPopuptWindow(String flag) {

        // 获取自定义布局文件pop_flag.xml的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(
                R.layout.pop_flag, null, false);

        f_tv = (TextView) popupWindow_view
                .findViewById(R.id.falg);
        // Default label that stays until the request succeeds.
        f_tv.setText("在校");

        TextView cancle = (TextView) popupWindow_view.findViewById(R.id.cancle);
        TextView confirom = (TextView) popupWindow_view.findViewById(R.id.confirm);

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons only close the popup. Dismissing it fires the dismiss listener
                // below, which also closes the dialog. Clearing the reference makes the next show
                // build a fresh popup with fresh data.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                    popupWindow = null;
                }
            }
        });

        confirom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                    popupWindow = null;
                }
            }
        });


        // Width is fixed at 700 pixels and height wraps the content. Passing true makes the popup
        // focusable, so it receives the back key and outside touches.
        popupWindow = new PopupWindow(popupWindow_view, 700,
                WindowManager.LayoutParams.WRAP_CONTENT, true);


        // Touches that reach the popup's root view close the popup. Returning false leaves each
        // event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                    popupWindow = null;
                }

                return false;
            }
        });

        // 监听window消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Closing the popup by any route also closes the backdrop dialog.
                if (dialog != null) {

                    dialog.dismiss();
                }
            }
        });

        // Called after the popup and f_tv exist, so the success handler has a label to write to.
        getData();

    }


}
