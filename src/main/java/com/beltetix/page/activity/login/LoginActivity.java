/*
 * Lets a user sign in either with a phone number and SMS code or through QQ, WeChat or Weibo
 * authorization. The phone buttons send SMS-code or phone-login requests through LogicMain. The
 * social buttons start an OAuth flow whose onComplete callback passes the QQ or WeChat token to a
 * LogicMain login call. Each request carries a request id that onHttpCallBack switches on. A
 * successful login stores the UserInfo, starts two follow-up HTTP posts that write member and
 * ring-back flags into SharedPreferences, finishes the page and posts a login event on EventBus.
 * handleMsg drives a 60-second countdown shown on the get-code button.
 */
package com.beltetix.page.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.bean.UserInfo;
import com.beltetix.entity.LoginModel;
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;
import com.beltetix.logic.LogicMain;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.URLManager;
import com.beltetix.tools.UserManager;
import com.beltetix.view.widget.WgActionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.widget.WgActionBarBase;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements UMAuthListener {
    @BindView(id = R.id.a_login_action_bar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_login_way_qq, click = true)
    private ImageButton vQQ;
    @BindView(id = R.id.a_login_way_wechat, click = true)
    private ImageButton vWeiChat;
    @BindView(id = R.id.a_login_way_weibo, click = true)
    private ImageButton vSina;
    /**
     * Request ids sent with LogicMain calls and matched in onHttpCallBack; they must stay distinct
     * from ID_SMS_CODE and ID_LOGIN_PHONE (3 and 4).
     */
    private final int   ID_LOGIN_QQ    = 1;
    private final int   ID_LOGIN_WX    = 2;

    @BindView(id = R.id.a_login_phone_num)
    private EditText  vPhone;
    @BindView(id = R.id.a_login_phone_code)
    private EditText  vCode;
    @BindView(id = R.id.a_login_phone_code_get, click = true)
    private TextView  vGetCode;
    @BindView(id = R.id.a_login_btn, click = true)
    private TextView  vBtnLogin;
    private String    accessToken;
    private String    openId;
    private String    uid;
    private String    unionId;
    private LoginModel loginModel;

    /**
     * ID_LOGIN_PHONE shares a case with the QQ and WeChat ids in onHttpCallBack, because every
     * login path ends in handleUserInfo.
     */
    private final int ID_SMS_CODE      = 3;
    private final int ID_LOGIN_PHONE   = 4;

    /**
     * msgTimeCount holds the seconds left on the get-code countdown; it is reset to 60 both when
     * it reaches zero and when a new code is sent.
     */
    private final int MSG_ID_SECOND    = 1;
    private int       msgTimeCount     = 60;

    /**
     * Filled from the member-info response; any value other than 1 is logged as a non-member.
     */
    private int       userLevel = 0;
    /**
     * Set from the phone field by both phone buttons. telecomIsCrbt sends this value after any
     * login, including social ones, where it holds whatever was last read, or the empty string.
     */
    private String phone = "";

    /**
     * Posts the logged-in username to the user endpoint. When the body parses with a success code
     * and non-null data, it copies the member fields into the user preferences file and into
     * userLevel. It reads mApp.getUserInfo(), so it must run after handleUserInfo has stored the
     * user.
     */
    private void getUpdateUser(){
        String url = URLManager.getInstance().getUserUrl();
        RequestParams params = URLManager.getInstance().getUserParams(mApp.getUserInfo().getUsername());
        HttpUtil.post(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                System.out.println("请求数据成功 " + responseString);

                // A null or empty body is ignored, leaving the stored preferences unchanged.
                if(responseString != null &&! TextUtils.isEmpty(responseString)) {
                    BasicObject<LoginModel> result = new BasicObject<LoginModel>();
                    result.fromJson(responseString, LoginModel.class);

                    String code = result.getCode();
                    System.out.println("code" + code);

                    if(ServerResult.isRequestSuccess(code)) {
                        loginModel = result.getData();
                        if(loginModel != null) {
                            // All values go through one editor, and commit() writes them
                            // synchronously before returning.
                            SharedPreferences userSP = getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor userEditor = userSP.edit();
                            userEditor.putString("user_id", loginModel.getUserId());
                            userEditor.putInt("user_state", loginModel.getUserState());
                            userEditor.putInt("user_level", loginModel.getUserLevel());
                            userEditor.putInt("user_type", loginModel.getUserType());
                            userEditor.putInt("user_type", loginModel.getUserType());
                            userEditor.putString("user_name", loginModel.getUserName());
                            userEditor.putString("user_nick_name", loginModel.getUserNickName());
                            // The login type is stored as a string by concatenating it with an
                            // empty string, so 2 becomes "2"; readers must use getString for this
                            // key.
                            userEditor.putString("user_login_type", "" + loginModel.getUserLoginType());
                            userEditor.putString("user_unicom_vip_date", loginModel.getVipDate());
                            userEditor.commit();
                            userLevel = loginModel.getUserLevel();
                            if (userLevel != 1){
                                Log.i(TAG, "onSuccess:不是 是迷笛会员  user level ："+userLevel);
                            }
                        }else {
                            System.out.println("loginModel = null");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                System.out.println("请求数据失败 "+userLevel);

            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {
            case MSG_ID_SECOND: {
                // Each tick decrements before displaying. The SMS success case sets 60 and fires
                // the first tick at once, so the button shows 59s immediately and then counts down
                // once per second. The tick that reaches 0 restores the get-code label.
                msgTimeCount--;
                // While the countdown runs the button stays clickable; a code sent then restarts
                // the countdown from 60.
                if (msgTimeCount == 0) {
                    msgTimeCount = 60;
                    vGetCode.setText(getString(R.string.get_identifying_code));
                } else {
                    // The next tick is queued only in this branch, so the chain stops by itself at
                    // zero.
                    handler.sendEmptyMessageDelayed(MSG_ID_SECOND, 1000);
                    vGetCode.setText(msgTimeCount + "s");
                }

            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
        vActionBar.setTitle("登录");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only index 1 is acted on; clicks on other action-bar positions do nothing.
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // left bar button
                if (index == 1) {
                    finishPage();
                }
            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Assigned after the super call, so this layout replaces any value the base class set.
        rootViewId = R.layout.a_login;
    }

    private void goQQLogin() {
        // Each social login first checks that the app is installed. Only then does it show the
        // progress bar and start OAuth with this activity as listener, so onComplete, onError or
        // onCancel can dismiss it.
        if (UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.QQ)) {
            showProcessBar();
            UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.QQ, this);
        } else {
            DisplayToast("请先安装QQ");
        }
    }

    private void goWXLogin() {
        if (UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showProcessBar();
            UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.WEIXIN, this);
        } else {
            DisplayToast("请先安装微信");
        }
    }

    private void goWBlogin() {
        if (UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.SINA)) {
            showProcessBar();

            UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.SINA, this);
        }else{
            DisplayToast("请先安装微博");

        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view by reference with each bound field; a click on
        // any other view only reaches the base class.
        super.onClick(v);
        if (v == vQQ) {
            goQQLogin();
        } else if (v == vWeiChat) {
            goWXLogin();
        } else if (v == vSina) {
            goWBlogin();
        } else if (v == vGetCode) {
            phone = vPhone.getText().toString();
            // The SMS request goes out only for a number PhoneUtil accepts. Its success is handled
            // under ID_SMS_CODE, which starts the countdown.
            if (PhoneUtil.isPhone(phone)) {
                LogicMain.getInstance(mContext).getCode(ID_SMS_CODE, phone, getHttpHelper());
            } else {
                UIHelper.ToastMessage(mContext, "请正确输入手机号");
            }
        } else if (v == vBtnLogin) {
            phone = vPhone.getText().toString();
            String code = vCode.getText().toString();


            // The phone number is checked first, then the code; the code is tested only for
            // emptiness, not for format.
            if (!PhoneUtil.isPhone(phone)) {
                UIHelper.ToastMessage(mContext, "请正确输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                UIHelper.ToastMessage(mContext, "请输入验证码");
            } else {
                LogicMain.getInstance(mContext).loginPhone(ID_LOGIN_PHONE, phone, code, getHttpHelper());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the authorization that returns from the QQ,
        // WeChat or Weibo app reach this activity's UMAuthListener callbacks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
        // The progress bar is dismissed before the switch, so it closes for every platform,
        // whether or not a login request follows.
        dismissProcessBar();
        switch (share_media) {
            case QQ:
                lib.frame.utils.Log.d("user info", "user info:" + data.keySet());
                // Values are taken from the authorization data map by key; a missing key gives
                // null, which is passed on to the login call as is.
                accessToken = data.get("access_token");
                openId = data.get("openid");
                LogicMain.getInstance(mContext).loginQQ(ID_LOGIN_QQ, accessToken, openId, getHttpHelper());
                break;
            case WEIXIN:
                lib.frame.utils.Log.d("user info", "user info:" + data.keySet());
                openId = data.get("openid");
                accessToken = data.get("access_token");
                // WeChat login also sends unionid, in addition to the token and openid that QQ
                // uses.
                unionId = data.get("unionid");
                LogicMain.getInstance(mContext).loginWx(ID_LOGIN_WX, accessToken, openId, unionId, getHttpHelper());
                break;
            case SINA:
                lib.frame.utils.Log.i(TAG, data.keySet().toString());
                // For Weibo, uid and the token are only kept in fields; no request is sent from
                // here, so onHttpCallBack gets no Weibo login id.
                uid = data.get("uid");
                accessToken = data.get("access_token");
                break;
        }


    }

    /**
     * Error and cancel dismiss the progress bar, as onComplete does.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dismissProcessBar();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissProcessBar();

    }

    private void handleUserInfo(HttpResult httpResult) {

        // A null result skips everything below, so the page stays open and no login event is
        // posted.
        UserInfo userInfo = (UserInfo) httpResult.getResults();
        if (userInfo != null) {
            // The user is stored before getUpdateUser runs because that method reads the username
            // from mApp.getUserInfo().
            mApp.setUserInfo(userInfo);
            UserManager.getInstance().setUserInfo(userInfo);

            
            // Both requests are only started here; their responses arrive after finishPage has
            // run, and their handlers write the preferences at that point.
            getUpdateUser();
            telecomIsCrbt();


            finishPage();
            // login success event
            EventBus.getDefault().post(new EventBase(1000));
        }
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // 1 means the request succeeded
        if (resultType == 1) {
            // The three login ids share handleUserInfo; the SMS id restarts the countdown; any
            // other id is ignored.
            switch (reqId) {
                case ID_LOGIN_QQ:
                case ID_LOGIN_WX:
                case ID_LOGIN_PHONE: {
                    handleUserInfo(httpResult);
                }
                break;
                case ID_SMS_CODE:
                    UIHelper.ToastMessage(mContext, "验证码发送成功，请注意查收");
                    vGetCode.setText("60s");
                    // Removing queued ticks before resetting to 60 prevents two countdown chains
                    // when a code is requested again mid-countdown. sendEmptyMessage then runs the
                    // first tick without delay.
                    handler.removeMessages(MSG_ID_SECOND);
                    msgTimeCount = 60;
                    handler.sendEmptyMessage(MSG_ID_SECOND);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the telecom ring-back endpoint about phone and stores the answer as user_is_crbt. A
     * success code stores true and any other code stores false; an empty body or a network failure
     * leaves the flag unchanged.
     */
    private void telecomIsCrbt() {
        String url = URLManager.getInstance().getTelecomIsCrbt();
        RequestParams params = URLManager.getInstance().getTelecomIsCrbtParams(phone);
        HttpUtil.post(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(responseString != null &&! TextUtils.isEmpty(responseString)) {
                    BasicObject<LoginModel> result = new BasicObject<LoginModel>();
                    result.fromJson(responseString, LoginModel.class);

                    // Only the result code is used here; the parsed LoginModel data is not read.
                    String code = result.getCode();

                    if(ServerResult.isRequestSuccess(code)) {
                        SharedPreferences userSP = getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor userEditor = userSP.edit();
                        userEditor.putBoolean("user_is_crbt", true);
                        userEditor.commit();
                    }else {
                        SharedPreferences userSP = getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor userEditor = userSP.edit();
                        userEditor.putBoolean("user_is_crbt", false);
                        userEditor.commit();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
