/*
 * An ImageView that is dragged with one finger and resized with two by changing its own frame
 * bounds directly, and that draws a one-pixel black border. Callers pass touch events to
 * moveWithFinger or scaleWithFinger. The before fields carry the last finger position or finger
 * distance between calls, so each move is applied as a delta.
 */
package com.galtevel.android_edu_parents.activity.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImage extends ImageView {

	private float beforeX;
	private float beforeY;
	private float afterX;
	private float afterY;
	/**
	 * Fraction of the current size added to or taken from each side on each pinch step.
	 */
	private float scale = 0.1f;
	private float beforeLenght;
	private float afterLenght;

	public TouchImage(Context context) {
		super(context);
	}

	/**
	 * 位置信息
	 * 
	 * @param x
	 * @param y
	 */
	private void setLocation(int x, int y) {
		// All four edges shift by the same offset, so the view moves without resizing.
		setFrame(getLeft() + x, getTop() + y, getRight() + x, getBottom() + y);
	}

	/**
	 * 变换大小
	 * 
	 * @param temp
	 */
	private void setScale(float temp, int flag) {
		// Flag 0 grows each side by temp times the size: with 0.1, a view 200 wide becomes 240
		// wide. Any other flag shrinks it by the same amount, from 200 to 160.
		if (flag == 0) {
			setFrame(getLeft() - (int) (getWidth() * temp), getTop()
					- (int) (getHeight() * temp), getRight()
					+ (int) (getWidth() * temp), getBottom()
					+ (int) (getHeight() * temp));
		} else {
			setFrame(getLeft() + (int) (getWidth() * temp), getTop()
					+ (int) (getHeight() * temp), getRight()
					- (int) (getWidth() * temp), getBottom()
					- (int) (getHeight() * temp));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rec = canvas.getClipBounds();
		// The clip bounds' right and bottom edges lie just outside the drawable area, so they are
		// pulled in by one to keep the stroke visible.
		rec.bottom -= 1;
		rec.right -= 1;
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rec, paint);
	}

	/**
	 * 单指拖动
	 * 
	 * @param event
	 */
	public void moveWithFinger(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			beforeX = event.getX();
			beforeY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			afterX = event.getX();
			afterY = event.getY();
			// Event coordinates are relative to the view, which itself moves, so resetting before
			// to after makes each step apply only the latest delta.
			setLocation((int) (afterX - beforeX), (int) (afterY - beforeY));
			beforeX = afterX;
			beforeY = afterY;
			break;
		}
	}

	/**
	 * 双指放大缩小
	 */
	public void scaleWithFinger(MotionEvent event) {
		// Reads pointer 1, so at least two pointers must be down.
		float moveX = event.getX(1) - event.getX(0);
		float moveY = event.getY(1) - event.getY(0);
		// The second finger arrives as a pointer-down; that starts the pinch.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			beforeLenght = (float) Math.sqrt(moveX * moveX + moveY * moveY);
			break;
		case MotionEvent.ACTION_MOVE:
			afterLenght = (float) Math.sqrt(moveX * moveX + moveY * moveY);
			float gapLenght = afterLenght - beforeLenght;
			// Each move changes the size by one fixed step however far the fingers moved; only the
			// direction decides. For example, a distance going from 100 to 120 grows the view by
			// 10% per side.
			if (gapLenght != 0) {
				if (gapLenght > 0) {
					setScale(scale, 0);
				} else {
					setScale(scale, 1);
				}
				beforeLenght = afterLenght;
			}
			break;
		}
	}
}
