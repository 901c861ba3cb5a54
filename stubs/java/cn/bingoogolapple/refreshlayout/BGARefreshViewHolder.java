// Stand-in for BGARefreshLayout's BGARefreshViewHolder (served only as an AAR that Maven cannot
// put on a class path); see README. It builds the refresh header and the load-more footer.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;
    private String mLoadingMoreText = "加载中...";
    private int mLoadMoreBackgroundColorRes = -1;
    private int mLoadMoreBackgroundDrawableRes = -1;
    private int mRefreshViewBackgroundColorRes = -1;
    private int mRefreshViewBackgroundDrawableRes = -1;
    private TextView mHeader;
    private TextView mFooter;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
    }

    public void setLoadMoreBackgroundColorRes(int res) {
        mLoadMoreBackgroundColorRes = res;
    }

    public void setLoadMoreBackgroundDrawableRes(int res) {
        mLoadMoreBackgroundDrawableRes = res;
    }

    public void setRefreshViewBackgroundColorRes(int res) {
        mRefreshViewBackgroundColorRes = res;
    }

    public void setRefreshViewBackgroundDrawableRes(int res) {
        mRefreshViewBackgroundDrawableRes = res;
    }

    /**
     * The library leaves this abstract for each subclass to build; this stub gives a blank, hidden
     * TextView.
     */
    TextView getRefreshHeaderView() {
        if (mHeader == null) {
            mHeader = label();
        }
        background(mHeader, mRefreshViewBackgroundColorRes, mRefreshViewBackgroundDrawableRes);
        return mHeader;
    }

    /**
     * Only a text label here, without the spinning loading image the library's footer shows beside
     * the text.
     */
    TextView getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mFooter == null) {
            mFooter = label();
        }
        mFooter.setText(mLoadingMoreText);
        background(mFooter, mLoadMoreBackgroundColorRes, mLoadMoreBackgroundDrawableRes);
        return mFooter;
    }

    private TextView label() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(View.GONE);
        return tv;
    }

    private static void background(View v, int color, int drawable) {
        if (drawable != -1) {
            v.setBackgroundResource(drawable);
        } else if (color != -1) {
            v.setBackgroundResource(color);
        }
    }
}
