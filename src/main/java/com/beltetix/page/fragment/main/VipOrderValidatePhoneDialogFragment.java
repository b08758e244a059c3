/*
 * Shows a dialog that checks the signed-in user's phone number before a VIP or ringback order, and
 * picks the order path from the carrier check the number matches. onCreateDialog builds and caches
 * the dialog and reads userLevel, ringId and contentId from the arguments. onResume reads the
 * phone number from App and branches on PhoneUtil's telecomPhone, unicomPhone and mobilePhone
 * checks to set the price text or hand off to VipOrderTipsDialogFragment, then refreshes the
 * cached profile. Clicks either request an SMS code, which starts the CountDown that relabels the
 * code button, or fetch an order URL that opens OpenVipH5Activity. Server replies are parsed into
 * BasicObject or OrderUrlModel, and profile values are kept in the "com.sairui.ring.user"
 * preferences file.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.entity.LoginModel;
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.model.UnicomQueryUserInfo;
import com.beltetix.page.activity.OpenVipH5Activity;
import com.beltetix.tools.ClickUtil;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.URLManager;
import com.beltetix.tools.ValueUtil;

import org.apache.http.Header;

/**
 * Dialog fragment whose views are bound by ButterKnife in onCreateDialog, so every bound field is
 * null until that method has run once.
 */
public class VipOrderValidatePhoneDialogFragment extends DialogFragment {
    private static final String TAG = "ContentValues";

    @BindView(R.id.tvOrderCrbtDesc)
    TextView tvOrderCrbtDesc;
    @BindView(R.id.etValidatePhone)
    EditText etValidatePhone;
    @BindView(R.id.ivOrderValidateClose)
    ImageView ivOrderValidateClose;
    @BindView(R.id.tvValidatePhoneVerifyCodeGet)
    TextView tvValidatePhoneVerifyCodeGet;
    @BindView(R.id.tvOrderValidatePrice)
    TextView tvOrderValidatePrice;
    @BindView(R.id.llValidatePhoneLayout)
    LinearLayout llValidatePhoneLayout;
    @BindView(R.id.rlValidatePhoneLayout)
    RelativeLayout rlValidatePhoneLayout;
    @BindView(R.id.etValidatePhoneVerifyCode)
    EditText etValidatePhoneVerifyCode;
    @BindView(R.id.tvValidatePhoneConfirm)
    TextView tvValidatePhoneConfirm;
    @BindView(R.id.tvValidatePhoneTitle)
    TextView tvValidatePhoneTitle;
    @BindView(R.id.ivValidatePhoneClose)
    ImageView ivValidatePhoneClose;
    @BindView(R.id.llVerifyCode)
    LinearLayout llVerifyCode;


    /**
     * Built on the first onCreateDialog call and returned again on later calls, so the layout is
     * inflated and bound only once per fragment instance.
     */
    private Dialog dialog;
    /**
     * Application context rather than the Activity. The SMS-code and net-type callbacks use it for
     * their toasts.
     */
    private Context mContext;
    App mApp;
    /**
     * Seconds left on the resend countdown. The click handler and CountDown share it: it is reset
     * to Constants.COUNT_DOWN_TOTAL_TIME before each countdown and lowered by one on every tick.
     */
    private int totalTime = Constants.COUNT_DOWN_TOTAL_TIME;
    private CountDown countDown;
    /**
     * Sent by orderCrbt and checkPhoneNetType, and forwarded as "access_token" to the follow-up
     * dialogs.
     */
    private String accessToken = "";
    /**
     * Comes from the "userLevel" argument. A value of 1 switches the dialog to ringback wording
     * and makes checkPhoneNetType order the ring directly instead of opening the VIP dialog.
     */
    private int userLevel = 0;
    private String ringId = "";
    private String contentId = "";
    /**
     * Filled in onResume from App's user info. The SMS-code, order-URL, profile and confirm-code
     * requests all send it.
     */
    private String phone = "";
    private String verifyCode;
    private boolean isLogin = false;
    /**
     * Read from "user_is_crbt" in onResume. When true for a telecomPhone number, the ringback
     * description stays hidden.
     */
    private boolean isCrbt = false;

