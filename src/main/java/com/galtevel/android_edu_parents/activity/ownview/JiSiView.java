/*
 * Comment-style row built from item_jisiguangyi, with a round avatar, a name, a content line and a
 * time. Each setter fills one part. setImage turns a relative avatar path into a full address and
 * loads it with Picasso.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.squareup.picasso.Picasso;

public class JiSiView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;

    //头像
    private CircleImageView iv_touxiang;
    //姓名
    private TextView tv_mingzi;

    //内容
    private TextView tv_neirong;

    //时间
    private TextView tv_shijian;

    public JiSiView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public JiSiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public JiSiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the findViewById calls below search this row's children.
        layoutInflater.inflate(R.layout.item_jisiguangyi, this);

        iv_touxiang = (CircleImageView) findViewById(R.id.iv_touxiang);
        tv_mingzi = (TextView) findViewById(R.id.tv_xingming);
        tv_neirong = (TextView) findViewById(R.id.content4);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian1);

    }

    public void setImage(String url) {
        if (iv_touxiang != null) {
            String url_temp = url;
            if (url != null) {
                // A path that contains no "http" is treated as relative and gets DataUtil.imgBase
                // in front. For example, "a/b.jpg" becomes imgBase + "a/b.jpg", while a full http
                // or https address is used as it is.
                if (url.indexOf("http") == -1) {
                    url_temp = DataUtil.imgBase + url;
                }

            }
            Log.e("img:", "--" + url_temp);
            // Picasso resizes the image to 100 by 100 pixels and centre-crops it to fill that
            // square; empty_photo shows until the image loads.
            Picasso.with(context).load(url_temp).resize(100, 100)
                    .placeholder(context.getResources().getDrawable(R.drawable.empty_photo)).centerCrop()
                    .into(iv_touxiang);
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 姓名
     **/

    public void setName(String n) {
        tv_mingzi.setText(n);
    }

    /**
     * 内容
     **/

    public void setNeirong(String n) {
        tv_neirong.setText(n);
    }

    /**
     * 时间
     **/

    public void setShijian(String shijian) {
        tv_shijian.setText(shijian);
    }

}
