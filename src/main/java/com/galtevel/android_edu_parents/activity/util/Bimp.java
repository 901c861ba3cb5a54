package com.galtevel.android_edu_parents.activity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具: loading and scaling bitmaps.
 */
public class Bimp {

	/**
	 * Downloads a picture; null when it cannot be had. Call it off the main thread.
	 */
	public static Bitmap returnBitmap(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = c.getInputStream();
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Scales a bitmap to the given width and height.
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / bgimage.getWidth(), (float) newHeight / bgimage.getHeight());
		return Bitmap.createBitmap(bgimage, 0, 0, bgimage.getWidth(), bgimage.getHeight(), matrix, true);
	}

	/**
	 * Decodes a photo file, halving it until neither side is over 1000 pixels.
	 */
	public static Bitmap revitionImageSize(String path) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int i = 1;
		while ((options.outWidth / i) > 1000 || (options.outHeight / i) > 1000) {
			i *= 2;
		}
		options.inSampleSize = i;
		options.inJustDecodeBounds = false;
		Bitmap b = BitmapFactory.decodeFile(path, options);
		if (b == null) {
			throw new Exception("not a picture: " + path);
		}
		return b;
	}
}
