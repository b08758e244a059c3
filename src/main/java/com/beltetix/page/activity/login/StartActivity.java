/*
 * Splash page that shows a default background image and decides what happens next from the
 * "appIsPrivacy" flag in shared preferences. When the flag is set, it posts a delayed MSG_SKIP to
 * the handler. handleMsg then opens MainActivity and finishes this page, unless isAdClick is true.
 * When the flag is unset, it shows AppPrivacyTipsDialog instead and posts no skip message.
 */
package com.beltetix.page.activity.login;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.dialog.AppPrivacyTipsDialog;

import lib.frame.module.ui.BindView;
import lib.frame.utils.SpHelper;
import lib.frame.utils.UIHelper;

public class StartActivity extends BaseActivity {
    /**
     * Splash duration in seconds; initData multiplies it by 1000, so 3 gives a 3000 ms delay.
     */
    private int showTime = 3;

    private final int MSG_SKIP = 1;

    @BindView(id = R.id.a_start_body)
    private LinearLayout vBody;
    @BindView(id = R.id.a_start_bg, click = true)
    private ImageView vBg;
    private boolean isAdClick;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the saved version code under key "SP0" (default 0). It returns true and stores the
     * current versionCode when nothing is saved or the saved code is older. For example, saved 5
     * with current 6 stores 6 and returns true; saved 6 with current 6 returns false and writes
     * nothing.
     */
    private boolean checkIsFirstUser() {
        boolean isFirst = false;
        int versonCode = SpHelper.getInstance(mContext).getInt("SP" + 0, 0);
        if (mApp == null ||
                (mApp.getPackageInfo() != null
                        && (versonCode == 0 || versonCode < mApp.getPackageInfo().versionCode))) {
            SpHelper.getInstance(mContext).setInt("SP" + 0, mApp.getPackageInfo().versionCode);
            isFirst = true;
        }
        return isFirst;
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Acts only on the skip message, and only while isAdClick is false; any other message just
        // reaches the base handler.
        if (msg.what == MSG_SKIP && !isAdClick) {
            goToActivity(MainActivity.class);
            // Finishing here keeps the back button from returning to the splash page.
            finishPage();
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        UIHelper.getScreenInfo(this);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setTranslucentStatus();
        setTranslucentNavigation();
        setStatusColor(this, true);
        rootViewId = R.layout.a_start;
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//隐藏状态栏
    }

    private void showDefaultBg() {
        vBg.setImageResource(R.mipmap.default_img);
    }

    @Override
    protected void initData() {
        super.initData();

        showDefaultBg();

        // A missing flag counts as false, so a fresh install always gets the privacy dialog first.
        boolean appIsPrivacy = SpHelper.getInstance(this)
                .getBoolean("appIsPrivacy", false);
        if (appIsPrivacy) {
            // Delay is showTime seconds converted to milliseconds.
            handler.sendEmptyMessageDelayed(MSG_SKIP, showTime * 1000);
        } else {
            AppPrivacyTipsDialog privacyTipsDialog = new AppPrivacyTipsDialog(this);
            privacyTipsDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_start_bg:
                break;
            default:
                break;
        }
    }

}
