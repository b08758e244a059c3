/*
 * Shows a dialog that greets the user by a masked phone number and, on confirm, places an order
 * over one of two server paths chosen by PhoneUtil's checks on that number. The phone, access
 * token and verification code arrive as fragment arguments and are read in onCreateDialog. The
 * confirm handler builds the URL and parameters from these fields. Any server reply replaces this
 * dialog with a VipOrderTipsDialogFragment showing success or failure, and a success also sends an
 * "updateUser" broadcast.
 */
package com.beltetix.page.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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

public class VipOrderOpenVipDialogFragment extends DialogFragment {

    @BindView(R.id.llOpenVipLayout)
    LinearLayout llOpenVipLayout;
    @BindView(R.id.rlOpenVipLayout)
    RelativeLayout rlOpenVipLayout;
    @BindView(R.id.ivOpenVipClose)
    ImageView ivOpenVipClose;
    @BindView(R.id.tvOpenVipUser)
    TextView tvOpenVipUser;
    @BindView(R.id.etOpenVipVerifyCode)
    EditText etOpenVipVerifyCode;
    @BindView(R.id.tvOpenVipConfirm)
    TextView tvOpenVipConfirm;
    @BindView(R.id.tvOpenVipVerifyCode)
    TextView tvOpenVipVerifyCode;
    @BindView(R.id.tvOrderTipsMsg)
    TextView tvOrderTipsMsg;
    @BindView(R.id.tvOrderTipsCompany)
    TextView tvOrderTipsCompany;

    /**
     * Built once and reused if onCreateDialog runs again for the same instance.
     */
    private Dialog dialog;
    private String phone;
    private String access_token;
    /**
     * Only the telecom path sends this value. VipOrderOpenCrbtDialogFragment puts no "verifyCode"
     * key in its arguments, so a dialog opened from there gets the empty default.
     */
    private String verifyCode;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (null == dialog) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_open_vip, null);
            ButterKnife.bind(this, v);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(v);
        }

        Bundle bundle = getArguments();
        if (null != bundle) {
            phone = bundle.getString("phone", "");
            access_token = bundle.getString("access_token", "");
            verifyCode = bundle.getString("verifyCode", "");
        }

        if (!phone.isEmpty()) {
            // Uses the same masking as the account dialog: the first three and last four
            // characters are kept and the middle shows as four asterisks.
            tvOpenVipUser.setText("尊敬的" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + "用户，您好 : ");
            // Numbers that PhoneUtil.telecomPhone accepts get a replacement description that
            // states a monthly fee, and all other numbers keep the layout's text.
            if (PhoneUtil.telecomPhone(phone)) {
                tvOrderTipsMsg.setText("      您正在开通迷笛铃声会员业务，资费6元/月，开通后即可享受迷笛铃声会员服务，海量炫铃免费设置，个性化首页专属定制。");
            }
        }

        return dialog;
    }

    @OnClick({R.id.rlOpenVipLayout, R.id.ivOpenVipClose, R.id.tvOpenVipVerifyCode, R.id.tvOpenVipConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlOpenVipLayout:
            case R.id.ivOpenVipClose:
                dismiss();

                break;
            case R.id.tvOpenVipVerifyCode:

                break;
            case R.id.tvOpenVipConfirm:
                // ClickUtil.isDoubleClick drops rapid repeat taps, so one press places one order.
                if (!ClickUtil.isDoubleClick()) {
                    if (!phone.isEmpty()) {
                        // A stored user name is sent as the user id when one exists, and when none
                        // is stored the phone number is used instead.
                        SharedPreferences preferences = getActivity().getSharedPreferences("com.sairui.ring.user", Activity.MODE_PRIVATE);
                        String userid = preferences.getString("user_name", "");
                        if (userid.isEmpty()) {
                            userid = phone;
                        }
                        String url = "";
                        RequestParams params = null;
                        // This branch is checked first and also needs a token, so a number it
                        // accepts that has an empty token falls through to the telecom check. A
                        // number that neither check accepts gets a toast and no request is sent.
                        if (PhoneUtil.unicomPhone(phone) && !access_token.isEmpty()) {
                            url = URLManager.getInstance().getUnicomOrderVip();
                            params = URLManager.getInstance().getUnicomOrderVip(access_token, userid, phone);
                        } else if (PhoneUtil.telecomPhone(phone)) {
                            url = URLManager.getInstance().getTelecomConfirmCode();
                            params = URLManager.getInstance().getTelecomConfirmCodeParams(phone, verifyCode);
                        } else {
                            Toast.makeText(getActivity(), "用户信息异常，无法开通！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // A network failure only toasts and leaves this dialog open for
                                // another try.
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                // The dialog was closed before the reply came.
                                if (getActivity() == null) return;
                                if (null != s && !TextUtils.isEmpty(s)) {
                                    BasicObject<Object> order = new BasicObject<>();
                                    order.fromJson(s, BasicObject.class);
                                    String code = order.getCode();
                                    // Besides the codes ServerResult accepts, the two literal
                                    // codes here are also handled as success. The code is passed
                                    // on as tipsCode, so the tips dialog receives the exact code
                                    // that came back.
                                    if (ServerResult.isRequestSuccess(code) || "O0002".equalsIgnoreCase(code) || "C0002".equalsIgnoreCase(code)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_SUCCESS);
                                        bundle.putString("tipsCode", code);
                                        VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                        orderTipsDialogFragment.setArguments(bundle);
                                        orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                                        // The broadcast reaches any receiver registered for the
                                        // "updateUser" action. It is sent after the tips dialog is
                                        // shown and before this dialog is dismissed.
                                        Intent intent=new Intent();
                                        intent.setAction("updateUser");
                                        getActivity().sendBroadcast(intent);
                                        dismiss();
                                    } else {
                                        // A rejected code and an empty body both show the
                                        // ORDER_OPEN_VIP_FAIL notice, and neither passes a
                                        // tipsCode.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_FAIL);
                                        VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                        orderTipsDialogFragment.setArguments(bundle);
                                        orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                                        dismiss();
                                    }
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tipsType", Constants.ORDER_OPEN_VIP_FAIL);
                                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                    orderTipsDialogFragment.setArguments(bundle);
                                    orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                                    dismiss();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "用户信息异常，无法开通！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
