/*
 * Holds a shared static list of WenJuanObj and finds an entry by id code with a linear scan. The
 * first match is returned, or null when the list is null or has no match; each compared entry is
 * logged.
 */
package com.galtevel.android_edu_parents.activity.util;

import android.util.Log;

import com.galtevel.android_edu_parents.activity.domain.WenJuanObj;

import java.util.List;

public class ZhengCeUtil {

	public static List<WenJuanObj> zhengCeList = null;

	public static WenJuanObj findById(List<WenJuanObj> stw, String id) {
		if (stw != null) {
			for (WenJuanObj wo : stw) {
				Log.e("" + wo.getIdcode(), id);
				// Entries must have a non-null id code, and a null id argument never matches.
				if (wo.getIdcode().equals(id)) {
					return wo;
				}
			}
		}
		return null;
	}
}
