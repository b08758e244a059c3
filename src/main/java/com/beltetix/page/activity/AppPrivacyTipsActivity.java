/*
 * Shows a web page in a WebView below an action bar whose back item closes the activity. initView
 * sets the back icon and title and keeps navigation inside the WebView, and initData loads the
 * privacy address. Subclasses reuse this layout and bar listener, changing only the title and what
 * initData loads.
 */
package com.beltetix.page.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.tools.Constants;
import com.beltetix.view.widget.WgActionBar;

import lib.frame.module.http.ServerAddress;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

/**
 * Privacy policy page: a WebView of Constants.APP_PRIVACY_URL under a bar whose back closes it;
 * the base of the app's other web pages.
 */
public class AppPrivacyTipsActivity extends BaseActivity {

    @BindView(id = R.id.a_web_actionbar)
    protected WgActionBar vActionBar;

    @BindView(id = R.id.a_web_body)
    protected WebView vWeb;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_web;
    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
        vActionBar.setTitle("隐私政策");
        // Without a WebViewClient, links on the page would be handed to another app instead of
        // loading here.
        vWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        vWeb.loadUrl(ServerAddress.of(Constants.APP_PRIVACY_URL));
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // Only index 1 is handled; other bar clicks do nothing.
                if (index == 1) {
                    finishPage();
                }
            }
        });
    }
}
