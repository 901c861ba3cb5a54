package com.galtevel.android_edu_parents.activity.util;

import android.os.Environment;

/**
 * Where taken photos are kept.
 */
public class FileUtils {
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
}
