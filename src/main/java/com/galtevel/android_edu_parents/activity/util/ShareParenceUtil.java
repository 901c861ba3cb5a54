/*
 * Keeps the logged-in parent's profile and tag set as JSON strings in the private "user"
 * preferences file. It loads them back into the static DataUtil fields pd and tags. It also offers
 * plain string reads and writes on any named preferences file, used for flags such as the guide
 * overlay markers. Writes use commit, which saves synchronously.
 */
package com.galtevel.android_edu_parents.activity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.galtevel.android_edu_parents.activity.domain.PartentDetail;

import java.util.HashSet;
import java.util.Set;

public class ShareParenceUtil {
	
	public static PartentDetail getUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String userJson = sp.getString("uinfo","");
		// Gson parses empty text to null, so with no stored profile this returns null and
		// DataUtil.pd is left unchanged.
		PartentDetail pard = GsonUtil.getInstance().fromJson(userJson, PartentDetail.class);
		if(pard!=null) {
			DataUtil.pd = pard;
			return pard;
		}
		return null;
	}
	
	public static boolean getTags(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String tags = sp.getString("utag", "");
		Log.e("tags", "==="+tags);
		Set<String> saved = GsonUtil.getInstance().fromJson(tags, Set.class);
		// Empty stored text parses to null, which is replaced by an empty set; the method returns
		// true only when at least one tag is loaded.
		DataUtil.tags = saved != null ? saved : new HashSet<String>();
		return DataUtil.tags.size() > 0;
	}
	
	public static void saveTags(Context context,String tags) {
		SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		// The text is stored as given; getTags reads it back as a JSON array.
		ed.putString("utag", tags);
		ed.commit();
	}
	
	public static void clearTags(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		// Clearing writes "" instead of removing the key, and getTags reads that as no tags.
		ed.putString("utag", "");
		ed.commit();
	}
	
	public static void clearInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("uinfo", "");
		ed.commit();
	}
	
	public static void saveInfo(Context context) {
		// Saves only when DataUtil.isLogin() holds; otherwise the stored profile is left as it is.
		if(DataUtil.isLogin()) {
			SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
			Editor ed = sp.edit();
			ed.putString("uinfo", GsonUtil.getInstance().toJson(DataUtil.pd));
			ed.commit();
		}
	} 
	
	public static String getInfo(Context context,String filename,String key){
		SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// Returns null, not "", when the key is absent.
		return sp.getString(key, null);
	}
	
	public static void saveInfo(Context context,String filename,String key,String value){
		SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(key, value);
		ed.commit();
	}
}
