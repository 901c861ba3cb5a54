/*
 * Compound row that inflates the item_fankui layout into itself and hands out its title and time
 * text views, so callers fill them directly. It keeps the host context so that a click on the back
 * view can close the screen when that context is an Activity.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;

public class FanKuiView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private TextView title, time;
    private LinearLayout back;
    private Context context;
    private loginExit loginExit;

    public FanKuiView(Context context) {
        super(context);
        initLayoutInflater(context);
    }

    public FanKuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutInflater(context);
    }

    public FanKuiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutInflater(context);
    }

    @SuppressWarnings("deprecation")
    public void initLayoutInflater(Context context) {
        // Kept so that onClick can later finish the host screen.
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as this view's children, so the
        // lookups below search inside this row.
        View view = layoutInflater.inflate(R.layout.item_fankui, this);

        title = (TextView) view.findViewById(R.id.title);
        time = (TextView) view.findViewById(R.id.time);

    }

    public TextView getTime() {
        return time;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Only an Activity can be finished; with any other context a back click does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;

            default:
                break;
        }
    }

    public void setLoginExit(loginExit loginExit) {
        this.loginExit = loginExit;
    }

    /**
     * Callback type that a holder can pass in through setLoginExit; the view only stores it.
     */
    public interface loginExit {
        void LoginExit();
    }
}
