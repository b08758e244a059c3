/*
 * Keeps the signed-in user's profile as Gson JSON in an ACache entry under the key "User", and
 * serves it through static accessors on a lazily created singleton. Reads go through getUserInfo,
 * which returns the in-memory userInfo when it is set and otherwise parses the cache. Each mutator
 * changes a UserInfo and then calls setUserInfo, which derives operateType, writes the JSON, and
 * reloads userInfo from the cache. clearUser removes the entry and the in-memory copy.
 * clearAllData empties the whole cache but leaves userInfo as it is.
 */
package com.beltetix.tools;

import android.util.Log;

import com.google.gson.Gson;
import com.beltetix.base.ACache;
import com.beltetix.base.App;
import com.beltetix.bean.UserInfo;
import com.vondear.rxtool.RxDataTool;

public class UserManager {
    private UserInfo userInfo;
    private static UserManager instance;
    public static final String TAG = UserManager.class.getName();

    private UserManager() {

    }

    public synchronized static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Does not store what it parses, so until a setter fills userInfo, each read parses the cache
     * again.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            return getUserByACahe();
        }
        return userInfo;
    }

    /**
     * Never returns null: a missing entry or a null parse result gives a fresh UserInfo.
     */
    public UserInfo getUserByACahe() {
        ACache aCache = ACache.get(App.getContext());
        String userString = aCache.getAsString("User");
        if (userString != null) {
            UserInfo userBean = new Gson().fromJson(userString, UserInfo.class);
            if (userBean != null) {
                return userBean;
            }
        }
        UserInfo user = new UserInfo();
        return user;
    }

    public static UserInfo getUser() {
        return getInstance().getUserInfo();
    }

    public static String getUserId() {
        return getInstance().getUserInfo().getUserid();
    }

    public static String getPhone() {
        return getInstance().getUserInfo().getUsername();
    }

    public static String getOperateType() {
        return getInstance().getUserInfo().getOperateType();
    }

    /**
     * Judges login by a non-empty username, not by the flag that setIsLogin writes.
     */
    public static boolean isLogin() {
        return !ValueUtil.StringEmpty(getInstance().getUserInfo().getUsername());
    }

    public static boolean isRingVip() {
        boolean ret = false;
        if (getInstance().getUserInfo() != null) {
            Log.i(TAG, "isVideoVip: " + getInstance().getUserInfo().getUserLevel());
            // A ring VIP is a user whose userLevel is exactly 1. The video check instead compares
            // vrbtLevel with "1", ignoring case.
            ret = getInstance().getUserInfo().getUserLevel() == 1;
        }
        return ret;
    }

    public static boolean isVideoVip() {
        boolean ret = false;
        if (getInstance().getUserInfo() != null) {
            Log.i(TAG, "isVideoVip: " + getInstance().getUserInfo().getVrbtLevel());
            ret = getInstance().getUserInfo().getVrbtLevel().equalsIgnoreCase("1");
        }
        return ret;
    }

    public void setVip(int vip) {
        if (userInfo == null) {
            // Loads the cached user into userInfo first, so the change lands on the object that
            // setUserInfo persists.
            userInfo = getUserByACahe();
        }

        if (userInfo != null) {
            userInfo.setUserLevel(vip);
            setUserInfo(userInfo);
            Log.i(TAG, "setVip: " + vip);
        }
    }

    public void setVideoVip(String vip) {
        if (userInfo == null) {
            userInfo = getUserByACahe();
        }
        if (userInfo != null) {
            userInfo.setVrbtLevel(vip);
            setUserInfo(userInfo);
            Log.i(TAG, "setVideoVip: " + vip);
        }
    }

    public void setUserInfo(UserInfo userBean) {
        // operateType is recomputed from the username only when the username is non-empty;
        // otherwise the stored value is kept.
        if (!ValueUtil.StringEmpty(userBean.getUsername())) {
            userBean.setOperateType(PhoneUtil.execute(userBean.getUsername()));
        }
        ACache aCache = ACache.get(App.getContext());
        // If RxDataTool reports the bean empty, the write is skipped and the reload below picks up
        // whatever entry was already cached.
        if (!RxDataTool.isEmpty(userBean)) {
            aCache.put("User", new Gson().toJson(userBean));
        }

        String userString = aCache.getAsString("User");
        if (userString != null) {
            UserInfo bean = new Gson().fromJson(userString, UserInfo.class);
            if (bean != null) {
                userInfo = bean;
                Log.e(TAG, "缓存: 用户信息成功 " + userString);
            }
        }
    }

    public static void setIsLogin(boolean isLogin) {
        UserInfo userBean = getInstance().getUserInfo();
        if (userBean != null) {
            userBean.setLogin(isLogin);
            getInstance().setUserInfo(userBean);
        }
    }

    public static void setToken(String token) {
        UserInfo userBean = getInstance().getUserInfo();
        if (userBean != null) {
            userBean.setToken(token);
            getInstance().setUserInfo(userBean);
        }
    }

    public void clearUser() {
        ACache aCache = ACache.get(App.getContext());
        String userString = aCache.getAsString("User");
        // When no entry exists, nothing happens and any in-memory userInfo is kept.
        if (userString != null) {
            aCache.remove("User");
            userInfo = null;
        }
    }

    public static void clearAllData() {
        ACache aCache = ACache.get(App.getContext());
        if (aCache != null) {
            aCache.clear();
        }
    }
}
