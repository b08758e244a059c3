/*
 * Wraps a shared asynchronous client: post turns a map into form fields, prefixes HEADER to the
 * API path and adds the app's default headers, then postRequest sends it through ServerAddress.
 * The handler is bound to the main looper, so both outcomes reach this helper's one OnHttpCallBack
 * on the main thread, with resultType, the caller's actionId and link, the raw text and the parsed
 * result.
 */
package lib.frame.module.http;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.frame.base.AppBase;

/**
 * Posts forms to the content backend and hands the parsed HttpResult to the OnHttpCallBack on the
 * main thread.
 */
public class HttpHelper {
    /**
     * The content backend's address; set by the app at start.
     */
    public static String HEADER = "";

    /**
     * One client and parser for all helpers.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static Gson gson = new Gson();

    protected Context mContext;
    protected AppBase mAppBase;
    /**
     * One listener per helper; a later set replaces it.
     */
    private OnHttpCallBack mOnHttpCallBack;

    public HttpHelper(Context context) {
        mContext = context;
        mAppBase = (AppBase) context.getApplicationContext();
    }

    public void setOnHttpCallBack(OnHttpCallBack onHttpCallBack) {
        mOnHttpCallBack = onHttpCallBack;
    }

    public <T> void post(int actionId, String apiKey, Map<String, String> keyValue, Object link, boolean isInfoServer, TypeToken<T> token) {
        RequestParams params = new RequestParams();
        // Each map entry becomes one form field; a null map throws here.
        for (String key : keyValue.keySet()) {
            params.add(key, keyValue.get(key));
        }
        postRequest(actionId, HEADER + apiKey, params, link, isInfoServer, mAppBase.getDefBuilder(), token);
    }

    /**
     * Form POST of params to url; the reply is parsed with token into an HttpResult. resultType is
     * 1 when the backend answers code 1, 0 otherwise (refused, unreadable or no answer). The info
     * server is the same address.
     */
    public <T> void postRequest(final int actionId, String url, RequestParams params, final Object link, boolean isInfoServer,
                                HeaderBuilder builder, final TypeToken<T> token) {
        // The header array is copied from the builder at send time, so later adds don't affect
        // this request.
        client.post(mContext, ServerAddress.of(url), builder.headers.toArray(new Header[0]), params, null,
                new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                        String content = body == null ? "" : new String(body, StandardCharsets.UTF_8);
                        HttpResult result = null;
                        try {
                            // Malformed JSON throws a runtime exception from Gson; it is caught so
                            // result stays null and the caller still hears resultType 0 with the
                            // raw text.
                            result = gson.fromJson(content, token.getType());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        // Example: a reply of {"code":1,...} gives 1; {"code":0,...} or text that
                        // is not JSON gives 0.
                        callBack(result != null && result.getCode() == 1 ? 1 : 0, actionId, content, link, result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                        String content = body == null ? "" : new String(body, StandardCharsets.UTF_8);
                        // Reached on a non-2xx status or a network error; result is null but any
                        // body text is still passed for the caller to show.
                        callBack(0, actionId, content, link, null);
                    }
                });
    }

    private void callBack(int resultType, int actionId, String content, Object link, HttpResult result) {
        // Without a listener the reply is dropped.
        if (mOnHttpCallBack != null) {
            mOnHttpCallBack.onHttpCallBack(resultType, actionId, content, link, result);
        }
    }

    /**
     * Request headers; add returns the builder.
     */
    public static class HeaderBuilder {
        /**
         * Kept in the order added.
         */
        private List<Header> headers = new ArrayList<>();

        public HeaderBuilder add(String name, String value) {
            headers.add(new BasicHeader(name, value));
            return this;
        }
    }

    public interface OnHttpCallBack {
        <T> void onHttpCallBack(int resultType, int reqType, String content, Object reqObj, HttpResult<T> httpResult);
    }
}
