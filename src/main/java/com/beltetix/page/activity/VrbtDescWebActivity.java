package com.beltetix.page.activity;

/**
 * Video ring description page. The code names no address for it, so the page ships as the HTML
 * below.
 */
public class VrbtDescWebActivity extends AppPrivacyTipsActivity {

    private static final String DESC_HTML = "<html><body style=\"padding:12px;line-height:1.6\">"
            + "<h3>什么是视频彩铃</h3>"
            + "<p>视频彩铃是在电话接通前，为主叫方播放一段短视频的业务，替代传统的嘟嘟声。</p>"
            + "<h3>如何设置</h3>"
            + "<p>在视频页选择喜欢的视频，点击“设为视频彩铃”，按提示开通后即可设置。</p>"
            + "<p>视频彩铃暂仅支持联通号码。</p>"
            + "</body></html>";

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setTitle("视频彩铃说明");
    }

    @Override
    protected void initData() {
        // super.initData() is not called, so the privacy URL is never loaded. The HTML uses no
        // relative links, so a null base URL is enough.
        vWeb.loadDataWithBaseURL(null, DESC_HTML, "text/html", "utf-8", null);
    }
}
