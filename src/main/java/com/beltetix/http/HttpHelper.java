/*
 * Extends the framework helper so each POST sends an apiKey, the MD5 of "ze" plus the map's "api"
 * value, then every map entry, to HEADER with an accept header added.
 */
package com.beltetix.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import lib.frame.module.http.RequestParams;
import lib.frame.utils.SysTools;

public class HttpHelper extends lib.frame.module.http.HttpHelper {


    public HttpHelper(Context context) {
        super(context);
    }

    @Override
    public <T> void post(int actionId, String apiKey, Map<String, String> keyValue, Object link, boolean isInfoServer, TypeToken<T> token) {
        String apiUrl_ = HEADER;
        RequestParams params = new RequestParams();
        // keyValue must be non-null here; a missing "api" entry hashes the text "zenull".
        params.add("apiKey", getApiKey(keyValue.get("api")));
        if (keyValue.size() > 0) {
            for (String key : keyValue.keySet()) {
                params.add(key, keyValue.get(key));
            }
        }
        postRequest(actionId, apiUrl_, params, link, isInfoServer, mAppBase.getDefBuilder().add("accept", "*/*"), token);
    }

    private String getApiKey(String str) {
        return SysTools.md5("ze" + str);
    }
}
