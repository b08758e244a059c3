package com.beltetix.page.activity;

import android.annotation.SuppressLint;

import lib.frame.module.http.ServerAddress;

/**
 * The carrier's order page: a WebView of the extra "url"; back closes it.
 */
public class OpenVipH5Activity extends AppPrivacyTipsActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        vActionBar.setTitle("开通会员");
        // Enabled only on this page; the base page leaves JavaScript and DOM storage at their
        // defaults.
        vWeb.getSettings().setJavaScriptEnabled(true);
        vWeb.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void initData() {
        // super.initData() is not called, so the privacy URL is never loaded here.
        vWeb.loadUrl(ServerAddress.of(getIntent().getStringExtra("url")));
    }
}
