/*
 * Shows a drop-down list of student names under an anchor view. Picking a name writes it into a
 * given TextView and passes the Student to an optional ChooseOKListener. On first use show builds
 * the popup; after that it dismisses and re-shows the one kept in popupWindow. Tap handlers that
 * close the popup also set popupWindow to null, so the next show rebuilds it from the current
 * student list.
 */
package com.galtevel.android_edu_parents.activity.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Student;

import java.util.List;

public class ChooseStuPopwindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    /**
     * 点击好的监听
     */
    private ChooseOKListener chooseOKListener;
    private TextView chinese, math, english, all, wuli, huaxue, shengwu,tv;
    private Dialog dialog;
    private String cid;
    /**
     * Read only when the popup is built, so changes to this list show up after the next rebuild.
     */
    private List<Student> students;

    public ChooseStuPopwindow(Context context, List<Student> students) {
        this.context = context;
        this.students = students;
    }

    /**
     * 显示出来
     */
    public void show(View aim, TextView tv) {
        this.tv = tv;
        getPopupWindow();
        popupWindow.showAsDropDown(aim);
    }

    /**
     * If a popup is kept, this only dismisses it so that show can display it again at the new
     * anchor; otherwise it builds a new one.
     */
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
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_course, null, false);
        LinearLayout content = (LinearLayout) popupWindow_view.findViewById(R.id.content);
        // Every divider shares this object: full width and 1 pixel high.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (final Student student : students) {
            TextView button = new TextView(context);
            button.setText(student.getStuname());
            button.setPadding(10, 10, 10, 10);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Closing and dropping the popup first makes the next show rebuild the list
                    // instead of reusing this window.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    tv.setText(student.getStuname());
                    if (chooseOKListener != null) {
                        chooseOKListener.ChooseOK(student);

                    }
                }
            });
            content.addView(button);
            View line = new View(context);
            line.setLayoutParams(params);
            line.setBackgroundColor(context.getResources().getColor(R.color.all_background));
            content.addView(line);
        }

        // The last argument makes the popup focusable, so it receives touches and key events while
        // open.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs after the popup closes.
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Does the same close-and-drop as the item handlers for any view this object is set on as a
     * click listener.
     */
    public void onClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setChooseOKListener(ChooseOKListener chooseOKListener) {
        this.chooseOKListener = chooseOKListener;
    }

    /**
     * Called after the TextView already shows the chosen name.
     */
    public interface ChooseOKListener {
        void ChooseOK(Student student);
    }

}
