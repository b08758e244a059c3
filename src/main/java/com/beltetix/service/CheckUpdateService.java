/*
 * Background service that asks an update server whether a newer build of this package exists and,
 * if one does, shows a download dialog. onStartCommand runs the check only when a network is
 * connected. The HTTP callback parses the response, and every outcome ends with stopSelf, so each
 * start performs one check. An activity must be supplied through the binder's getService and
 * setActivity before a matching response arrives, because the dialog is shown on that activity's
 * fragment manager.
 */
package com.beltetix.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.model.BaseModel;
import com.beltetix.model.UpdateModel;
import com.beltetix.page.fragment.main.CheckUpdateDialogFragment;
import com.beltetix.tools.BasicTool;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;

import java.io.File;

import org.apache.http.Header;

public class CheckUpdateService extends Service {

    /**
     * Host for the update dialog; a bound client sets it, and the service never sets it itself.
     */
    private Activity activity;

    public CheckUpdateService() {
        super();
    }

    public void setActivity(Activity ac) {
        this.activity = ac;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new MyBuild();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why null is
        // checked.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // 这里主要当网络状态连接的时候再去执行代码
            // 检测是否有更新
            checkUpdate();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkUpdate() {
        int versionCode = BasicTool.GetVersionCode(getApplicationContext());
        String versionName = BasicTool.GetVersionName(getApplicationContext());
        String packageName = getPackageName();
        // Package and version go as query parameters on a POST with no body, for example
        // packageName=...&versionName=1.0.0&versionCode=1 when the version lookup has fallen back
        // to its defaults.
        String paramsStr = "packageName=" + packageName+"&versionName="+versionName+"&versionCode="+versionCode;
        String BASE_URL="https://update.example:8207/apps/app/update";
        String url = BASE_URL + "?" + paramsStr;
        HttpUtil.post(getApplicationContext(), url, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.i("onFailure","onSuccess: 检测更新失败"+s);
                stopSelf();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.i("onSuccess","onSuccess: 检测更新"+s);

                // An empty body skips parsing and falls through to stopSelf.
                if (s != null && !TextUtils.isEmpty(s)) {
                    // 将JSON字符串转换为java对象
                    BaseModel baseModel = JSON.parseObject(s,BaseModel.class);
                    // 判断返回请求代码是否和请求成功编码一致
                    if (baseModel.getCode().equalsIgnoreCase(Constants.HTTP_SUCCESS)) {
                        // The data field is turned back into text with toString and then parsed
                        // again into the update model.
                        UpdateModel updateModel = JSON.parseObject(baseModel.getData().toString(),UpdateModel.class);
                        if (updateModel != null) {
                            String packName = updateModel.getPackName();
                            String appPackName = getPackageName();
                            // The dialog appears only when the returned package name matches this
                            // app's, compared ignoring case.
                            if (packName.equalsIgnoreCase(appPackName)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("downloadUrl", updateModel.getDownloadUrl());
                                Log.i("packageName","onSuccess: 去更新");
                                // 版本更新对话框
                                CheckUpdateDialogFragment dialogFragment = new CheckUpdateDialogFragment();
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(activity.getFragmentManager(),
                                        CheckUpdateDialogFragment.class.getName());
                            }
                        }
                    }
                }
                // Reached on every success path, whether or not a dialog was shown, so the service
                // ends after one response.
                stopSelf();
            }
        });
    }

    /**
     * Starts the system installer for a local package file; it returns silently when the path is
     * null or is not an existing regular file.
     */
    private void installApk(Context context, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may be a service rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public class MyBuild extends Binder {

        public CheckUpdateService getService() {
            // 返回Service的对象
            return CheckUpdateService.this;
        }
    }
}
