/*
 * A self-animating view that fills its area yellow and draws the red text GO moving left to right
 * along a cosine path. Each onDraw draws one frame, advances x by one pixel and calls invalidate,
 * so frames keep following each other while the view is shown. init restarts the run from the
 * left.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class TestView extends View{
	private Paint mPaint;
	private Rect mBound;
	private String mTitleText="3712";
	private int mTitleTextColor=Color.BLACK;
	private int mTitleTextSize=60;
	
	
	private int i=0;
	/**
	 * x is the horizontal position in pixels; z is the wave amplitude and x_w its angular step, so
	 * the path repeats every 2π/0.1, about 63 pixels.
	 */
	private double x=0,y=0;
	private int z=100;
	
	private double x_w=0.1;
	
	public TestView(Context context) {
		super(context);
		initPaint();
	}
	
	public void init(){//初始化原点位置
		
		x=0;

		invalidate();
	}
	
	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}
	
	public void initPaint(){
		mPaint=new Paint();
		mPaint.setTextSize(mTitleTextSize);
		mBound = new Rect();
		// The measured bounds of mTitleText are used in onDraw to shift the baseline down by half
		// the text height.
		mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// background
		{
			mPaint.setColor(Color.YELLOW);
			canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
			Log.e("123", "2");
		}
		mPaint.setColor(Color.RED);

		// move the text one pixel per frame along a cosine wave, restarting at the right edge
		if(x<=(getWidth()-100)){
			// The baseline is half the view height plus half the text height plus 100·cos(0.1·x).
			// At x=0 the text sits 100 pixels below that line; at x≈31.4 it sits about 100 pixels
			// above it. The values pass through a string to become floats.
			canvas.drawText("GO",Float.parseFloat(x+""),Float.parseFloat(getHeight()/2+mBound.height()/2+z*Math.cos(x_w*x)+""),mPaint);
			x+=1;
		}else{
			// When x passes the width minus 100, this frame draws no text, and the next frame
			// starts again at 0.
			x=0.0;
		}
		
		invalidate();
	}
}
