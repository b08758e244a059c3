/*
 * Builds the app's server requests. Each public method fills a key-sorted parameter map with an
 * api name and its own arguments. It then hands the map to the caller's HttpHelper, together with
 * the caller's request code and a Gson TypeToken naming the expected HttpResult payload type.
 * Every request method returns void, and the request code is forwarded unchanged to post. A single
 * shared instance holds the application context, which only ringList reads, to get the current
 * user id.
 */
package com.beltetix.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.beltetix.base.App;
import com.beltetix.bean.CatgoryBlockInfo;
import com.beltetix.bean.MainRecommandInfo;
import com.beltetix.bean.MvInfo;
import com.beltetix.bean.RingInfo;
import com.beltetix.bean.SearchHotKeyInfo;
import com.beltetix.bean.SmsInfo;
import com.beltetix.bean.UserInfo;
import com.beltetix.http.HttpHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.module.http.HttpResult;

public class LogicMain {
    private static final String TAG = LogicMain.class.getSimpleName();
    /**
     * Created lazily by getInstance on its first call and reused afterwards.
     */
    private static LogicMain logicMain;
    private Context mContext;
    private App mApp;

    /**
     * Private, so instances come only from getInstance; the cast requires the application context
     * to be an App, otherwise a ClassCastException is thrown.
     */
    private LogicMain(Context context) {
        this.mContext = context;
        mApp = (App) this.mContext.getApplicationContext();
    }

    /**
     * Writes each message twice, under this class's tag and under App.TAG, and only while
     * App.DEBUG is true.
     */
    protected void mLog(Object content) {
        if (App.DEBUG) {
            Log.i(TAG, TAG + "   " + content);
            Log.i(App.TAG, TAG + "    " + content);
        }
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static LogicMain getInstance(Context mContext) {
        if (logicMain == null)
            logicMain = new LogicMain(mContext);
        return logicMain;
    }

    /**
     *
     * @param requestCode
     * @param accessToken QQ适用
     * @param openId QQ适用
     * @param mHttpHelper
     */
    public void loginQQ(int requestCode, String accessToken,String openId, HttpHelper mHttpHelper) {
        // A TreeMap keeps keys sorted, so these parameters iterate as accessToken, api, openId
        // regardless of insertion order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("api", "qqLogin");
       // Every request passes an empty string as the second argument; the anonymous TypeToken
       // subclass lets Gson keep the generic HttpResult<UserInfo> type at runtime.
       mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<UserInfo>>() {
                });
    }