    @Override


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the first call inflates and binds the layout. The argument reading below runs on
        // every call, so the title follows whatever arguments are set.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_validate_phone, null);
            mApp = (App) getActivity().getApplicationContext();

            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);

            dialog.setContentView(view);
        }
        // The application context is kept so toasts shown from callbacks don't hold the Activity.
        mContext = getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userLevel = bundle.getInt("userLevel", 0);
            ringId = bundle.getString("ringId", "");
            contentId = bundle.getString("contentId", "");
            // userLevel 1 retitles the dialog to "order ringback" and labels the confirm button
            // "OK". Any other level keeps the layout's text.
            if (userLevel == 1) {
                tvValidatePhoneTitle.setText("订购彩铃");
                tvValidatePhoneConfirm.setText("确定");
            }
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same preferences file that getUpdateUser and orderTelecom write to, so
        // values saved there are seen here on the next resume.
        SharedPreferences user = getActivity().getSharedPreferences("com.sairui.ring.user",
                Context.MODE_PRIVATE);

        phone = mApp.getUserInfo().getUsername();
        isCrbt = user.getBoolean("user_is_crbt", false);
        // The number is checked in the order telecomPhone, unicomPhone, mobilePhone. A number
        // matching none of them leaves the price text and views as laid out.
        if (PhoneUtil.telecomPhone(phone)) {

            // Non-ringback telecomPhone users see the description, and the confirm button is
            // relabelled to open ringback and upgrade to membership together.
            if (isCrbt) {
                tvOrderCrbtDesc.setVisibility(View.GONE);
            } else {
                tvOrderCrbtDesc.setVisibility(View.VISIBLE);
                tvValidatePhoneConfirm.setText("开通彩铃并升级为迷笛会员");
            }
            Log.i(TAG, "onResume: 电信6元/月" + phone);

            tvOrderValidatePrice.setText("资费：电信6元/月");

        } else if (PhoneUtil.unicomPhone(phone)) {
            Log.i(TAG, "onResume: 联通5元/月" + phone);
            tvOrderValidatePrice.setText("资费：联通5元/月");
            // The unicomPhone branch hides the verification-code row.
            llVerifyCode.setVisibility(View.GONE);
        } else if (PhoneUtil.mobilePhone(phone)) {
            Log.i(TAG, "onResume:移动暂时不支持" + phone);
            // A mobilePhone number gets a tips dialog of type ORDER_NOT_BUSINESS, and this dialog
            // closes itself.
            Bundle bundle = new Bundle();
            bundle.putInt("tipsType", Constants.ORDER_NOT_BUSINESS);
            VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
            orderTipsDialogFragment.setArguments(bundle);
            orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
            dismiss();

        }
        // This still runs after the dismiss in the mobilePhone branch, which is why its callback
        // checks getActivity before writing preferences.
        getUpdateUser();
    }

    /**
     * All three close targets (the outer layout and both close icons) simply dismiss. The code
     * button and the confirm button are guarded against double clicks.
     */
    @OnClick({R.id.rlValidatePhoneLayout, R.id.ivOrderValidateClose, R.id.ivValidatePhoneClose, R.id.tvValidatePhoneVerifyCodeGet, R.id.tvValidatePhoneConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlValidatePhoneLayout:
            case R.id.ivOrderValidateClose:
            case R.id.ivValidatePhoneClose:
                dismiss();
                break;
            case R.id.tvValidatePhoneVerifyCodeGet:
                if (!ClickUtil.isDoubleClick()) {
                    String url = "";
                    RequestParams params = null;
                    // The code endpoint and its parameters depend on the carrier check:
                    // telecomPhone uses the telecom apply-code call, and unicomPhone uses the
                    // login-code call.
                    if (PhoneUtil.telecomPhone(phone)) {
                        url = URLManager.getInstance().getTelecomApplyCode();
                        params = URLManager.getInstance().getTelecomApplyCodeParams(phone);
                    } else if (PhoneUtil.unicomPhone(phone)) {
                        url = URLManager.getInstance().getUnicomSendLoginCode();
                        params = URLManager.getInstance().getUnicomSendLoginCodeParams(phone);

                    }
                    Log.i(TAG, "onClick: 请求的参数是：srl" + url + "手机号码：" + phone);
                    HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Log.i(TAG, "onFailure: " + responseString);
                        }

                        //获取验证码成功，如果返回异常或者未编写成功返回值为失败文字信息为准
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Log.i(TAG, "onSuccess: " + responseString);
                            // An empty body and a non-success code both end in the same "failed to
                            // get code" toast. Only a code accepted by
                            // ServerResult.isRequestSuccess starts the countdown.
                            if (responseString != null && !TextUtils.isEmpty(responseString)) {
                                BasicObject result = new BasicObject();
                                result.fromJson(responseString, BasicObject.class);
                                String code = result.getCode();
                                if (ServerResult.isRequestSuccess(code)) {
                                    Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();

                                    // Resetting before starting makes a repeated request count
                                    // down from the full time again rather than from 0 left by the
                                    // last run.
                                    totalTime = Constants.COUNT_DOWN_TOTAL_TIME;
                                    SmsCountDown();
                                } else {
                                    Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();

                            }

                        }

                    });
                }
                break;
            case R.id.tvValidatePhoneConfirm:
                // The confirm button goes straight to getOrderUrl whatever the carrier branch;
                // orderTelecom and checkPhoneNetType are not called from here.
                if (!ClickUtil.isDoubleClick()) {
                    //订阅登入中国移动
                    getOrderUrl();
                }
                break;
        }

    }

    /**
     * 获取中移二次确认订购跳转链接
     */
    private void getOrderUrl() {
        // With an empty phone number, nothing is sent and no toast is shown, so the dialog stays
        // open.
        if (ValueUtil.StringEmpty(phone)) {
            Log.i("获取中音二次确认订购Url", "手机号码为空！");
        } else {
            String host = "http://api.vendor.example:8209/requestApi/v143/authzy/month";
            String cpid = "1039";
            String price = "500";  //500分 为5元
            // A fresh tag is built on each call: "zyMidi" plus six characters from
            // ValueUtil.getRandomString, so two clicks send different exData values.
            String exData = "zyMidi" + ValueUtil.getRandomString(6);
            // The query is joined by hand with no encoding. The phone number is sent both as phone
            // and as imsi.
            String params = "?method=orderUrl&cpid=" + cpid + "&price=" + price + "&phone=" + phone + "&imsi=" + phone + "&exData=" + exData;
            String url = host + params;
            HttpUtil.get(getActivity(), url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // The reply can arrive after the dialog has closed. With no Activity there is
                    // nowhere to show a toast, so the callback returns.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    //对话框已关闭
                    if (getActivity() == null) return;
                    if (s != null && !TextUtils.isEmpty(s)) {
                        Log.i("获取中音二次确认订购Url", "onSuccess: " + s);
                        OrderUrlModel orderUrlModel = JSON.parseObject(s, OrderUrlModel.class);
                        // The reply is parsed with fastjson into OrderUrlModel. Only status
                        // "000000", compared without case, counts as success.
                        if (orderUrlModel != null && orderUrlModel.getStatus().equalsIgnoreCase("000000")) {
                            // On success the aid field holds the confirmation page address, which
                            // is passed to OpenVipH5Activity as the "url" extra.
                            String confirmUrl = orderUrlModel.getAid();
                            if (!ValueUtil.StringEmpty(confirmUrl)) {
                                Intent intent = new Intent(getActivity(), OpenVipH5Activity.class);
                                isAdded();
                                intent.putExtra("url", confirmUrl);
                                startActivity(intent);
                                dismiss();
                            } else {
                                Toast.makeText(getActivity(), "请求失败，url地址为空：" + orderUrlModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请求失败：请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请求超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                    // Every outcome that reaches here closes the dialog, including failures, so
                    // the user has to reopen it to try again.
                    dismiss();
                }
            });
        }
    }

    /**
     * Disabling the button stops new code requests until onFinish re-enables it. With totalTime 60
     * the timer runs for 60 × 1000 = 60000 ms and ticks every 1000 ms.
     */
    private void SmsCountDown() {
        tvValidatePhoneVerifyCodeGet.setClickable(false);
        countDown = new CountDown(totalTime * 1000, 1000);
        countDown.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the bound views after
        // the fragment is destroyed.
        if (countDown != null) countDown.cancel();
    }

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's bound views and
     * totalTime.
     */
    class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the "get code again" label and makes the button clickable again when the
            // full time has passed.
            tvValidatePhoneVerifyCodeGet.setText("重新获取验证码");
            tvValidatePhoneVerifyCodeGet.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick lowers totalTime first and then shows it, so starting from 60 the label
            // reads 59s, 58s and so on. Once totalTime reaches 0 the label is left for onFinish to
            // reset.
            totalTime = --totalTime;
            if (totalTime > 0) {
                tvValidatePhoneVerifyCodeGet.setText(totalTime + "s后重新发送");

            }
        }
    }

    /**
     * Buys the ring named by ringId and contentId with accessToken. The literal arguments 1 and
     * "00" are passed to URLManager as they stand.
     */
    private void orderCrbt() {
        String url = URLManager.getInstance().getUnicomBuyVipTone();
        RequestParams params = URLManager.getInstance().getUnicomBuyVipToneParams(accessToken, 1, ringId, "00", contentId);
        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only shows a toast; the dialog stays open.
                Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BasicObject result = new BasicObject();
                    result.fromJson(responseString, BasicObject.class);
                    String code = result.getCode();
                    // Success and failure differ only in the toast. The dialog closes after
                    // either.
                    if (ServerResult.isRequestSuccess(code)) {
                        Toast.makeText(getActivity(), "已成功订购彩铃", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getActivity(), "订购彩铃失败", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getActivity(), "订购彩铃失败", Toast.LENGTH_SHORT).show();

                }
                dismiss();
            }
        });
    }

    //判断联通网络类型
    private void checkPhoneNetType() {
        // Looks up the account for accessToken, then opens the next step based on its net type.
        String url = URLManager.getInstance().getUnicomQueryUserInfo();
        RequestParams params = URLManager.getInstance().getUnicomQueryUserInfo(accessToken);
        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BasicObject<UnicomQueryUserInfo> result = new BasicObject();
                    result.fromJson(responseString, UnicomQueryUserInfo.class);
                    String code = result.getCode();
                    if (ServerResult.isRequestSuccess(code)) {
                        UnicomQueryUserInfo userInfo = result.getData();
                        if (userInfo != null) {
                            // Net type 4 leads to either orderCrbt (userLevel 1) or the VIP
                            // dialog. Any other net type closes this dialog and opens
                            // VipOrderOpenCrbtDialogFragment with the same phone and token.
                            if (userInfo.getNetType() == 4) {
                                //订购彩铃
                                if (userLevel == 1) {
                                    orderCrbt();
                                } else {
                                    // dismiss is called before the next dialog is shown.
                                    // getActivity is still used right after it to reach the
                                    // fragment manager.
                                    dismiss();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", phone);
                                    bundle.putString("access_token", accessToken);
                                    VipOrderOpenVipDialogFragment tipsDialogFragment = new VipOrderOpenVipDialogFragment();
                                    tipsDialogFragment.setArguments(bundle);
                                    tipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderOpenVipDialogFragment.class.getName());

                                }
                            } else {
                                dismiss();

                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("access_token", accessToken);
                                VipOrderOpenCrbtDialogFragment openCrbtDialogFragment = new VipOrderOpenCrbtDialogFragment();
                                openCrbtDialogFragment.setArguments(bundle);
                                openCrbtDialogFragment.show(getActivity().getFragmentManager(), VipOrderOpenCrbtDialogFragment.class.getName());

                            }
                        } else {
                            // A success code with no data is reported as a data error. A
                            // non-success code or an empty body is reported as a network error.
                            Toast.makeText(mContext, "数据异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mContext, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Refreshes the saved profile from the server for the current phone number. Failures and
     * non-success replies are ignored, so the old values stay.
     */
    private void getUpdateUser() {
        if (phone != null && !phone.isEmpty()) {
            String url = URLManager.getInstance().getUserUrl();
            RequestParams params = URLManager.getInstance().getUserParams(phone);
            HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null && !TextUtils.isEmpty(responseString)) {
                        BasicObject<LoginModel> result = new BasicObject();
                        result.fromJson(responseString, LoginModel.class);
                        String code = result.getCode();
                        if (ServerResult.isRequestSuccess(code)) {
                            LoginModel loginModel = result.getData();
                            if (loginModel != null) {
                                // The dialog may already be gone, for example after the
                                // mobilePhone dismiss in onResume. Without an Activity the
                                // preferences can't be reached, so nothing is saved.
                                if (getActivity() != null) {
                                    SharedPreferences userSP = getActivity().getSharedPreferences("com.sairui.ring.user",
                                            Context.MODE_PRIVATE);
                                    // Eight profile fields are written; "user_is_crbt", which
                                    // onResume reads, is not among them.
                                    SharedPreferences.Editor userEditor = userSP.edit();// 取得编辑器
                                    userEditor.putString("user_id", loginModel.getUserId());
                                    userEditor.putInt("user_state", loginModel.getUserState());
                                    userEditor.putInt("user_level", loginModel.getUserLevel());
                                    userEditor.putInt("user_type", loginModel.getUserType());
                                    userEditor.putString("user_name", loginModel.getUserName());
                                    userEditor.putString("user_nick_name", loginModel.getUserNickName());
                                    userEditor.putString("user_login_type", loginModel.getUserLoginType() + "");
                                    userEditor.putString("user_unicom_vip_date", loginModel.getVipDate());
                                    // commit writes synchronously, so the values are on disk
                                    // before the callback returns.
                                    userEditor.commit();
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Confirms the telecom order by sending the phone number with verifyCode.
     */
    private void orderTelecom() {

        String url = URLManager.getInstance().getTelecomConfirmCode();
        RequestParams params = URLManager.getInstance().getTelecomConfirmCodeParams(phone, verifyCode);
        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    try {
                        BasicObject result = new BasicObject();
                        result.fromJson(responseString, BasicObject.class);
                        String code = result.getCode();
                        // The codes "O0002" and "C0002" are handled like a success: they show the
                        // success tips with the code passed as "tipsCode".
                        if (ServerResult.isRequestSuccess(code) || code.equalsIgnoreCase("O0002") || code.equalsIgnoreCase("C0002")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_SUCCESS);
                            bundle.putString("tipsCode", code);
                            VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                            orderTipsDialogFragment.setArguments(bundle);
                            orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                            Intent intent = new Intent();
                            intent.setAction("updateUser");
                            // Broadcasts the "updateUser" action so receivers registered for it
                            // can reload the user.
                            getActivity().sendBroadcast(intent);//发送更新广播
                            Log.i(TAG, "onSuccess: 发送更新广播 电信开通");

                            SharedPreferences userSP = getActivity().getSharedPreferences("com.sairui.ring.user",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor userEditor = userSP.edit();// 取得编辑器
                            // Saves user_level 1 locally at once, before any profile refresh from
                            // the server.
                            userEditor.putInt("user_level", 1);
                            userEditor.commit();

                            dismiss();

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_FAIL);
                            VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                            orderTipsDialogFragment.setArguments(bundle);
                            orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());

                            dismiss();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "数据异常，请稍后再试！", Toast.LENGTH_SHORT).show();

                        dismiss();
                    }

                } else {
                    // An empty body shows the same failure tips as a rejected code.
                    Bundle bundle = new Bundle();
                    bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_FAIL);
                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                    orderTipsDialogFragment.setArguments(bundle);
                    orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                    dismiss();
                }
            }
        });
    }
}
