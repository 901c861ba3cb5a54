/*
 * Keeps an index into an adapter's items and redraws a band of rows around it, with the selected
 * row centred between two lines. A touch drag changes a pixel offset. Each time the offset passes
 * half a row height, the index steps by one through setCurrentItem and the offset is reduced by a
 * whole row. setCurrentItem is the only place that fires the changed listeners. With cyclic set,
 * indices wrap modulo the item count; otherwise they stop at the first and last item.
 */
package com.galtevel.android_edu_parents.activity.ownview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtevel.android_edu_parents.activity.ownview.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件: a vertical picker. Dragging turns it an item at a time, and each change of the
 * current item is told to the changing listeners; the scrolling listeners hear when a drag
 * starts and ends.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private int itemHeight;
    /**
     * Pixel shift of the drawn rows during a drag. A positive value moves the rows down.
     * onTouchEvent keeps it near at most half a row, and release sets it back to 0.
     */
    private float offset;
    private float lastY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 density-independent pixels, so at density 2 each row is 80 px.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFF1E88E5);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamps the index when the new adapter has fewer items: with 3 items and currentItem 5,
        // it becomes 2 and listeners hear 5 to 2. With no items, setCurrentItem returns early, so
        // currentItem stays as it was.
        offset = 0;
        if (currentItem >= count()) {
            setCurrentItem(Math.max(0, count() - 1));
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // requestLayout is used rather than invalidate because visibleItems feeds the measured
        // height in onMeasure.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            return;
        }
        if (index < 0 || index >= n) {
            if (!cyclic) {
                return;
            }
            // The double modulo keeps the result non-negative, since Java's % keeps the sign of
            // the dividend. With n = 5, index -1 gives 4 and index 7 gives 2.
            index = ((index % n) + n) % n;
        }
        // Listeners fire only on a real change, so setting the current index again, or one that
        // wraps to it, does nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int count() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins. Otherwise the wheel asks for visibleItems rows,
        // e.g. 5 × 80 = 400 px. The width is taken from the spec whatever its mode.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // Top edge of the centred selection band: with a height of 400 and rows of 80, top is 160.
        float top = (getHeight() - itemHeight) / 2f;
        // Draws one extra row beyond each half, so rows sliding in during a drag are filled. With
        // 5 visible items, i runs from -3 to 3, giving seven rows. With no items no rows are
        // drawn, but the two lines still are.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1 && n > 0; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= n) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % n) + n) % n;
            }
            // Asks the adapter for a fresh view with no recycled view and no parent. It is then
            // measured and laid out to one row and drawn at its shifted position.
            View item = viewAdapter.getItem(index, null, null);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            canvas.translate(0, top + i * itemHeight + offset);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the drag over once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Steps as many items as the offset covers. A 200 px move with 80 px rows steps
                // back twice and leaves an offset of 40. Without cyclic, the loop stops at the
                // first item and the offset keeps growing.
                while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // A finger moving up gives a negative offset, which steps to later items, bounded
                // by the last item unless cyclic.
                while (offset < -itemHeight / 2f && (cyclic || currentItem < count() - 1)) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover part of the drag is dropped, not snapped, so the selection is
                // whichever item the moves reached.
                offset = 0;
                invalidate();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
