/*
 * Shows a confirm dialog for cancelling a VIP subscription and, on confirm, sends the cancel
 * request to the server. onCreateDialog builds the dialog once and reads phone, verifyCode and
 * access_token from the arguments. onClick then picks a route: numbers that PhoneUtil.telecomPhone
 * accepts go to unsubTelecom, and all others are posted to the Unicom endpoint with the token and
 * the stored user id. Each success handler parses a BasicObject code, opens a
 * VipOrderTipsDialogFragment with a success or fail tipsType, and then dismisses this dialog.
 * Every handler returns early when getActivity() is null, because the reply can arrive after the
 * fragment has left its activity.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;
import com.beltetix.tools.ClickUtil;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.URLManager;

import org.apache.http.Header;

public class VipUnsubConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.llUnsubTipsCancel)
    LinearLayout llUnsubTipsCancel;
    @BindView(R.id.llUnsubTipsConfirm)
    LinearLayout llUnsubTipsConfirm;
    @BindView(R.id.rlUnsubTipsLayout)
    RelativeLayout rlUnsubTipsLayout;

    /**
     * Kept across onCreateDialog calls, so the layout is inflated and bound only on the first call
     * and later calls reuse the same Dialog.
     */
    private Dialog dialog;
    /**
     * Filled from the arguments in onCreateDialog. Each defaults to an empty string when its key
     * is missing, but all three stay null when no arguments were set at all.
     */
    private String phone, verifyCode, access_token;

    public VipUnsubConfirmDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_unsub_tips, null);
            // Binding wires the three @OnClick views of this layout to onClick, so it must happen
            // before the dialog is shown.
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }
        // Arguments are read again on every onCreateDialog, so the fields follow the latest Bundle
        // set before show.
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone", "");
            verifyCode = bundle.getString("verifyCode", "");
            access_token = bundle.getString("access_token", "");
        }
        return dialog;
    }

    @OnClick({R.id.rlUnsubTipsLayout, R.id.llUnsubTipsCancel, R.id.llUnsubTipsConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the outer layout and tapping the cancel button both close the dialog without
            // sending any request.
            case R.id.rlUnsubTipsLayout:
            case R.id.llUnsubTipsCancel:
                dismiss();
                break;
            case R.id.llUnsubTipsConfirm:
                // A repeat tap inside ClickUtil's window is ignored, so one confirm sends at most
                // one request.
                if (ClickUtil.isDoubleClick()) return;
                // A null phone means no arguments were given. That case goes to the else branch,
                // which shows the user-info error and closes the dialog.
                if (phone != null) {
                    //电信号码走电信退订流程
                    if (PhoneUtil.telecomPhone(phone)) {
                        // Telecom numbers skip the verifyCode and token check below, because
                        // unsubTelecom sends only the phone number.
                        unsubTelecom(phone);
                        return;
                    }
                    // The Unicom route needs all three values. If any one is empty, the code shows
                    // an error toast and dismisses here, so no request is sent.
                    if (phone.isEmpty() || verifyCode.isEmpty() || access_token.isEmpty()) {
                        Toast.makeText(getActivity(), "用户信息异常，无法退订！", Toast.LENGTH_SHORT).show();
                        dismiss();
                        return;
                    }
                    // The user id comes from the 'com.sairui.ring.user' preferences and is empty
                    // when it was never stored. It goes into the params together with the token
                    // and the phone.
                    String userid = getActivity().getSharedPreferences("com.sairui.ring.user",
                            Context.MODE_PRIVATE).getString("user_id", "");
                    String url = URLManager.getInstance().getUnicomUnsubVip();
                    RequestParams params = URLManager.getInstance()
                            .getUnicomUnsubVip(access_token, userid, phone);
                    HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // The fragment may already be detached when the reply arrives, and
                            // without this check the toast would receive a null Context.
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            //对话框已关闭
                            if (getActivity() == null) return;
                            // A null or empty body counts as a failure and shows the fail tips.
                            if (responseString != null && !TextUtils.isEmpty(responseString)) {
                                BasicObject result = new BasicObject<>();
                                result.fromJson(responseString, BasicObject.class);
                                String code = result.getCode();
                                // On success, user_level is written as 0 before the updateUser
                                // broadcast, so the stored level is already reset when the
                                // broadcast goes out.
                                if (ServerResult.isRequestSuccess(code)) {
                                    //将SharedPreferences里面的会员等级也记录下来，退订成功，值是 0
                                    SharedPreferences sp = getActivity().getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putInt("user_level", 0);
                                    // commit writes synchronously, which keeps the write ahead of
                                    // the broadcast below.
                                    editor.commit();
                                    //发送更新用户信息的广播
                                    Intent intent = new Intent();
                                    intent.setAction("updateUser");
                                    getActivity().sendBroadcast(intent);
                                    Log.i(ContentValues.TAG, "onSuccess: 发送更新广播 电信退订");
                                    //弹出提示用户的对话框
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_SUCCESS);
                                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                    orderTipsDialogFragment.setArguments(bundle);
                                    // The tips dialog is added through the activity's fragment
                                    // manager rather than this fragment's, so it stays on screen
                                    // after this dialog is dismissed below.
                                    orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                                            VipOrderTipsDialogFragment.class.getName());
                                } else {
                                    //退订失败的提示
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_FAIL);
                                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                    orderTipsDialogFragment.setArguments(bundle);
                                    orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                                            VipOrderTipsDialogFragment.class.getName());
                                }
                            } else {
                                //退订失败的提示
                                Bundle bundle = new Bundle();
                                bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_FAIL);
                                VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                orderTipsDialogFragment.setArguments(bundle);
                                orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                                        VipOrderTipsDialogFragment.class.getName());
                            }
                            // dismiss runs on every branch that received a reply, but onFailure
                            // does not call it, so the dialog stays open after a network error.
                            dismiss();
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "用户信息异常，无法退订！", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                break;
        }
    }

    /***
     * 电信取消订购（退订）
     */
    private void unsubTelecom(String userid) {
        // Receives the phone number from onClick as userid and sends only that value. Unlike the
        // Unicom route, this path does not reset user_level in preferences, and on success it
        // shows the tips before broadcasting updateUser.
        String url = URLManager.getInstance().getTelecomUnsubVip();
        RequestParams params = URLManager.getInstance().getTelecomUnsubVipParams(userid);
        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same detached-fragment guard as the Unicom handler, because the tips dialog and
                // the broadcast both need the activity.
                if (getActivity() == null) return;
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BasicObject result = new BasicObject<>();
                    result.fromJson(responseString, BasicObject.class);
                    String code = result.getCode();
                    // The code from the parsed BasicObject decides between the success and fail
                    // tipsType, just as on the Unicom route.
                    if (ServerResult.isRequestSuccess(code)) {
                        //退订弹框
                        Bundle bundle = new Bundle();
                        bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_SUCCESS);
                        VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                        orderTipsDialogFragment.setArguments(bundle);
                        orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                                VipOrderTipsDialogFragment.class.getName());
                        //发送更新用户信息的广播
                        Intent intent = new Intent("updateUser");
                        getActivity().sendBroadcast(intent);
                    } else {
                        //提示用户退订失败
                        Bundle bundle = new Bundle();
                        bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_FAIL);
                        VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                        orderTipsDialogFragment.setArguments(bundle);
                        orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                                VipOrderTipsDialogFragment.class.getName());
                    }
                } else {
                    // An empty body here shows a toast instead of the fail tips, and the dialog is
                    // still dismissed afterwards.
                    Toast.makeText(getActivity(), "退订异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
    }
}
