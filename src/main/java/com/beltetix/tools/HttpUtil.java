package com.beltetix.tools;

import android.content.Context;

import com.beltetix.http.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import lib.frame.module.http.ServerAddress;

/**
 * A loopj client for the app's own requests (lib.frame's HttpHelper has another); replies arrive
 * on the looper of the calling thread.
 */
public class HttpUtil {

    /**
     * One shared client serves every call.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
        client.post(context, getUrl(url), params, handler);
    }

    public static void get(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
        client.get(context, getUrl(url), params, handler);
    }

    /**
     * Same as passing null params.
     */
    public static void get(Context context, String url, TextHttpResponseHandler handler) {
        get(context, url, null, handler);
    }

    /**
     * Paths left relative (starting with "/") belong to the backend's host.
     */
    private static String getUrl(String url) {
        // "/user/info" becomes Urls.HOST + "/user/info"; full URLs and null go on unchanged to
        // ServerAddress.of.
        if (url != null && url.startsWith("/")) {
            url = Urls.HOST + url;
        }
        return ServerAddress.of(url);
    }
}
