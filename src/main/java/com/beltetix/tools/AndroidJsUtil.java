/*
 * Bridge object exposed to a WebView's JavaScript. It receives the result of an ordering flow as
 * JSON and reports it to an OrderListener. It also notifies the server, binding the returned
 * setting ID on success or uploading a log on failure.
 */
package com.beltetix.tools;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.MobileRingModel;

/**
 * android 与js 交互
 */
public class AndroidJsUtil {

    private Context context;
    private String TAG = "AndroidJsUtil";
    /**
     * Must be non-null, because success calls it on every callback.
     */
    private OrderListener orderListener;

    public AndroidJsUtil(Context context, OrderListener orderListener) {
        this.context = context;
        this.orderListener = orderListener;
    }

    /**
     * 订购结果回调
     */
    @JavascriptInterface
    public void success(String msg) {
        // complete fires before the message is parsed, so the listener hears about every callback
        // whatever its outcome; the call arrives on the WebView's JavaScript bridge thread.
        orderListener.complete();
        Log.i(TAG, "success: mobile callback：" + msg);
        MobileRingModel mobileRingModel = new Gson().fromJson(msg, MobileRingModel.class);
        // Only code 200 counts as success; any other code is logged to the server and passed to
        // error.
        if (mobileRingModel.getCode() == 200) {
            orderListener.success();
            if (!ValueUtil.StringEmpty(mobileRingModel.getSettingID())) {
                //绑定铃音
                HttpRequest.BindMobileSetID(mobileRingModel.getSettingID(), new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson) {
                    }
                });
            }
        } else {
            //订购失败，上传日志
            HttpRequest.uploadLog("视频彩铃", mobileRingModel.getDesc(), new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int requestCode, String resultJson) {
                }
            });
            orderListener.error(mobileRingModel.getCode());
        }
    }

    public interface OrderListener {

        void complete();

        void success();

        void error(int code);
    }
}
