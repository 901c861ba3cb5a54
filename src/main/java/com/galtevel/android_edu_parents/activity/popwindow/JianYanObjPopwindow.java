/*
 * Lets the user pick a recipient with two linked wheels in a bottom popup over a dimmed,
 * translucent dialog. The first wheel chooses teacher, school or bureau, and the second lists the
 * names in that category. Each change writes the current name into the caller's TextView. flag and
 * newFlag keep the category and the position, which getFlag and getPeople later turn into a code
 * from the JianObj. show must run first, because the wheels are built only when the dialog
 * appears. Dismissing the popup also closes the dialog.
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
import com.galtevel.android_edu_parents.activity.domain.Educ;
import com.galtevel.android_edu_parents.activity.domain.JianObj;
import com.galtevel.android_edu_parents.activity.domain.School;
import com.galtevel.android_edu_parents.activity.domain.Teacher;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.OnWheelChangedListener;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class JianYanObjPopwindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private JianObj obj;

    private TextView textView;
    private Dialog dialog;
    private String cid;
    private TextView tv;
    WheelView obj1, obj2;
    /**
     * The second, third and fourth adapters hold teachers, schools and bureaus, and each is
     * swapped into obj2 when the category changes.
     */
    ArrayWheelAdapter arrayWheelAdapter1, arrayWheelAdapter2, arrayWheelAdapter3;
    private String[] array_teacher, array_school, array_jiaoyu;
    /**
     * flag is the category index (0 teacher, 1 school, 2 bureau); newFlag is the position on the
     * second wheel.
     */
    private int flag = 0;
    /**
     * Holds the name arrays in the order teacher, school, bureau, so arrays.get(flag) matches
     * whichever adapter obj2 is showing.
     */
    private List<String[]> arrays = new ArrayList<>();
    private int newFlag = 0;

    /**
     * 初始化内容
     */
    public JianYanObjPopwindow(Context context, JianObj obj) {
        this.context = context;
        this.obj = obj;
    }

    /**
     * 显示出来
     */
    public void show(TextView textView) {
        this.textView = textView;

        // The dialog only dims the screen (dimAmount 0.5) and closes on outside taps. The popup is
        // shown from its show listener, so emptyDialog is attached by then and can serve as the
        // parent for showAtLocation.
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
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_jianyanobj, null, false);

        obj1 = (WheelView) popupWindow_view.findViewById(R.id.obj1);
        obj2 = (WheelView) popupWindow_view.findViewById(R.id.obj2);

        // Positions 0, 1 and 2 here must stay in step with arrays, with the branches in the obj1
        // listener and with getPeople.
        String[] string = new String[]{"老师", "学校", "教育局"};
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(context, string);
        obj1.setViewAdapter(arrayWheelAdapter);

        array_teacher = toArrayTeacher(obj.getTeacher());
        arrayWheelAdapter1 = new ArrayWheelAdapter(context, array_teacher);
        obj2.setViewAdapter(arrayWheelAdapter1);

        // Each name array keeps the order of its source list, so a wheel position is also the
        // index into obj.getTeacher(), obj.getSchool() or obj.getEduc().
        array_jiaoyu = toArrayEduc(obj.getEduc());
        array_school = toArraySchool(obj.getSchool());
        arrayWheelAdapter2 = new ArrayWheelAdapter(context, array_school);
        arrayWheelAdapter3 = new ArrayWheelAdapter(context, array_jiaoyu);

        arrays.add(array_teacher);
        arrays.add(array_school);
        arrays.add(array_jiaoyu);
        // The new wheels start on the first teacher, and so does the pick.
        flag = 0;
        newFlag = 0;
        // With an empty teacher list, the TextView shows "" instead of reading past the end of the
        // array.
        textView.setText(arrays.get(flag).length > 0 ? arrays.get(flag)[0] : "");

        obj1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // flag follows the category wheel, and the second wheel goes back to its first
                // entry, which an empty category lacks.
                flag = newValue;
                textView.setText(arrays.get(flag).length > 0 ? arrays.get(flag)[0] : "");
                if (newValue == 0) {
                    obj2.setViewAdapter(arrayWheelAdapter1);
                } else if (newValue == 1) {
                    obj2.setViewAdapter(arrayWheelAdapter2);
                } else if (newValue == 2) {
                    obj2.setViewAdapter(arrayWheelAdapter3);
                }
                obj2.setCurrentItem(0);
                newFlag = 0;
            }
        });

        obj2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue indexes the array of the current category. For example, flag 1 with
                // newValue 2 shows the third school name.
                textView.setText(arrays.get(flag)[newValue]);
                newFlag = newValue;
            }
        });

        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // Closing the popup also closes the dimming dialog behind it.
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
     * Copies each teacher's name in list order. An empty list gives an empty array, which the
     * empty-category checks rely on.
     */
    private String[] toArrayTeacher(List<Teacher> objects) {
        String[] temp = new String[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            Teacher o = objects.get(i);
            temp[i] = o.getTeaname();
        }
        return temp;
    }

    /**
     * Uses getStcont as each school's label, in the same order as obj.getSchool().
     */
    private String[] toArraySchool(List<School> objects) {
        String[] temp = new String[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            School o = objects.get(i);
            temp[i] = o.getStcont();
        }
        return temp;
    }

    /**
     * Uses getTechname as each bureau's label, in the same order as obj.getEduc().
     */
    private String[] toArrayEduc(List<Educ> objects) {
        String[] temp = new String[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            Educ o = objects.get(i);
            temp[i] = o.getTechname();
        }
        return temp;
    }

    /**
     * The category index from obj1; it is 0 until that wheel is scrolled.
     */
    public int getFlag() {
        return flag;
    }

    /**
     * Returns the code of the current pick at position newFlag: getFuzheteacher for a teacher,
     * getSchoolcode for a school, getXianqucode for a bureau. Any other flag falls back to the
     * first teacher. An empty category gives "".
     */
    public String getPeople() {
        // The ternary picks the same list that the branches below index. For example, with flag 2,
        // three bureaus and newFlag 3, this returns "" instead of throwing.
        if (newFlag >= (flag == 1 ? obj.getSchool() : flag == 2 ? obj.getEduc() : obj.getTeacher()).size()) {
            return "";
        }
        if (flag == 0) {
            return obj.getTeacher().get(newFlag).getFuzheteacher();
        } else if (flag == 1) {
            return obj.getSchool().get(newFlag).getSchoolcode();
        } else if (flag == 2) {
            return obj.getEduc().get(newFlag).getXianqucode();
        }
        return obj.getTeacher().get(0).getFuzheteacher();
    }
}
