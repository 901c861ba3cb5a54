/*
 * Shows one picture from a comma-separated list of addresses passed in the intent, and loads it
 * asynchronously into a zoomable image view.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.util.AsynayImage;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.ZoomImageView;

/**
 * 查看大图: picture number "position" of the comma-separated "urls", large and zoomable.
 */
public class ImageDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        String[] urls = getIntent().getStringExtra("urls").split(",");
        // position arrives as a string extra and is parsed to an index; "a.jpg,b.jpg" with
        // position "1" picks b.jpg.
        String url = urls[Integer.parseInt(getIntent().getStringExtra("position"))];
        // An address that contains http anywhere is used as it is; any other gets DataUtil.imgBase
        // in front.
        new AsynayImage((ZoomImageView) findViewById(R.id.image))
                .execute(url.indexOf("http") > -1 ? url : DataUtil.imgBase + url);
    }
}
