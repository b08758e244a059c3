/*
 * Sets up the app when it is created: it stores a static context, initializes RxTool, points the
 * HTTP helper at the backend host, loads the current user from t_user_info and creates the app's
 * working folders. The userInfo field is the in-memory copy of the stored user. setUserInfo,
 * updateUserInfo and logout all go through UserInfoDAO, so the table and the field stay in step.
 */
package com.beltetix.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.beltetix.bean.UserInfo;
import com.beltetix.db.dao.UserInfoDAO;
import com.beltetix.http.Urls;
import com.vondear.rxtool.RxTool;

import java.io.File;

import lib.frame.base.AppBase;
import lib.frame.base.IdConfigBase;
import lib.frame.module.http.HttpHelper;

/**
 * The application: sets up the tools, the backend address, the database and the app's folders, and
 * holds the current user, kept in t_user_info.
 */
public class App extends AppBase {

    private static Context mContext;

    private UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext works for anything the later setup steps call.
        mContext = this;
        RxTool.init(this);
        // Set here, before any page can send a request.
        HttpHelper.HEADER = Urls.HOST;
        userInfo = UserInfoDAO.getInstance(this).getCurrentUser();
        initBaseFile();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * An empty user while nobody is logged in.
     */
    public UserInfo getUserInfo() {
        // Reloads only while the field is null; after logout the field holds an empty UserInfo and
        // is not reloaded.
        if (userInfo == null) {
            userInfo = UserInfoDAO.getInstance(this).getCurrentUser();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Keeps what the DAO returns rather than the argument, so the field matches the stored
        // row.
        this.userInfo = UserInfoDAO.getInstance(this).changedLoginUser(userInfo);
    }

    public void updateUserInfo() {
        UserInfoDAO.getInstance(this).update(getUserInfo());
    }

    public void logout() {
        UserInfoDAO.getInstance(this).logoutUser();
        userInfo = new UserInfo();
    }

    public void initBaseFile() {
        new File(IdConfigBase.APP_FILE).mkdirs();
        new File(IdConfigBase.MUSIC_FILE).mkdirs();
        new File(IdConfigBase.TEMP_FILE).mkdirs();
        new File(IdConfigBase.IMGS_FILE).mkdirs();
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pages opened from the application context need a task of their own.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }
}
