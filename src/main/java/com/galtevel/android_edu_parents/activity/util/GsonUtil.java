/*
 * Holds one shared Gson instance, plus two lookups that read a single top-level key from JSON
 * object text and return its value as a string.
 */
package com.galtevel.android_edu_parents.activity.util;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GsonUtil {
	
	private static Gson gson = new Gson();
	
	private GsonUtil() {
	}
	
	public static Gson getInstance() {
		return gson!=null ? gson:gson;
	}
	
	public static String getStringThrowException(String json,String key) throws Exception{
		JSONObject jo = new JSONObject(json);
		return jo.get(key).toString();
	}
	
	/**
	 * Returns "" and prints the stack trace when the text is not a JSON object or the key is
	 * absent; getStringThrowException throws in those cases instead.
	 */
	public static String getString(String json,String key) {
		String v = "";
		try {
			JSONObject jo = new JSONObject(json);
			v = jo.get(key).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}
	
}
