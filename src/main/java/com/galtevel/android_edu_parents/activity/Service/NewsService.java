/*
 * Turns JSON array text into lists of news objects. Each method builds a JSONArray from the input,
 * reads fixed keys from every element with the strict getters, and appends one new object per
 * element in array order. A missing key, wrong type or malformed text throws, so the caller gets
 * an exception instead of a partial list.
 */
package com.galtevel.android_edu_parents.activity.Service;

import com.galtevel.android_edu_parents.activity.domain.Img;
import com.galtevel.android_edu_parents.activity.domain.NewsListObj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsService {

	public static List<NewsListObj> parseJsonToNews(String result) throws Exception {
		List<NewsListObj> os = new ArrayList<NewsListObj>();
		JSONArray jsonArray = new JSONArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			NewsListObj obj = new NewsListObj();
			obj.setTuijian(jsonObject.getInt("tuijian"));
			obj.setNewspicture(jsonObject.getString("newspicture"));
			obj.setIdcode(jsonObject.getString("idcode"));
			// The description comes from the key ndescription, not description.
			obj.setDescription(jsonObject.getString("ndescription"));
			obj.setNewtype(jsonObject.getString("newtype"));
			obj.setHeadtitle(jsonObject.getString("headtitle"));
			os.add(obj);
		}
		return os;
	}

	/**
	 * Reads only newspicture, idcode and headtitle, so elements may lack the other news keys.
	 */
	public static List<Img> parseJsonToNewPics(String result) throws Exception {
		List<Img> os = new ArrayList<Img>();
		JSONArray jsonArray = new JSONArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Img obj = new Img();
			obj.setNewspicture(jsonObject.getString("newspicture"));
			obj.setIdcode(jsonObject.getString("idcode"));
			obj.setHeadtitle(jsonObject.getString("headtitle"));
			os.add(obj);
		}
		return os;
	}
}
