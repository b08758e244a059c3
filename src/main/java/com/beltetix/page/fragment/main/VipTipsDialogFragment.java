/*
 * Shows a full-screen transparent dialog about VIP membership, with a button to unsubscribe or
 * subscribe, a button to read a description, and ways to close it. onCreateDialog inflates and
 * binds the layout once, reads the signed-in username and the 'vipType' argument, and sets the
 * title and button text from UserManager.isRingVip(). onClick then picks a path. The first button
 * opens one of three follow-up dialogs, chosen by userLevel and PhoneUtil.telecomPhone(phone), and
 * the second button opens one of two description activities.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.page.activity.aboutvip.VipDescribeActivity;
import com.beltetix.page.activity.aboutvip.VipTelecomDescribeActivity;
import com.beltetix.tools.ClickUtil;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.UserManager;

public class VipTipsDialogFragment extends DialogFragment {
    /**
     * ButterKnife.bind in onCreateDialog fills these fields; they are null until that call.
     */
    @BindView(R.id.tvVipTipsTitle)
    TextView tvVipTipsTitle;
    @BindView(R.id.llVipTipsUnsub)
    LinearLayout llVipTipsUnsub;

    @BindView(R.id.llVipTipsAbout)
    LinearLayout llVipTipsAbout;
    @BindView(R.id.llVipTipsLayout)
    LinearLayout llVipTipsLayout;
    @BindView(R.id.ivVipTipsClose)
    ImageView ivVipTipsClose;
    @BindView(R.id.rlVipTipsLayout)
    RelativeLayout rlVipTipsLayout;
    @BindView(R.id.tvVipTipsUnsub)
    TextView tvVipTipsUnsub;
    /**
     * Set from the 'vipType' argument. Only the value 1 sends the first button to an unsubscribe
     * dialog; any other value, including the default 0, opens the order dialog.
     */
    private int userLevel = 0;
    /**
     * Username of the signed-in user, taken from App. PhoneUtil.telecomPhone treats it as a phone
     * number, and it is passed on to the confirm dialog.
     */
    private String phone;

    App mApp;
    Context mContext;

    /**
     * Returns the current host activity, which is null while the fragment is detached.
     */
    public Context getmContext() {
        return getActivity();
    }

    /**
     * Cached so the layout is inflated and bound only on the first onCreateDialog call; later
     * calls reuse it but still refresh the user data and the texts.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip_tips, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }

        // Needs the application context to be an App and reads its user info on every call.
        mApp = (App) getActivity().getApplicationContext();
        phone = mApp.getUserInfo().getUsername();
        Bundle bundle = getArguments();
        // With no arguments, userLevel keeps its current value, which is 0 on first use. With
        // arguments but no 'vipType' key, it becomes 0.
        if (bundle != null)
            userLevel = bundle.getInt("vipType", 0);


        // The texts follow UserManager.isRingVip(), while the click handler chooses its path by
        // userLevel.
        if (UserManager.isRingVip()) {
            tvVipTipsTitle.setText("尊敬的迷笛会员你好");
            tvVipTipsUnsub.setText("退订服务");
        }else{
            // Only the non-member branch restyles the two buttons; members keep the layout's own
            // backgrounds.
            llVipTipsUnsub.setBackgroundResource(R.drawable.corner_order_button_red);
            llVipTipsAbout.setBackgroundResource(R.drawable.corner_order_button_gary);
            tvVipTipsTitle.setText("你还未开通迷笛会员");
            tvVipTipsUnsub.setText("开通会员");
        }
        return dialog;
    }

    private void toogleLlVipTipsUnsub(boolean canClick) {
        if (canClick) {
            llVipTipsUnsub.setClickable(true);
        } else {
            llVipTipsUnsub.setClickable(false);
        }
    }


    /**
     * One handler serves all four views bound here, and the view id chooses the action.
     */
    @OnClick({R.id.rlVipTipsLayout, R.id.llVipTipsUnsub, R.id.llVipTipsAbout, R.id.ivVipTipsClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlVipTipsLayout:
            case R.id.ivVipTipsClose:
                dismiss();
                break;
            case R.id.llVipTipsUnsub:
                // Only the first button is guarded. When ClickUtil.isDoubleClick(1) returns true,
                // the whole branch is skipped and the dialog stays open.
                if (!ClickUtil.isDoubleClick(1)) {
                    if (userLevel == 1) {
                        Log.i(ImageLoader.TAG, "onClick: phone" + phone);
                        // For a member, telecomPhone(phone) picks the follow-up: true opens the
                        // confirm dialog with the phone in its arguments, and false opens the
                        // other unsubscribe dialog with no arguments.
                        if (PhoneUtil.telecomPhone(phone)) {
                            Log.i(ImageLoader.TAG, "onClick: 电信退订");
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            VipUnsubConfirmDialogFragment unsubConfirmDialogFragment = new VipUnsubConfirmDialogFragment();
                            unsubConfirmDialogFragment.setArguments(bundle);
                            // The next dialog is shown through the activity's fragment manager
                            // before dismiss(), so getActivity() is read while this fragment is
                            // still attached.
                            unsubConfirmDialogFragment.show(getActivity().getFragmentManager(), VipUnsubConfirmDialogFragment.class.getName());
                            dismiss();
                        } else {
                            Log.i(ImageLoader.TAG, "onClick: 联通退订");
                            VipUnsubDialogFragment vipUnsubDialogFragment = new VipUnsubDialogFragment();
                            vipUnsubDialogFragment.show(getActivity().getFragmentManager(), VipUnsubDialogFragment.class.getName());
                            dismiss();
                        }
                    } else {//直接开通会员
                        Log.i(ImageLoader.TAG, "onClick: 不是会员 跳转去开通会员");
                        VipOrderValidatePhoneDialogFragment orderVerifyCodeDialogFragment = new VipOrderValidatePhoneDialogFragment();
                        orderVerifyCodeDialogFragment.show(getActivity().getFragmentManager(), VipOrderValidatePhoneDialogFragment.class.getName());
                        dismiss();
                    }
                }
                break;
            case R.id.llVipTipsAbout:
                // This path dismisses the dialog first and then starts one of two description
                // activities, chosen by telecomPhone(phone); it has no repeat-click guard.
                dismiss();
                if (PhoneUtil.telecomPhone(phone)) {
                    Log.i(ImageLoader.TAG, "onClick: 电信卡 会员关于  号码是 " + phone);
                    startActivity(new Intent(getActivity(), VipTelecomDescribeActivity.class));
                } else {
                    Log.i(ImageLoader.TAG, "onClick: 联通卡 会员关于" + phone);
                    startActivity(new Intent(getActivity(), VipDescribeActivity.class));
                }
                break;
        }
    }


}