    /**
     *
     * @param requestCode
     * @param accessToken 微信适用
     * @param openId 微信适用
     * @param unionid 微信适用
     * @param mHttpHelper
     */
    public void loginWx(int requestCode,String accessToken,String openId,String unionid, HttpHelper mHttpHelper) {
        // Same as loginQQ but sends an extra unionid and uses api wxLogin.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("unionid", unionid);
        params.put("api", "wxLogin");
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<UserInfo>>() {
                });
    }

    public void loginPhone(int requestCode,String phone,String code, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "phoneLogin");
        params.put("phone", phone);
        params.put("code", code);
        // Unlike the QQ and WeChat logins, this passes true as the fifth argument, as getCode
        // does; every other method here passes false.
        mHttpHelper.post(requestCode,
                "", params,
                null, true, new TypeToken<HttpResult<UserInfo>>() {
                });
    }

    public void getMainRecommand(int requestCode, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "home");
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<MainRecommandInfo>>() {
                });
    }

    public void getMainCategory(int requestCode, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "category");
        // The category response is expected as a list of blocks rather than a single object.
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<List<CatgoryBlockInfo>>>() {
                });
    }

    public void getMainMv(int requestCode, int requestPageIndex, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "musicVideo");
        // The page number is sent as decimal text, for example 2 becomes "2", while the page size
        // is fixed at 10 for music videos.
        params.put("page", requestPageIndex + "");
        params.put("pagesize", "10");
        // The fourth argument is 100 for page 1 and 200 for any other page, for example page 3
        // sends 200; getCategoryDetailList and ringList choose it the same way.
        mHttpHelper.post(requestCode,
                "", params,
                requestPageIndex == 1 ? 100 : 200, false, new TypeToken<HttpResult<List<MvInfo>>>() {
                });
    }

    /**
     * requestIndex is sent as "index" with a fixed first page of five items.
     */
    public void getRecommandBlockRefresh(int requestCode, int requestIndex, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "homeUpdate");
        params.put("index", requestIndex + "");
        params.put("page", "1");
        params.put("pagesize", "5");
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }

    /**
     * Always asks for the first page of 20 hot keys; there is no paging argument.
     */
    public void getSearchHotKey(int requestCode, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "search");
        params.put("page", "1");
        params.put("pagesize", "20");
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<List<SearchHotKeyInfo>>>() {
                });
    }

    /**
     * cid is the category whose songs are listed, 20 per page.
     */
    public void getCategoryDetailList(int requestCode, long cid, int page, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "categoryUpdate");
        params.put("cid", cid + "");
        params.put("page", page + "");
        params.put("pagesize", "20");
        mHttpHelper.post(requestCode,
                "", params,
                page == 1 ? 100 : 200, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }

    public void searchKey(int requestCode, String key, HttpHelper mHttpHelper) {
        // An empty or null key returns before any request is posted, so no response arrives for
        // this requestCode.
        if (TextUtils.isEmpty(key))
            return;
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "searchResult");
        params.put("key", key);
        // Passes 100 as the fourth argument on every call, since searches take no page.
        mHttpHelper.post(requestCode,
                "", params,
                100, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }

    /**
     * Shares the api name setUserSaveSong with ringCollection but sends no songId, adding page and
     * pagesize instead.
     */
    public void ringList(int requestCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "setUserSaveSong");
        // The user id is read from App's current user info rather than taken as an argument.
        params.put("userId", mApp.getUserInfo().getUserid());
        params.put("page", page + "");
        params.put("pagesize", "20");
        mHttpHelper.post(requestCode,
                "", params,
                page == 1 ? 100 : 200, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }

    /**
     * Unlike ringList, the caller supplies both the song id and the user id.
     */
    public void ringCollection(int requestCode, String songId, String userId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "setUserSaveSong");
        params.put("songId", songId);
        params.put("userId", userId);
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }
    /**
     * Sends only an id under api deleteUserSaveSong, with no user id.
     */
    public void ringCollectionCancel(int requestCode, String id,  HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "deleteUserSaveSong");
        params.put("id", id);
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<List<RingInfo>>>() {
                });
    }

    /**
     * Reports a play of the song songId; the reply is parsed as a single RingInfo.
     */
    public void ringPlayReport(int requestCode, String songId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "setSongCount");
        params.put("songId", songId);//音频id
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<RingInfo>>() {
                });
    }

    /**
     * Reports a play of the music video mvId; the reply is parsed as a single MvInfo.
     */
    public void mvPlayReport(int requestCode, String mvId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "setMuiscVideoCount");
        params.put("mvId", mvId);//mv id
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<MvInfo>>() {
                });
    }

    /**
     * Sends the profile name and avatar URL under api saveInfo; no user id is added here.
     */
    public void saveInfo(int requestCode, String name,String avatarUrl, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "saveInfo");
        params.put("name", name);
        params.put("avatarUrl", avatarUrl);
        mHttpHelper.post(requestCode,
                "", params,
                null, false, new TypeToken<HttpResult<MvInfo>>() {
                });
    }
    /**
     * Asks the server to send an SMS to phone; the reply is parsed as SmsInfo, and like loginPhone
     * this passes true as the fifth argument.
     */
    public void getCode(int requestCode, String phone, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("api", "sendSMS");
        params.put("phone", phone);
        mHttpHelper.post(requestCode,
                "", params,
                null, true, new TypeToken<HttpResult<SmsInfo>>() {
                });
    }
}
