// Stand-in for BGARefreshLayout (served only as an AAR that Maven cannot put on a class path);
// see README. It wraps one scrolling child: pulling down at its top refreshes, pulling up at its
// bottom loads more, each through the delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child in a vertical layout, with a text header above it and an optional text
 * footer below it. A touch is measured from its down point: once a move passes the touch slop
 * while the child can scroll no further that way, the layout takes the gesture. Releasing past
 * twice the slop starts a refresh or a load-more through the delegate. Neither starts while one is
 * running, until endRefreshing or endLoadingMore clears it.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private TextView mHeader;
    private TextView mFooter;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private float mDownY;
    private int mPull; // 1 pulling down, -1 pulling up, 0 none
    private final int mTouchSlop;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (mHeader != null) removeView(mHeader);
        if (mFooter != null) removeView(mFooter);
        mHeader = holder.getRefreshHeaderView();
        mHeader.setText("下拉刷新");
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooter = holder.getLoadMoreFooterView();
        if (mFooter != null) {
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The list takes the room that the header and footer leave, so both stay on screen.
        View content = content();
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void beginRefreshing() {
        if (mIsRefreshing || mIsLoadingMore) {
            return;
        }
        mIsRefreshing = true;
        if (mHeader != null) {
            mHeader.setText("正在刷新...");
            mHeader.setVisibility(VISIBLE);
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (mIsRefreshing || mIsLoadingMore || mFooter == null || mDelegate == null) {
            return;
        }
        mIsLoadingMore = true;
        mFooter.setVisibility(VISIBLE);
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) {
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPull = direction(ev.getY() - mDownY);
            return mPull != 0;
        }
        return false;
    }

    private int direction(float dy) {
        View c = content();
        if (dy > mTouchSlop && (c == null || !c.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && (c == null || !c.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = direction(ev.getY() - mDownY);
                }
                if (mPull == 1 && !mIsRefreshing && mHeader != null) {
                    mHeader.setVisibility(VISIBLE);
                    mHeader.setText(ev.getY() - mDownY > 2 * mTouchSlop ? "释放刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mPull == 1 && dy > 2 * mTouchSlop) {
                    beginRefreshing();
                } else if (mPull == -1 && dy < -2 * mTouchSlop) {
                    beginLoadingMore();
                } else if (!mIsRefreshing && mHeader != null) {
                    mHeader.setVisibility(GONE);
                }
                mPull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!mIsRefreshing && mHeader != null) {
                    mHeader.setVisibility(GONE);
                }
                mPull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
