package com.beltetix.page.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.view.widget.WgActionBar;

import lib.frame.module.http.ServerAddress;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

/**
 * The carrier's order page: a WebView of the extra "url"; back closes it.
 */
public class OpenVipH5Activity extends BaseActivity {

    @BindView(id = R.id.a_web_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_web_body)
    private WebView vWeb;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
        vActionBar.setTitle("开通会员");
        WebSettings webSettings = vWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        vWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        vWeb.loadUrl(ServerAddress.of(getIntent().getStringExtra("url")));
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                if (index == 1) {
                    finishPage();
                }
            }
        });
    }
}
