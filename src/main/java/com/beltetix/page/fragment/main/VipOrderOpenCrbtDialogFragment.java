/*
 * Shows a full-screen transparent dialog that greets the user by a masked phone number, lets them
 * request an SMS code, and lets them confirm opening an account through the endpoints URLManager
 * supplies. The phone and access token arrive as fragment arguments in onCreateDialog and are held
 * in fields that both request paths read. A successful code request starts a CountDown, which
 * disables the request view and counts totalTime down once a second. A confirm accepted by the
 * server replaces this dialog with VipOrderOpenVipDialogFragment and passes it the same phone and
 * token. Any other reply replaces it with a VipOrderTipsDialogFragment failure notice.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.beltetix.tools.URLManager;

import org.apache.http.Header;

public class VipOrderOpenCrbtDialogFragment extends DialogFragment {

    @BindView(R.id.ivOpenCrbtClose)
    ImageView ivOpenCrbtClose;
    @BindView(R.id.tvOpenCrbtConfirm)
    TextView tvOpenCrbtConfirm;
    @BindView(R.id.llOpenCrbtLayout)
    LinearLayout llOpenCrbtLayout;
    @BindView(R.id.rlOpenCrbtLayout)
    RelativeLayout rlOpenCrbtLayout;
    @BindView(R.id.etOpenCrbtVerifyCode)
    EditText etOpenCrbtVerifyCode;
    @BindView(R.id.tvOpenCrbtVerifyCode)
    TextView tvOpenCrbtVerifyCode;
    @BindView(R.id.tvOpenCrbtName)
    TextView tvOpenCrbtName;

    private Dialog dialog;
    private String phone;
    private String access_token;
    private String verifyCode;
    /**
     * Seconds left before another code may be requested. It is reset to
     * Constants.COUNT_DOWN_TOTAL_TIME on each accepted send and decremented by CountDown.onTick.
     */
    private int totalTime = Constants.COUNT_DOWN_TOTAL_TIME;
    /**
     * Kept so that onDestroy can cancel a timer that is still running.
     */
    private CountDown countDown;
    /**
     * Captured in onCreateDialog and used by the send-code callbacks for their toasts.
     */
    private Context mContext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated and bound only once per instance, so a repeat call reuses the
        // same Dialog. The arguments below are read again on every call.
        if (null == dialog) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_open_crbt, null);
            ButterKnife.bind(this, v);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(v);
        }

        mContext = getActivity();

        // Missing keys fall back to empty strings, which the click handlers treat as absent user
        // data.
        Bundle bundle = getArguments();
        if (null != bundle) {
            phone = bundle.getString("phone", "");
            access_token = bundle.getString("access_token", "");
        }

        if (!phone.isEmpty()) {
            // Keeps the first three and last four characters and masks the middle, so 12345678901
            // appears as 123****8901 inside the "Dear ... user, hello" greeting.
            tvOpenCrbtName.setText("尊敬的" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + "用户，您好 : ");
        }
        return dialog;
    }

    /**
     * Tapping the outer layout or the close icon only dismisses the dialog, while the code view
     * and the confirm view each start a POST.
     */
    @OnClick({R.id.rlOpenCrbtLayout, R.id.ivOpenCrbtClose, R.id.tvOpenCrbtVerifyCode, R.id.tvOpenCrbtConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlOpenCrbtLayout:
            case R.id.ivOpenCrbtClose:
                dismiss();

                break;
            case R.id.tvOpenCrbtVerifyCode:
                // ClickUtil.isDoubleClick filters rapid repeat taps, so one press sends one code
                // request.
                if (!ClickUtil.isDoubleClick()) {
                    String url = URLManager.getInstance().getUnicomSendLoginCode();
                    RequestParams params = URLManager.getInstance().getUnicomSendLoginCodeParams(phone);
                    HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            // An empty body, a code that ServerResult does not accept and a
                            // transport failure all end in the same "failed to get code" toast,
                            // and the request view stays clickable.
                            if (null != s && !TextUtils.isEmpty(s)) {
                                BasicObject<Object> sendCode = new BasicObject<>();
                                sendCode.fromJson(s, BasicObject.class);
                                String code = sendCode.getCode();
                                if (ServerResult.isRequestSuccess(code)) {
                                    Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                                    // Restarting from the full total matters because an earlier
                                    // countdown may have left totalTime at zero.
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
            case R.id.tvOpenCrbtConfirm:
                if (!ClickUtil.isDoubleClick()) {
                    // Both values must be non-empty; otherwise no request is sent and only the
                    // "user info error" toast appears.
                    if (!phone.isEmpty() && !access_token.isEmpty()) {
                        String url = URLManager.getInstance().getUnicomOpenAccount();
                        // Only the token and the phone carry data here, and the remaining
                        // arguments are passed as empty strings and zero.
                        RequestParams params = URLManager.getInstance().getUnicomOpenAccountParams(access_token, phone, "", 0, "");
                        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // A network failure only toasts and keeps this dialog open, so the
                                // user can tap confirm again.
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                // The dialog was closed before the reply came.
                                if (getActivity() == null) return;
                                if (null != s && !TextUtils.isEmpty(s)) {
                                    BasicObject<Object> open = new BasicObject<>();
                                    open.fromJson(s, BasicObject.class);
                                    String code = open.getCode();
                                    // On success the phone and token are forwarded, so the next
                                    // dialog can place its order without asking for them again.
                                    if (ServerResult.isRequestSuccess(code)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        bundle.putString("access_token", access_token);
                                        VipOrderOpenVipDialogFragment tipsDialogFragment = new VipOrderOpenVipDialogFragment();
                                        tipsDialogFragment.setArguments(bundle);
                                        // The next dialog goes on the activity's fragment manager
                                        // rather than this fragment's, so it is not tied to this
                                        // fragment and stays up after the dismiss below.
                                        tipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderOpenVipDialogFragment.class.getName());
                                        dismiss();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // A rejected code and an empty body both show the same
                                        // ORDER_OPEN_CRBT_FAIL notice before this dialog closes.
                                        bundle.putInt("tipsType", Constants.ORDER_OPEN_CRBT_FAIL);
                                        VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                                        orderTipsDialogFragment.setArguments(bundle);
                                        orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                                        dismiss();
                                    }
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tipsType", Constants.ORDER_OPEN_CRBT_FAIL);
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

    // 计时
    private void SmsCountDown() {
        // Disables the send view first, so no second code can be requested until onFinish enables
        // it again. The timer runs for totalTime seconds with one tick per second.
        tvOpenCrbtVerifyCode.setClickable(false);
        countDown = new CountDown(totalTime * 1000, 1000);
        countDown.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to the views of a destroyed fragment.
        if (countDown != null) countDown.cancel();
    }

    // 计时类
    class CountDown extends CountDownTimer {

        /**
         * Declared as an inner class so that its callbacks can update tvOpenCrbtVerifyCode and
         * totalTime directly.
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the "get code again" text and makes the view clickable again once the full
            // time has run out.
            tvOpenCrbtVerifyCode.setText("重新获取验证码");
            tvOpenCrbtVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // CountDownTimer calls onTick right after start, so with a total of 60 the label first
            // reads "59s" and then counts down. The label is never set to zero, because onFinish
            // replaces it instead.
            totalTime--;
            if (totalTime > 0) {
                tvOpenCrbtVerifyCode.setText(totalTime + "s后重新发送");
            }
        }
    }
}
