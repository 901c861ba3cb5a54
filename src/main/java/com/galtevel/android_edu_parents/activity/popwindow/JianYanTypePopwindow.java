/*
 * Shows a single wheel of caller-supplied strings in a bottom popup over a dimmed, translucent
 * dialog. Each selection is written into a TextView, and its index is kept in flag for getFlag.
 * show creates the dialog, then builds or re-shows the popup once the dialog appears; dismissing
 * the popup also dismisses the dialog. Taps on the popup's root view close and drop it, so the
 * next show builds it again from the first string.
 */
package com.galtevel.android_edu_parents.activity.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.OnWheelChangedListener;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter.ArrayWheelAdapter;

public class JianYanTypePopwindow implements View.OnClickListener {
    private Context context;
    /**
     * Read when the popup is built and on every wheel change; the wheel position is the index into
     * this array.
     */
    private String[] strings;
    private PopupWindow popupWindow;

    private TextView textView;
    private Dialog dialog;
    private String cid;
    private TextView tv;
    WheelView obj1;
    ArrayWheelAdapter arrayWheelAdapter1;
    /**
     * Index of the current string; it is reset to 0 each time the popup is built.
     */
    private int flag = 0;
    private int newFlag = 0;

    /**
     * 初始化内容
     */
    public JianYanTypePopwindow(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
    }

    /**
     * 显示出来
     */
    public void show(TextView textView) {
        this.textView = textView;

        // The dialog only dims the screen behind it and closes on outside taps. The popup is
        // opened from its show listener, once emptyDialog is attached.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        final View emptyDialog = LayoutInflater.from(context).inflate(R.layout.empty, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f; //背景遮盖的黑暗程度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(emptyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Builds the popup on the first show. A kept popup is dismissed first and then
                // shown again at the bottom.
                getPopupWindow();
                popupWindow.showAtLocation(emptyDialog, Gravity.BOTTOM, 0, 0);
            }
        });
        dialog.show();
    }

    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 初始化popupWindow
     */
    protected void initPopuptWindow() {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_jianyantype, null, false);

        obj1 = (WheelView) popupWindow_view.findViewById(R.id.obj1);

        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(context, strings);
        obj1.setViewAdapter(arrayWheelAdapter);

        // strings must have at least one entry, or this throws ArrayIndexOutOfBoundsException.
        textView.setText(strings[0]);
        flag = 0;

        obj1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // For example, scrolling to the third entry sets flag to 2 and shows strings[2].
                flag = newValue;
                textView.setText(strings[flag]);
            }
        });

        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // The touch is not consumed, so normal handling continues after the popup is
                // dropped.
                return false;
            }
        });

        // Keeps the dimming dialog from staying on screen once the wheel is gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    public void onClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * An index into the array given to the constructor, valid once show has built the wheel.
     */
    public int getFlag() {
        return flag;
    }

}
