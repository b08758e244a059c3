/*
 * Shows a full-screen transparent dialog whose title and description report the result of a
 * ringtone or membership order, picked by the integer "tipsType" argument. onCreateDialog inflates
 * and binds the layout, then sets the texts from the arguments; for the set-ringtone type it also
 * keeps the ring identifiers and turns the dialog into a confirmation. A tap on the background
 * dismisses the dialog. A tap on the close button either dismisses it or, for userLevel 1, calls
 * appBuyTone, which sends a GET request and replaces this dialog with a new instance of the same
 * class carrying a success or failure type. orderCrbt posts a different order request and reports
 * its outcome through toasts.
 */
package com.beltetix.page.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.tools.ClickUtil;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.URLManager;
import com.beltetix.tools.ValueUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import lib.frame.base.AppBase;

import org.apache.http.Header;

public class VipOrderTipsDialogFragment extends DialogFragment {
    @BindView(R.id.tvOrderTipsTitle)
    TextView tvOrderTipsTitle;
    @BindView(R.id.tvOrderTipsDesc)
    TextView tvOrderTipsDesc;
    @BindView(R.id.tvOrderTipsClose)
    TextView tvOrderTipsClose;
    @BindView(R.id.tvOrderTipsVip)
    TextView tvOrderTipsVip;
    @BindView(R.id.rlOrderTipsLayout)
    RelativeLayout rlOrderTipsLayout;
    /**
     * Built on the first onCreateDialog call and reused afterwards, so the layout is inflated and
     * bound only once per fragment instance.
     */
    private Dialog dialog = null;
    /**
     * Read from the "userLevel" argument; a value of 1 turns the close button into a purchase
     * trigger in onClick, and any other value makes it just dismiss.
     */
    private int userLevel = 0;
    /**
     * Phone number sent as the phone parameter of the purchase request; it stays empty when the
     * argument is absent.
     */
    private String userId = "";
    private int type = 0;
    /**
     * ringId and contentId are read from the arguments only for ORDER_SETTING_CRBT; for every
     * other type they keep their initial empty values.
     */
    private String ringId = "";
    private String contentId = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because of the null check, a repeated call reuses the dialog and its bound views, but
        // the texts below are still applied again from the arguments.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_tips, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }

        // Without arguments the dialog keeps the text defined by the layout, and a tipsType that
        // matches no case also leaves the texts unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("tipsType", 0);
            userLevel = bundle.getInt("userLevel", 0);
            userId = bundle.getString("userId", "");
            switch (type) {
                case Constants.ORDER_OPEN_CRBT_SUCCESS:// 彩铃设置成功
                    tvOrderTipsTitle.setText("成功开通炫铃功能");
                    tvOrderTipsDesc.setText("您开通的炫铃功能已成功办理，请留意业务通知短信。");
                    break;
                case Constants.ORDER_OPEN_CRBT_FAIL:// 彩铃设置失败
                    tvOrderTipsTitle.setText("炫铃功能开通失败");
                    tvOrderTipsDesc.setText("您开通的炫铃功能办理失败，请重新申请办理。");
                    break;
                case Constants.ORDER_OPEN_VIP_SUCCESS:// 开通成功
                    // The current month, as year-month text, is compared ignoring case with the
                    // value stored under user_unicom_vip_date. Only an exact match selects the
                    // message saying this month's opening will not be charged twice; otherwise the
                    // plain success message is shown. The stored value must use the same yyyy-MM
                    // form for a match to be possible.
                    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");//设置日期格式
                    String datestr2 = df2.format(new Date());// new Date()为获取当前系统时间
                    SharedPreferences shared2 = getActivity().getSharedPreferences("com.sairui.ring.user", Activity.MODE_PRIVATE);
                    String vipDate2 = shared2.getString("user_unicom_vip_date", "");
                    if (datestr2 != null && datestr2.equalsIgnoreCase(vipDate2)) {
                        tvOrderTipsTitle.setText("已成功提交");
                        tvOrderTipsDesc.setText("您本月已经成功开通过迷笛铃声会员业务，本月不会重复扣费，本次开通业务已办理，请留意业务通知短信。");
                    } else {
                        tvOrderTipsTitle.setText("已成功提交");
                        tvOrderTipsDesc.setText("您开通的迷笛铃声会员业务已成功办理，请留意业务通知短信。");
                    }
                    break;
                case Constants.ORDER_OPEN_VIP_SUCCESS_O:
                    tvOrderTipsTitle.setText("成功开通炫铃功能");
                    tvOrderTipsDesc.setText("您开通的炫铃功能已成功办理，请留意业务通知短信。");
                    break;
                case Constants.ORDER_OPEN_VIP_SUCCESS_C:
                    tvOrderTipsTitle.setText("成功开通炫铃功能");
                    tvOrderTipsDesc.setText("您开通的炫铃功能已成功办理，请留意业务通知短信。");
                    break;
                case Constants.ORDER_OPEN_VIP_FAIL:// 开通失败
                    tvOrderTipsTitle.setText("开通失败");
                    tvOrderTipsDesc.setText("您开通的迷笛铃声会员业务办理失败，请重新申请办理。");
                    break;
                case Constants.ORDER_UNSUB_VIP_SUCCESS:// 取消成功
                    tvOrderTipsTitle.setText("已成功提交");
                    tvOrderTipsDesc.setText("您的迷笛铃声会员业务退订申请已办理，请留意业务通知短信。");
                    break;
                case Constants.ORDER_UNSUB_VIP_FAIL:// 取消失败
                    tvOrderTipsTitle.setText("退订失败");
                    tvOrderTipsDesc.setText("您的迷笛铃声会员业务退订失败，请重新申请办理。");
                    break;
                case Constants.ORDER_UNSUB_VIP_FAIL_NOT_MONTH:// 取消失败
                    tvOrderTipsTitle.setText("退订失败");
                    tvOrderTipsDesc.setText("您未订购迷笛铃声会员业务或当月已经退订。");
                    break;
                // Only this case turns the dialog into a confirmation: it shows tvOrderTipsVip,
                // relabels the close button as a confirm action and keeps the ring identifiers
                // that appBuyTone needs.
                case Constants.ORDER_SETTING_CRBT:// 设置彩铃
                    String name = bundle.getString("ringName", "");
                    ringId = bundle.getString("ringId", "");
                    contentId = bundle.getString("contentId", "");
                    tvOrderTipsTitle.setText("温馨提示");
                    tvOrderTipsDesc.setText("你将设置“" + name + "”为你的默认彩铃！");
                    tvOrderTipsVip.setVisibility(View.VISIBLE);
                    tvOrderTipsClose.setText("确认设置");
                    break;
                case Constants.ORDER_NOT_BUSINESS:// 不支持移动号码
                    tvOrderTipsTitle.setText("温馨提示");
                    tvOrderTipsDesc.setText("当前业务暂不支持中国移动号码！");
                    break;
                case Constants.ORDER_SETTING_CRBT_SUCCESS://彩铃提交成功
                    tvOrderTipsTitle.setText("申请提交成功");
                    tvOrderTipsDesc.setText("系统将在24小时内进行彩铃设置处理，请留意业务通知短信。");
                    break;
                case Constants.ORDER_SETTING_CRBT_FAIL://彩铃提交失败
                    tvOrderTipsTitle.setText("申请提交失败");
                    tvOrderTipsDesc.setText("当前可能由于网络或其他原因导致申请提交失败，请您稍后再试！");
                    break;
            }
        }
        return dialog;
    }

    /**
     * Both views are wired through the generated binding class, and a tap on the outer layout
     * always dismisses.
     */
    @OnClick({R.id.rlOrderTipsLayout, R.id.tvOrderTipsClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlOrderTipsLayout:
                dismiss();
                break;
            case R.id.tvOrderTipsClose:
                // Taps that ClickUtil reports as a double click are ignored, so one quick double
                // tap cannot send two purchase requests.
                if (!ClickUtil.isDoubleClick(1)) {
                    // For userLevel 1 the dialog is not dismissed here; appBuyTone's response
                    // handler dismisses it once the request finishes.
                    if (userLevel == 1) {
                        appBuyTone();
                    } else {
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 按次订购彩铃
     */
    private void appBuyTone() {
        // Stops before any request when ValueUtil reports userId or ringId as empty, and the
        // dialog then stays open.
        if (ValueUtil.StringsEmpty(userId, ringId)) {
            Log.i(AppBase.TAG, "queryVip: 参数为空为空");
            return;
        }
        String host = "http://api.ringtone-service.example:8209/requestApi/v143/authzy/month";
        String cpid = "CPID_PLACEHOLDER";
        String price = "500";
        String method = "appBuyTone";
        // Parameters are joined into a query string in the order method, cpid, phone, price,
        // ringId, with price fixed at 500.
        String params = "?method=" + method + "&cpid=" + cpid + "&phone=" + userId + "&price=" + price + "&ringId=" + ringId;
        String url = host + params;
        HttpUtil.get(getActivity(), url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                System.out.println("请求数据成功 appBuyTone " + s);
                // A null or empty body leaves this dialog open and shows nothing further.
                if (s != null && !TextUtils.isEmpty(s)) {
                    OrderUrlModel baseJSON = JSON.parseObject(s, OrderUrlModel.class);
                    String status = baseJSON.getStatus();
                    String message = baseJSON.getMessage();
                    Bundle bundle = new Bundle();
                    // The result is shown by a fresh instance of this same fragment. Its tipsType
                    // is ORDER_SETTING_CRBT_SUCCESS or ORDER_SETTING_CRBT_FAIL, depending on
                    // ServerResult.isRequestSuccess(status), and it is shown before this one is
                    // dismissed.
                    VipOrderTipsDialogFragment orderTipsDialogFragment = new VipOrderTipsDialogFragment();
                    if (ServerResult.isRequestSuccess(status)) {
                        bundle.putInt("tipsType", Constants.ORDER_SETTING_CRBT_SUCCESS);
                        String result = "订购炫铃" + message;
                    } else {
                        String result = "订购炫铃失败，" + message;
                        bundle.putInt("tipsType", Constants.ORDER_SETTING_CRBT_FAIL);
                    }
                    orderTipsDialogFragment.setArguments(bundle);
                    orderTipsDialogFragment.show(getActivity().getFragmentManager(), VipOrderTipsDialogFragment.class.getName());
                    dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A network failure only logs and closes the dialog, with no result dialog shown.
                Log.i(AppBase.TAG, "onFailure: 请求失败");
                dismiss();
            }
        });
    }

    /**
     * 联通按次业务
     */
    private void orderCrbt() {
        // Reads the access token saved under user_order_access_token in the same preferences file
        // that holds the membership date, or an empty string if none was stored.
        SharedPreferences share = getActivity().getSharedPreferences("com.sairui.ring.user", Activity.MODE_PRIVATE);
        String accesstoken = share.getString("user_order_access_token", "");
        String url = URLManager.getInstance().getUnicomBuyVipTone();
        // ringId and contentId come from the ORDER_SETTING_CRBT arguments, and the other arguments
        // are passed as fixed values.
        RequestParams params = URLManager.getInstance().getUnicomBuyVipToneParams(accesstoken, 1, ringId, "00", contentId);
        HttpUtil.post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Success and failure are both reported by toast, and the dialog is dismissed
                // after any response body; a network failure only shows a toast and leaves the
                // dialog open.
                if (s != null && !TextUtils.isEmpty(s)) {
                    BasicObject object = new BasicObject();
                    object.fromJson(s, BasicObject.class);
                    String code = object.getCode();
                    if (ServerResult.isRequestSuccess(code)) {
                        Toast.makeText(getActivity(), "已成功设置彩铃", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "设置彩铃失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "设置彩铃失败", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
    }
}
