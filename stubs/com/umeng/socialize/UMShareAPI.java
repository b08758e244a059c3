// Stand-in for the Umeng sign-in SDK: signs in with one account per platform made up for this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers as if every platform's app were installed. The first authorisation for a platform makes
 * up its account (access_token, openid, unionid, uid) and keeps it; later ones return the same.
 */
public class UMShareAPI {

    private static final String[] KEYS = {"access_token", "openid", "unionid", "uid"};
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        SharedPreferences prefs = activity.getApplicationContext()
                .getSharedPreferences("share_accounts", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : KEYS) {
            String name = platform.name() + "_" + key;
            String value = prefs.getString(name, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                editor.putString(name, value);
            }
            data.put(key, value);
        }
        editor.apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /**
     * Does nothing in this stub; the real SDK needs this call to pass a platform's sign-in result
     * back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
