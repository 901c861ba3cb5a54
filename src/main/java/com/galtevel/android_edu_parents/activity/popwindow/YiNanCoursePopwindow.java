/*
 * Shows a course picker: a translucent, dimmed dialog appears first, and once it is on screen a
 * popup with a wheel of course names is shown at its bottom. Turning the wheel writes the chosen
 * course name into the TextView passed to show and stores that course's id code, which getFlag
 * returns. Dismissing the popup also dismisses the dialog, so both close together. The course list
 * is kept by reference and must not be empty, because its first entry is preselected.
 */
package com.galtevel.android_edu_parents.activity.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Course;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.OnWheelChangedListener;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class YiNanCoursePopwindow implements View.OnClickListener {

    private PopupWindow popupWindow;
    private  Dialog dialog;
    private Context context;
    private TextView textView;
    private TextView tv;
	
    /**
     * Courses in wheel order: wheel index n gives both the label and the id code of
     * strings.get(n).
     */
    private List<Course> strings;
    /**
     * Id code of the selected course; it stays empty until the popup is built, then holds the
     * first course's id code.
     */
    private String flag = "";
	private String cid;
	private int newFlag=0;
	ArrayWheelAdapter arrayWheelAdapter1;
	WheelView wheelView;
    public YiNanCoursePopwindow(Context context,List<Course>strings) {
        this.context = context;
        this.strings = strings;
    }

    //显示
    public void show(final TextView textView) {
        this.textView = textView;
        // The dialog is only a dimmed backdrop, and a touch outside it cancels it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        final View emptyDialog = LayoutInflater.from(context).inflate(R.layout.empty, null);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
        dialog.setContentView(emptyDialog);
        dialog.setCanceledOnTouchOutside(true);
        // The popup is anchored to the dialog's view, so it is created and shown only after the
        // dialog is on screen and that view is attached to a window.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getPopupWindow();
                popupWindow.showAtLocation(emptyDialog, Gravity.BOTTOM, 0, 0);
            }
        });
        dialog.show();
    }

    //防止重复创建PopupWindow
    private void getPopupWindow() {
        // An existing popup is dismissed and kept instead of being rebuilt. A new one is built
        // only while the field is null, for example after a touch or onClick has cleared it.
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    //创建PopupWindow PopupWhindow能处理与用户交互的事件
    @SuppressWarnings("deprecation")
    protected void initPopuptWindow() {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_jianyantype, null, false);
        wheelView = (WheelView) popupWindow_view.findViewById(R.id.obj1);
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(context,listToArray());
        wheelView.setViewAdapter(arrayWheelAdapter);
        // Preselects index 0 in both the text and the flag; an empty list throws here.
        textView.setText(strings.get(0).getCoursename());
        flag=strings.get(0).getIdcode();
        wheelView.addChangingListener(new OnWheelChangedListener() {
					
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the wheel index, so moving to 2 selects strings.get(2).
				flag=strings.get(newValue).getIdcode();
				textView.setText(strings.get(newValue).getCoursename());
			}
		});

        // Focusable popup, full width, as tall as its content.
        popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the popup's root view dismisses the popup and clears the
                // field, so the next show builds a new one. Returning false leaves the event
                // unconsumed.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // Closing the dialog from here keeps the backdrop from staying on screen after the picker
        // has gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Same teardown as the touch listener; nothing happens if no popup is showing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //获取当前选中item信息
    public String getFlag(){
        return flag;
    }
    
    private String[] listToArray(){
        // This local array shadows the field. It is filled in list order, so label i matches
        // course i.
        String strings[] = new String[this.strings.size()];
        for(int i=0;i<this.strings.size();i++){
            strings[i] =this.strings.get(i).getCoursename();
        }
        return strings;
    }
}
