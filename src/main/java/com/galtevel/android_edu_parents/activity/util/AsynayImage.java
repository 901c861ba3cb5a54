package com.galtevel.android_edu_parents.activity.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 图片异步加载
 */
public class AsynayImage extends AsyncTask<String, Integer, Bitmap> {
	/**
	 * Decodes a bitmap off the main thread from the first param and shows it in this view.
	 */
	private ZoomImageView zoomImageView;

	public AsynayImage(ZoomImageView v) {
		this.zoomImageView = v;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return Bimp.returnBitmap(params[0]);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		Bitmap b = null;
		// Images wider than 500 px are rescaled to 500 wide at the same aspect ratio. For example,
		// 1000x800 gives the ratio 0.5000000 and a height of 400, written with a point in any
		// locale so that it parses back. The original is recycled after scaling.
		if (result.getWidth() > 500) {
			Log.e("width:", result.getWidth() + "," + result.getHeight());
			int h = (500 / result.getWidth()) * result.getHeight();
			DecimalFormat df = new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.US));
			String h_d = df.format(500.0 / result.getWidth());
			Log.e("sca:", h_d + "," + h);
			b = Bimp.zoomImage(result, 500.0, Double.parseDouble(h_d)
					* result.getHeight());
			result.recycle();
		} else {
			b = result;
		}
		this.zoomImageView.setImageBitmap(b);
		super.onPostExecute(b);
	}
}
