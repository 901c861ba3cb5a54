/*
 * Compound row that inflates item_addqingjia and shows just one of three sections, picked by the
 * qingjia_flag attribute: 0 gives a spinner with two fixed choices, 1 a date field, 2 a reason
 * text box. The title text and icon also come from attributes. Tapping img1 or lin2 opens a dimmed
 * translucent Dialog, and when it shows, a PopupWindow with year, month and day wheels appears at
 * the bottom. Its button writes the chosen date as year-MM-dd into the time field and into data,
 * and dismissing the popup also closes the dialog. Callers read the entries through getType,
 * getTime, getReason and getData.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.OnWheelScrollListener;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddQingJiaView extends LinearLayout implements View.OnClickListener{

    private Drawable img;
    private String q_text;
    private int flag;
    /**
     * These three constants are both the allowed values of flag and the indices into
     * linearLayouts.
     */
    private final int FLAG_QingJia=0;
    private final int FLAG_TIME=1;
    private final int FLAG_LIYOU=2;
    private ImageView imgView1,imgView2;
    private TextView textView,et_time;
    private EditText reason;
    /**
     * One container per section, filled in initLayoutInflater with lin1, lin2 and lin3 in FLAG
     * order.
     */
    private LinearLayout[] linearLayouts=new LinearLayout[3];
    private LayoutInflater layoutInflater,inflater=null;
    private Context context;
    private PopupWindow popupWindow;
    private Button btn_time;
    /**
     * The wheels are rebuilt each time getDataPick creates a new picker view.
     */
    private WheelView year,month,day;
    View view=null;
    /**
     * cYear, cMonth and cDay keep the last date confirmed with btn_time.
     */
    private int mYear=2015,mMonth=0,mDay=1,cHour,cMin, cDay=1,cMonth,cYear;
    /**
     * data is set only by the picker's button; birthday is set after each wheel scroll ends.
     */
    private String birthday,data;
    private Dialog dialog;
    private Spinner spinner;

    public AddQingJiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        initLayoutInflater(context);
    }

    public AddQingJiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        initLayoutInflater(context);
    }

    /**
     * This constructor skips initAttr, so img and q_text stay null and flag stays 0, which shows
     * the first section.
     */
    public AddQingJiaView(Context context) {
        super(context);
        initLayoutInflater(context);
    }

    public void initAttr(Context context,AttributeSet attrs)
    {
        // The section flag defaults to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QingJia);
        img=a.getDrawable(R.styleable.QingJia_qingjia_img);
        q_text=a.getString(R.styleable.QingJia_qingjia_text);
        flag=a.getInt(R.styleable.QingJia_qingjia_flag,0);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
        Log.e("img:",img.toString());
        Log.e("q_text:",q_text);
        Log.e("falg:",""+flag);
    }

    public void initLayoutInflater(Context context)
    {
        this.context=context;
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this view.
        View view=layoutInflater.inflate(R.layout.item_addqingjia,this);
        linearLayouts[FLAG_QingJia]=(LinearLayout) view.findViewById(R.id.lin1);
        linearLayouts[FLAG_TIME]=(LinearLayout) view.findViewById(R.id.lin2);
        linearLayouts[FLAG_TIME].setOnClickListener(this);
        linearLayouts[FLAG_LIYOU]=(LinearLayout) view.findViewById(R.id.lin3);

        // All sections are hidden and then only linearLayouts[flag] is shown, so flag must be 0, 1
        // or 2 to index the array.
        for (int i = 0; i <linearLayouts.length ; i++) {
                linearLayouts[i].setVisibility(GONE);
        }
        linearLayouts[flag].setVisibility(VISIBLE);
        et_time=(TextView)view.findViewById(R.id.time);
        reason=(EditText)view.findViewById(R.id.et_reason);
        imgView1=(ImageView)view.findViewById(R.id.img1);
        imgView1.setOnClickListener(this);
        imgView2=(ImageView)view.findViewById(R.id.img2);
        textView=(TextView)view.findViewById(R.id.title);
        textView.setText(q_text);
        spinner=(Spinner)findViewById(R.id.spinner);

        // Only section 0 gets img1's drawable and the spinner's items; section 1 puts the icon on
        // img2, and section 2 sets neither.
        if (flag==FLAG_QingJia) {
            imgView1.setImageDrawable(img);
            List<String > list=new ArrayList<String>();
            list.add("病假");list.add("事假");
            ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,list);
            spinner.setAdapter(arrayAdapter);
        }
        else if (flag==FLAG_TIME) imgView2.setImageDrawable(img);
    }
    /**
     * Reads the spinner's selected item, which has items only when flag is 0.
     */
    public String getType()
    {
        return spinner.getSelectedItem().toString();
    }
    public String getTime()
    {
        return et_time.getText().toString();
    }
    public String getReason()
    {
        return reason.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Both the icon and the section-1 container open the date picker with FLAG_TIME.
            case R.id.img1:
            case R.id.lin2:
                showPop(FLAG_TIME);
                break;
        }
    }

    private View getDataPick() {

        // The device calendar gives today's date, which the wheels start on.
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.wheel_date_picker, null);

        year = (WheelView) view.findViewById(R.id.year);
        // Years run from 1950 to the current year, so a year Y sits at index Y − 1950 and the
        // reverse adds 1950.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, 1950, norYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);

        month = (WheelView) view.findViewById(R.id.month);
        // Months show as two digits, and index i stands for month i + 1.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        // A new year or month gives the day wheel that month's number of days.
        year.addScrollingListener(scrollListener);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);

        // The day wheel is first sized for the current month, and the scroll listener resizes it
        // later.
        initDay(norYear, curMonth);
        day.setCyclic(true);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        // Indices are values minus the adapters' start values: year − 1950, month − 1 and day − 1.
        year.setCurrentItem(norYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        return view;
    }

    /**
     * 动态加载日期
     * @param arg1  年
     * @param arg2  月
     */
    private void initDay(int arg1, int arg2) {
        // A new adapter is set on every call, giving days 1 through getDay(year, month).
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, getDay(arg1,arg2), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }
    /**
     * 判断每月多少日 及 闰年
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        // February gets 29 days when year % 4 is 0 and 28 otherwise, months 1, 3, 5, 7, 8, 10 and
        // 12 get 31, and all others get 30. For example, month 4 gives 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void showPop(final int flag) {
        Log.e("showCommOrReply", "showCommOrReply");
        // The translucent, title-less dialog acts as a backdrop dimmed to half, and the picker
        // itself is a PopupWindow shown over it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        final View emptyDialog = LayoutInflater.from(context).inflate(R.layout.empty, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f; // 设置背景色灰色
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(emptyDialog);
        dialog.setCanceledOnTouchOutside(true);
        // The popup is built and shown only in onShow, once the dialog's empty content view exists
        // to serve as its anchor.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                getPopupWindow(flag);
                popupWindow.showAtLocation(emptyDialog, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
            }
        });
        dialog.show();
    }

    private void getPopupWindow(int flag) {
        // The button and touch handlers set popupWindow to null after dismissing it, so the next
        // opening builds fresh wheels here.
        if (null != popupWindow) {
            popupWindow.dismiss(); // 隐藏
        } else//创建
        {
            initPopuptWindow(flag);
        }
    }
    /**
     * 创建PopupWindow
     *初始化PoPupWindow调用
     */
    protected void initPopuptWindow(final int flag) {
        View view = getDataPick();
        btn_time = (Button) view.findViewById(R.id.btn_time);
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is the value passed to showPop; only FLAG_TIME fills in a date.
                if (flag == FLAG_TIME) {
                    // 隐藏弹出窗口
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    // Wheel indices become values by adding each adapter's start: 1950 for years,
                    // 1 for months and days.
                    cYear = year.getCurrentItem() + 1950;
                    cMonth = month.getCurrentItem() + 1;
                    cDay = day.getCurrentItem() + 1;
                    // A one-digit month or day gets a leading zero, so month 3 and day 12 give
                    // "03" and "12" and a text like "Y-03-12".
                    String temp_m="0"; String temp_d="0" ;
                    if ((cMonth+"").length()==1) temp_m+=cMonth;
                    else temp_m=cMonth+"";
                    if ((cDay+"").length()==1) temp_d+=cDay;
                    else temp_d=cDay+"";
                    data=cYear+"-"+temp_m+"-"+temp_d;
                    et_time.setText(data);
                }
            }
        });
        // The true argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
        view.setOnTouchListener(new OnTouchListener() { // trick: 此处也必须设置监听，否则点击PopupWindow外无法dismiss。即模拟点击PopupWindow后自动dismiss
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss(); // 此处也用隐藏,保证在任何情况下点击PopupWindow外,均dismiss
                    popupWindow = null;
                }
                // Returning false leaves the touch unconsumed, so the picker's own views still get
                // it.
                return false;
            }
        });
        // Closing the popup in any way also closes the dimmed dialog, so the backdrop never stays
        // alone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // When a year or month scroll stops, the day wheel is rebuilt for that month. For example,
        // month 2 in a year divisible by 4 gets 29 days.
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;//年
            int n_month = month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
            // birthday gets the wheels' current date in the same zero-padded year-MM-dd form that
            // the button writes to data.
            birthday = new StringBuilder().append((year.getCurrentItem() + 1950)).append("-")
                    .append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)).append("-")
                    .append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1)).toString();
        }
    };


    /**
     * Returns null until the picker's button has been pressed at least once.
     */
    public String getData()
    {
        return data;
    }

}
