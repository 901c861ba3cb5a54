package com.galtevel.android_edu_parents.activity.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.PartentDetail;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 全局数据: the server address, the logged-in parent and the push tags, and small helpers.
 */
public class DataUtil {

	/**
	 * The school server. It is a setting: the system property edu.server, else this machine.
	 */
	public static String urlBase = System.getProperty("edu.server", "http://127.0.0.1:8089");
	/**
	 * Relative image paths are appended to this.
	 */
	public static String imgBase = urlBase;
	/**
	 * The logged-in parent; null when logged out.
	 */
	public static PartentDetail pd;
	public static Set<String> tags = new HashSet<String>();
	/**
	 * Side of the square that list pictures are scaled to, in pixels.
	 */
	public static double size = 200;

	public static boolean isLogin() {
		return pd != null && pd.getObj() != null && !pd.getObj().isEmpty();
	}

	/**
	 * Tells the user that a load-more brought nothing new.
	 */
	public static void isLast(Context context, int count) {
		if (count == 0) {
			Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This device's IPv4 address, or 127.0.0.1 when it has none but loopback.
	 */
	public static String getIP(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	/**
	 * Blocking GET of a page; call it off the main thread.
	 */
	public static String getHtml(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(15000);
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * Scales a width given for a 720 px wide design to this screen.
	 */
	public static int paraseDataWidth(Context context, int w) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return w * dm.widthPixels / 720;
	}

	/**
	 * Scales a height given for a 1280 px high design to this screen.
	 */
	public static int paraseDataHeight(Context context, int h) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return h * dm.heightPixels / 1280;
	}

	/**
	 * Loads a large picture; a path without "http" is taken from imgBase.
	 */
	public static void setImgBig(Context context, ImageView img, String url) {
		if (url == null || url.length() == 0) {
			img.setImageResource(R.drawable.empty_photo);
			return;
		}
		Picasso.with(context).load(url.indexOf("http") > -1 ? url : imgBase + url)
				.placeholder(R.drawable.empty_photo).into(img);
	}

	/**
	 * "yyyy-MM-dd" to a date, or null when it is not one.
	 */
	public static Date getDATAFromString(String s) {
		return parse("yyyy-MM-dd", s);
	}

	/**
	 * "HH:mm:ss" to a time of day, or null when it is not one.
	 */
	public static Date getDATATimeFromString(String s) {
		return parse("HH:mm:ss", s);
	}

	/**
	 * The time of day now, comparable with getDATATimeFromString.
	 */
	public static Date getNowTimeFromString() {
		return getDATATimeFromString(new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}

	/**
	 * A new local id.
	 */
	public static String getID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static Date parse(String pattern, String s) {
		try {
			return new SimpleDateFormat(pattern).parse(s);
		} catch (Exception e) {
			return null;
		}
	}
}
