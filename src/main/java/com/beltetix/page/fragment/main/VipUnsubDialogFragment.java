/*
 * Cancels a VIP monthly product for the phone number stored in preferences and reports the outcome
 * in a VipOrderTipsDialogFragment. onCreateDialog inflates and binds the view once and reloads the
 * phone from 'user_name' on every call. The get-code button and the confirm button run the same
 * three checks, and both then call unSubProductNoToken. That method sends a GET request with the
 * phone and a fixed price, maps the reply status to a tipsType, and dismisses the dialog.
 * CountDown and SmsCountDown drive a one-second countdown label on the get-code button through the
 * shared totalTime field.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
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
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.tools.BasicTool;
import com.beltetix.tools.ClickUtil;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;

import org.apache.http.Header;

public class VipUnsubDialogFragment extends DialogFragment {

    @BindView(R.id.ivUnsubTitleClose)
    ImageView ivUnsubTitleClose;
    @BindView(R.id.etUnsubPhone)
    EditText etUnsubPhone;
    @BindView(R.id.tvUnsubGetVerifyCode)
    TextView tvUnsubGetVerifyCode;
    @BindView(R.id.etUnsubVerifyCode)
    EditText etUnsubVerifyCode;
    @BindView(R.id.llUnsubCancel)
    LinearLayout llUnsubCancel;
    @BindView(R.id.llUnsubConfirm)
    LinearLayout llUnsubConfirm;
    @BindView(R.id.llOrderCodeLayout)
    LinearLayout llOrderCodeLayout;
    @BindView(R.id.rlOrderCodeLayout)
    RelativeLayout rlOrderCodeLayout;

    private Dialog dialog;
    /**
     * phone is read from the 'user_name' preference in onCreateDialog and is empty when that key
     * is missing. The click checks below test this value, not the text typed into etUnsubPhone.
     */
    private String phone, verifyCode;
    //验证码倒计时秒数
    private int totalTime = Constants.COUNT_DOWN_TOTAL_TIME;
    /**
     * Set in onCreateDialog and used for the request and the toasts in unSubProductNoToken.
     */
    private Context mContext;

    public VipUnsubDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_unsub_verify_code, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }
        mContext = getActivity();
        // The phone is reloaded on each onCreateDialog, even when the cached dialog is reused.
        phone = mContext.getSharedPreferences("com.sairui.ring.user",
                Context.MODE_PRIVATE).getString("user_name", "");
        return dialog;
    }

    @OnClick({R.id.ivUnsubTitleClose, R.id.tvUnsubGetVerifyCode,
            R.id.llUnsubCancel, R.id.llUnsubConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivUnsubTitleClose:
                dismiss();
                break;
            case R.id.tvUnsubGetVerifyCode:
                if (ClickUtil.isDoubleClick()) return;
                // The checks run in order: empty, shorter than 11 characters, then
                // BasicTool.checkPhone. The first check that fails shows its toast, and nothing is
                // sent.
                if (phone.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length() < 11) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!BasicTool.checkPhone(phone)) {
                    Toast.makeText(getActivity(), "手机号码格式不对", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This tap sends the same cancel request as the confirm button; it does not
                // request a verification code.
                unSubProductNoToken(phone);
                break;
            case R.id.llUnsubCancel:
                dismiss();
                break;
            case R.id.llUnsubConfirm:
                // Same debounce and same phone checks as the get-code branch above.
                if (ClickUtil.isDoubleClick()) return;
                if (phone.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length() < 11) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!BasicTool.checkPhone(phone)) {
                    Toast.makeText(getActivity(), "手机号码格式不对", Toast.LENGTH_SHORT).show();
                    return;
                }
                unSubProductNoToken(phone);
                break;
        }
    }

    /****
     * 无token退订<br/>
     * 有状态码返回
     * @param phone				手机号
     */
    private void unSubProductNoToken(String phone){
        String url = "http://api.unsub-service.example:8209/requestApi/v143/authzy/month";
        String method = "?method=unSubProductNoToken&";
        String cpid = "cpid=YOUR_CPID";
        String price = "500";
        String phone_ = "&phone="+phone;
        String productPrice = "&price="+price;
        // The query is built by plain concatenation of method, cpid, phone and price. The phone is
        // appended as it is, with no encoding.
        String meUrl  = url+method+cpid+phone_+productPrice;
        HttpUtil.get(mContext, meUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only shows a toast and leaves the dialog open.
                Toast.makeText(mContext, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (responseString != null && !TextUtils.isEmpty(responseString))
                {
                    Log.i("退订产品", "onSuccess: "+responseString);
                    // fastjson parses the body into OrderUrlModel, and a null result falls through
                    // to the generic fail tips.
                    OrderUrlModel orderUrlModel = JSON.parseObject(responseString, OrderUrlModel.class);


                    //弹出提示用户的对话框
                    Bundle bundle = new Bundle();
                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                    // Status '000000' maps to ORDER_UNSUB_VIP_SUCCESS, '803022' maps to
                    // ORDER_UNSUB_VIP_FAIL_NOT_MONTH, and any other status maps to
                    // ORDER_UNSUB_VIP_FAIL. The comparison ignores case.
                    if (orderUrlModel!=null&&orderUrlModel.getStatus().equalsIgnoreCase("000000"))
                    {
                        bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_SUCCESS);
                    }
                    else if (orderUrlModel!=null&&orderUrlModel.getStatus().equalsIgnoreCase("803022"))
                    {
                        bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_FAIL_NOT_MONTH);
                    }else {
                        bundle.putInt("tipsType", Constants.ORDER_UNSUB_VIP_FAIL);
                    }
                    orderTipsDialogFragment.setArguments(bundle);
                    // Added through the activity's fragment manager, so the tips dialog outlives
                    // the dismiss below.
                    orderTipsDialogFragment.show(getActivity().getFragmentManager(),
                            VipOrderTipsDialogFragment.class.getName());
                }
                else {
                    // A null or empty body gets only a toast, with no tips dialog, but the dialog
                    // is still dismissed.
                    Toast.makeText(mContext, "请求超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
    }

    //验证码倒计时
    private void SmsCountDown() {
        //设置按钮为不可点击状态
        tvUnsubGetVerifyCode.setClickable(false);
        // Seconds are converted to milliseconds, with one tick per second. For example, a
        // totalTime of 60 gives 60000 ms.
        CountDown countDown = new CountDown(totalTime * 1000, 1000);
        countDown.start();
    }

    /**
     * 内部类用来处理验证码的倒计时操作
     */
    class CountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvUnsubGetVerifyCode.setText("重新获取验证码");
            // Makes the button clickable again, undoing the setClickable(false) in SmsCountDown.
            tvUnsubGetVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The value is decremented before it is displayed, so a start of 60 first shows 59.
            // When it reaches 0 the label is not updated, so '1s' remains until onFinish replaces
            // it.
            totalTime--;
            if (totalTime > 0) {
                tvUnsubGetVerifyCode.setText(totalTime + "s后重新发送");
            }
        }
    }

}
