/*
 * Shows the about screen: the app's version name, a back action and two text entries that both
 * open AppPrivacyTipsActivity. The layout id is set in setRootView, initView sets the back icon
 * and version text, and initListener wires the clicks.
 */
package com.beltetix.page.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.page.activity.AppPrivacyTipsActivity;
import com.beltetix.view.widget.WgActionBar;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

public class AboutActivity extends BaseActivity {

    @BindView(id = R.id.a_setting_about_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_setting_about_version)
    private TextView vVersion;

    @BindView(id = R.id.tvAboutActivityOne)
    private TextView tvAboutActivityOne;

    @BindView(id = R.id.tvAboutActivityTwo)
    private TextView tvAboutActivityTwo;
    /**
     * Holds the activity itself so the anonymous click listeners can build Intents, since inside
     * them "this" is the listener, not the activity.
     */
    private Context context;

    @Override
    protected void initListener() {
        super.initListener();

        context = this;
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // Index 1 is the back slot set in initView; other indices are ignored.
                if (index == 1) {
                    finishPage();

                }
            }
        });

        tvAboutActivityOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AppPrivacyTipsActivity.class));


            }
        });

        // Opens the same screen as the first entry.
        tvAboutActivityTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(context, AppPrivacyTipsActivity.class));


            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
        // Read from the installed package at runtime, so it tracks whatever version was built.
        vVersion.setText(mApp.getPackageInfo().versionName);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Assigned after the super call, so this layout replaces any id the base class set.
        rootViewId = R.layout.a_about;
    }
}
