package com.galtevel.android_edu_parents.activity.util;

import java.net.URLEncoder;

/**
 * Makes a whole URL safe to send: spaces and non-ASCII text are percent-encoded, while the URL's
 * own characters (? & = : / %) stay as they are.
 */
public class UrlUtils {

	public static String getUrl(String url) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == ' ') {
				sb.append("%20");
			} else if (c < 0x80) {
				sb.append(c);
			} else {
				try {
					sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
				} catch (Exception e) {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
