/*
 * Wraps the xUtils HttpUtils client for GET and POST requests whose responses are handed back as
 * text. Callers set the success and fail listeners before sending. Each callback reads the current
 * listener when the response arrives, and with no listener set the result is only logged. Both
 * send methods set the current cache expiry to zero, so each call fetches fresh data.
 */
package com.galtevel.android_edu_parents.activity.util;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * http 工具 (GET，POST)
 */
public class HttpUtil {
	
	/**
	 * These listeners are shared by every request sent through this instance, so replacing one
	 * also affects responses still pending.
	 */
	private SuccessListener successListener;
	private FailListener failListener;
	
	private HttpUtils http;
	public HttpUtil() {
		// The GET client is built once and reused, with both the current and the default cache
		// expiry set to zero.
		http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0); //设置当前缓存时间为0  不做缓存数据（也就获取最新数据）
		http.configDefaultHttpCacheExpiry(0);
	}

	 // get 方式
	public void sendByGet(final String url) {
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<Object>() {

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("Get:"+url+"___", "Load");
			}

			@Override
			public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
				Log.i("Get:"+url+"___", ""+objectResponseInfo.result.toString());
				if (successListener != null) {
					// The response body is passed on as its toString text.
					successListener.Success(objectResponseInfo.result.toString());
				}
			}

			@Override
			public void onStart() {
				Log.i("Get:"+url+"____", "ONSTART");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Log.i("Get:"+url+"____", ""+e.getCause());
				if (failListener != null) {
					// Fail receives no details; the cause is only logged.
					failListener.Fail();
				}
			}
		});
	}
	//post 方式
	public void sendByPost(final String url,RequestParams rp) {
		// POST builds its own client on each call, separate from the field, and sets only the
		// current cache expiry to zero.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<Object>() {
			@Override
			public void onStart() {
				Log.i("POST", "start");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("POST:"+url+"__", "loading");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Log.i("POST:"+url+"____", ""+e.getCause()+","+s +"," + e);
				if (failListener != null) {
					failListener.Fail();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
				if (successListener != null) {
					successListener.Success(objectResponseInfo.result.toString());
				}
				Log.i("POST:"+url+"____", objectResponseInfo.result.toString());
			}

		});
	}

	public void setSuccessListener(SuccessListener successListener) {
		this.successListener = successListener;
	}

	public void setFailListener(FailListener failListener) {
		this.failListener = failListener;
	}

	public interface SuccessListener {
		public void Success(String data);
	}

	public interface FailListener {
		public void Fail();
	}
}
