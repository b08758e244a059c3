/*
 * Builds form requests for the app's backend, for the gateway at Urls.unicom_api_host and for the
 * phone lookup, and sends them asynchronously through HttpUtil with the app context from RxTool.
 * Each public method fills a map of fields and hands it to one of four private senders: both
 * sendPost overloads and sendGet add timestamp, appKey, an MD5 sign and channelCode, while
 * sendGetNoParam sends only the given fields. Every sender logs the outcome and calls the listener
 * only on success, passing the response text and the static requestCode, except that
 * getRecommendVideo substitutes its own code. User fields are read from UserManager when each
 * request is built.
 */
package com.beltetix.http;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.base.Constants;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.Md5Util;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.RxTool;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HttpRequest {
    private static final String TAG = HttpRequest.class.getName();
    public static final String USER_ID = "userId";
    public static final String PHONE = "phone";
    public static final String ID = "id";
    public static final String PASSWORD = "password";
    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_SIZE = "pageSize";
    /**
     * Sent as text in pageSize, so both video list calls ask for 20 items per page.
     */
    public static final String PAGE_SIZE_NUM = "20";
    public static final String CURRENT_USER_ID = "currentUserId";
    public static final String RANGE = "range";//for user list type
    public static final int USER_LIST_RANGE_ALL = 0;//for user list type
    public static final int USER_LIST_RANGE_RECOMMEND = 1;//for user list type
    /**
     * Private and never reassigned here, so every sender reports 1 to its listener;
     * getRecommendVideo's parameter of the same name shadows it.
     */
    private static int requestCode = 1;

    /**
     * 联通视频彩铃订购，获取订购地址
     *
     * @param listener HTTP请求响应接口
     */
    public static void doUnicomOrder(OnHttpResponseListener listener) {
        // Gateway calls go through sendGetNoParam, so only these fields are sent as the query,
        // with no timestamp, appKey or sign.
        Map<String, String> params = new HashMap<>();
        params.put("method", "orderUrl");
        params.put("cpid", "YOUR_CP_ID");
        params.put("phone", UserManager.getPhone());
        // imsi carries the same phone number as the phone field.
        params.put("imsi", UserManager.getPhone());
        params.put("price", "800");
        params.put("exData", "exData_MD");
        params.put("retUrl", "");
        sendGetNoParam(params, Urls.unicom_api_host, listener);
    }

    /**
     * 检查包月
     *
     * @param listener HTTP请求响应接口
     */
    public static void doUnicomQueryVip(OnHttpResponseListener listener) {
        // Differs from the other gateway calls only in the method value and the fields that follow
        // it.
        Map<String, String> params = new HashMap<>();
        params.put("method", "queryOrder");
        params.put("cpid", "YOUR_CP_ID");
        params.put("phone", UserManager.getPhone());
        sendGetNoParam(params, Urls.unicom_api_host, listener);
    }

    /**
     * 设置铃声
     *
     * @param musicId  铃声id
     * @param listener HTTP请求响应接口
     */
    public static void doUnicomSetRing(String musicId, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "orderVrbt");
        params.put("cpid", "YOUR_CP_ID");
        params.put("phone", UserManager.getPhone());
        // The caller's music id is sent as ringId.
        params.put("ringId", musicId);
        sendGetNoParam(params, Urls.unicom_api_host, listener);
    }

    /**
     * 视频直接退订请求
     *
     * @param listener HTTP请求响应接口
     */
    public static void unSubVideoVip(OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "unsub");
        params.put("cpid", "YOUR_CP_ID");
        params.put("phone", UserManager.getPhone());
        sendGetNoParam(params, Urls.unicom_api_host, listener);
    }

    public static void getVideoTabInfo(OnHttpResponseListener listener) {
        // No caller fields: the url-only sendPost sends just the signed base fields.
        sendPost(Urls.videoTab, listener);
    }

    public static void getRecommendVideo(String videoTabId, int pageNumber, int requestCode, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(USER_ID, UserManager.getUserId());
        params.put("typeId", videoTabId);
        params.put(PAGE_NUM, String.valueOf(pageNumber));
        params.put(PAGE_SIZE, PAGE_SIZE_NUM);
        // This wrapper drops the code the sender reports and passes this method's requestCode
        // argument instead; for example, getRecommendVideo("5", 2, 7, l) posts typeId "5", pageNum
        // "2" and pageSize "20", and l receives 7 with the response text.
        sendPost(params, Urls.videoList, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int code, String result) {
                listener.onHttpResponse(requestCode, result);
            }
        });

    }

    /**
     * Same fields and URL as getRecommendVideo, but the listener is passed straight through, so it
     * receives the static code 1.
     */
    public static void getMoreVideo(String videoTabId, int pageNumber, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(USER_ID, UserManager.getUserId());
        params.put("typeId", videoTabId);
        params.put(PAGE_NUM, String.valueOf(pageNumber));
        params.put(PAGE_SIZE, PAGE_SIZE_NUM);
        sendPost(params, Urls.videoList, listener);
    }

    public static void getVideoDetail(String videoId, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(USER_ID, UserManager.getUserId());
        params.put("videoId", videoId);
        sendPost(params, Urls.vedioDetail, listener);
    }

    /**
     * Unlike getVideoDetail, no userId is sent here.
     */
    public static void getVideoDownloadUrl(String videoId, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        sendPost(params, Urls.videoDownload, listener);
    }

    public static void getUserInfo(String phone, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(PHONE, phone);
        sendPost(params, Urls.userInfo, listener);
    }

    public static void getToken(OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The literal "userId" equals USER_ID, while the phone goes under "mobile" rather than
        // PHONE.
        params.put("userId", UserManager.getUserId());
        params.put("mobile", UserManager.getPhone());
        sendPost(params, Urls.queryToken, listener);
    }

    public static void getPhoneInfo(String phone, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        // This goes through sendGet, so the backend's timestamp, appKey, sign and channelCode are
        // added beside these two fields.
        params.put("key", "YOUR_MOB_API_KEY");
        params.put("phone", phone);
        sendGet(params, Urls.queryPhoneInfo, listener);
    }

    /**
     * 上传日志
     *
     * @param type     日志类型
     * @param msg      日志内容
     * @param listener HTTP请求响应接口
     */
    public static void uploadLog(String type, String msg, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        // userId is sent only when UserManager holds a user, and it carries the username, not
        // getUserId().
        if (UserManager.getUser() != null)
            params.put(USER_ID, UserManager.getUser().getUsername());
        params.put("type", ValueUtil.encoderText(type));
        params.put("logmsg", ValueUtil.encoderText(msg));
        sendPost(params, Urls.mobile_video_ring_log, listener);
    }

    /**
     * 绑定手机码号
     *
     * @param mobileSetId 手机码号
     * @param listener    HTTP请求响应接口
     */
    public static void BindMobileSetID(String mobileSetId, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        // UserManager.getUser() must be non-null here, otherwise a NullPointerException is thrown
        // before any request starts; the phone field carries the username.
        params.put(PHONE, UserManager.getUser().getUsername());
        params.put("mobileSetId", mobileSetId);
        sendPost(params, Urls.bindMobileSetId, listener);
    }

    /**
     * Posts only the signed base fields, with the timestamp taken from System.currentTimeMillis.
     */
    private static void sendPost(String url, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "" + System.currentTimeMillis());
        params.put("appKey", Constants.appkey);
        // The sign is computed while the map holds only timestamp and appKey, so it covers just
        // those two.
        String sign = Md5Util.sign(params, Constants.secret);
        RequestParams requestParams = new RequestParams();
        requestParams.add("timestamp", params.get("timestamp"));
        requestParams.add("appKey", Constants.appkey);
        requestParams.add("sign", sign);
        requestParams.add("channelCode", "100007");
        HttpUtil.post(RxTool.getContext(), url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("onFailure", "HttpUtil.post url=" + url + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                Log.i("onSuccess", "HttpUtil.post url=" + url + result);
                // Listeners get the static requestCode, not the HTTP status code.
                listener.onHttpResponse(requestCode, result);
            }
        });
    }

    /**
     * Base fields are built and signed exactly as in the url-only overload, except the timestamp
     * comes from RxTimeTool.getCurTimeMills.
     */
    private static void sendPost(Map<String, String> data, String url, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "" + RxTimeTool.getCurTimeMills());
        params.put("appKey", Constants.appkey);
        String sign = Md5Util.sign(params, Constants.secret);
        // sign and channelCode are added after signing, so neither is part of the signed input.
        params.put("sign", sign);
        params.put("channelCode", "100007");


        RequestParams requestParams = new RequestParams();
        // HashMap iteration gives the base fields no fixed order in the request.
        for (Map.Entry<String, String> m : params.entrySet()) {
            requestParams.add(m.getKey(), m.getValue());
        }
        // Caller fields are added after signing, so they never affect the sign; null data sends
        // only the four base fields.
        if (data != null) {
            for (Map.Entry<String, String> m : data.entrySet()) {
                requestParams.add(m.getKey(), m.getValue());
            }
        }


        HttpUtil.post(RxTool.getContext(), url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("onFailure", "HttpUtil.post url=" + url + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                Log.i("onSuccess", "HttpUtil.post url=" + url + result);
                // Same success and failure handling as the other senders.
                listener.onHttpResponse(requestCode, result);
            }
        });
    }

    /**
     * Builds exactly the same signed fields as the map-based sendPost but sends them as a GET via
     * HttpUtil.get.
     */
    private static void sendGet(Map<String, String> data, String url, OnHttpResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "" + RxTimeTool.getCurTimeMills());
        params.put("appKey", Constants.appkey);
        String sign = Md5Util.sign(params, Constants.secret);
        params.put("sign", sign);
        params.put("channelCode", "100007");


        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, String> m : params.entrySet()) {
            requestParams.add(m.getKey(), m.getValue());
        }
        if (data != null) {
            for (Map.Entry<String, String> m : data.entrySet()) {
                requestParams.add(m.getKey(), m.getValue());
            }
        }


        HttpUtil.get(RxTool.getContext(), url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("onFailure", "HttpUtil.post url=" + url + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                Log.i("onSuccess", "HttpUtil.post url=" + url + result);
                listener.onHttpResponse(requestCode, result);
            }
        });
    }

    /**
     * Sends only the caller's map, with no base fields or sign; null data produces a GET with no
     * parameters.
     */
    private static void sendGetNoParam(Map<String, String> data, String url, OnHttpResponseListener listener) {


        RequestParams requestParams = new RequestParams();

        if (data != null) {
            for (Map.Entry<String, String> m : data.entrySet()) {
                requestParams.add(m.getKey(), m.getValue());
            }
        }


        HttpUtil.get(RxTool.getContext(), url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("onFailure", "HttpUtil.post url=" + url + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                Log.i("onSuccess", "HttpUtil.post url=" + url + result);
                listener.onHttpResponse(requestCode, result);
            }
        });
    }


}
