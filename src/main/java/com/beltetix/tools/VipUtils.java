/*
 * Asks the server for a user's profile and decides VIP status from its level. getIsVip posts the
 * user id through HttpUtil; the response handler parses the reply into a LoginModel, writes its
 * fields into the com.sairui.ring.user preferences and stores the level in a static field shared
 * by all callers. The method returns whether that static level equals 1 at the moment post
 * returns, so it reports the value left by whichever response was handled before then, not
 * necessarily the one for this request.
 */
package com.beltetix.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.base.App;
import com.beltetix.entity.LoginModel;
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;

import org.apache.http.Header;

/**
 * 显示会员信息
 */

public class VipUtils {
    /**
     * Last level read from a successful response; 0 until one arrives, and not changed by
     * failures.
     */
    private static int userLevel = 0;
    private static LoginModel loginModel;
    protected App mApp = new App();

    public static boolean getIsVip(final Context context, String userId) {
        String userUrl = URLManager.getInstance().getUserUrl();
        RequestParams userParams = URLManager.getInstance().getUserParams(userId);
        HttpUtil.post(context, userUrl, userParams, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                System.out.println("请求数据成功 " + responseString);
                // Nothing is parsed or stored unless the body is non-empty and the server code
                // counts as success.
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    //解析Json数据
                    BasicObject<LoginModel> info = new BasicObject<>();
                    info.fromJson(responseString, LoginModel.class);
                    String code = info.getCode();
                    System.out.println("code" + code);
                    if (ServerResult.isRequestSuccess(code)) {
                        loginModel = info.getData();
                        if (loginModel != null) {
                            SharedPreferences mSharedPreferences = context.getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            editor.putString("user_id", loginModel.getUserId());
                            editor.putInt("user_state", loginModel.getUserState());
                            editor.putInt("user_level", loginModel.getUserLevel());
                            editor.putInt("user_type", loginModel.getUserType());
                            editor.putString("user_name", loginModel.getUserName());
                            editor.putString("user_nick_name", loginModel.getUserNickName());
                            editor.putString("user_login_type", "" + loginModel.getUserLoginType());
                            editor.putString("user_unicom_vip_date", loginModel.getVipDate());
                            // commit writes the preferences synchronously before the level is
                            // cached below.
                            editor.commit();
                            userLevel = loginModel.getUserLevel();
                            if (userLevel == 1) {
                                System.out.println("user level  是 " + userLevel);
                            } else {
                                System.out.println("user level  是 " + userLevel);
                            }
                        } else {
                            System.out.println("loginModel = null");
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request leaves userLevel and the stored preferences as they were.
                System.out.println("请求数据失败 " + userLevel);
                System.out.println("user level  是 " + userLevel);
            }
        });
        // Level 1 is the only value treated as VIP.
        return userLevel == 1 ? true : false;
    }

}
