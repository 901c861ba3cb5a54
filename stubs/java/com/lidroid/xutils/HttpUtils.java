// Stand-in for xUtils 2's HttpUtils (the library is served by no registry); see README.
// Sends real HTTP on a background thread and calls back on the main thread. A POST is a form,
// or multipart when files were added; nothing is cached.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Empty in this stub, which caches nothing, unlike xUtils 2, which keeps GET responses cached
     * for the given expiry.
     */
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    public void configDefaultHttpCacheExpiry(long expiry) {
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Never calls onLoading and returns no handler, unlike xUtils 2, which reports progress
     * through onLoading and returns an HttpHandler that can cancel the request.
     */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(method, url, params);
                    main.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) body));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e.toString(), e), e.toString());
                        }
                    });
                }
            }
        });
    }

    private static String request(HttpMethod method, String url, RequestParams params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(escape(url)).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        c.setUseCaches(false);
        if (method == HttpMethod.POST) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            byte[] data;
            if (params != null && !params.files().isEmpty()) {
                data = multipart(c, params);
            } else {
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                data = form(params).getBytes("UTF-8");
            }
            OutputStream out = c.getOutputStream();
            out.write(data);
            out.close();
        }
        int code = c.getResponseCode();
        if (code >= 300) {
            throw new java.io.IOException("HTTP " + code);
        }
        return new String(read(c.getInputStream()), "UTF-8");
    }

    /** Percent-encodes what a URI may not hold (spaces, non-ASCII), keeping existing escapes. */
    private static String escape(String url) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            int ch = b & 0xff;
            if (ch <= 0x20 || ch >= 0x7f || ch == '"' || ch == '<' || ch == '>' || ch == '|') {
                sb.append('%').append(String.format("%02X", ch));
            } else {
                sb.append((char) ch);
            }
        }
        return sb.toString();
    }

    private static String form(RequestParams params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String[] p : params.strings()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] multipart(HttpURLConnection c, RequestParams params) throws Exception {
        String boundary = "----xutils" + System.nanoTime();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] p : params.strings()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
                    + "\"\r\n\r\n" + (p[1] == null ? "" : p[1]) + "\r\n").getBytes("UTF-8"));
        }
        for (Object[] f : params.files()) {
            File file = (File) f[1];
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
                    + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
