/*
 * Shows a dialog that asks the user to confirm setting a short video as their video ring tone,
 * then runs the carrier request that does it. On create it checks the stored phone number; when
 * PhoneUtil classes it as "2", phoneType becomes 2 and unicomQueryVip stores a VIP flag through
 * UserManager. The confirm button then calls unicomSetRing with the video's vrbtId when that flag
 * is set, or unicomOrder to open an ordering page when it is not; each response closes this dialog
 * and opens a success or failure dialog. openMiguOrder runs a second flow in the embedded WebView,
 * where a page served from MIGU_SITE reports back through a JavaScript bridge named "app".
 */
package com.beltetix.page.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.beltetix.R;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.MobileRingModel;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.model.ShortVideoInfo;
import com.beltetix.page.activity.OpenVipH5Activity;
import com.beltetix.tools.AndroidJsUtil;
import com.beltetix.tools.DoubleClickUtils;
import com.beltetix.tools.PhoneUtil;
import com.beltetix.tools.ToastUtil;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;
import com.vondear.rxtool.view.RxToast;

public class MobileSetRingTips extends BaseDialog {

    private static final String TAG = "MobileSetRingTips";
    /**
     * Kept as an Activity because the flows start activities from it and pass it to the follow-up
     * dialogs.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private ShortVideoInfo videoInfo;
    private boolean isVIP;
    private boolean isMobile = false;

    /**
     * Result codes the web page passes to the bridge's error(int); OPEN_FAIL, NOT_VOLTE, SET_FAIL
     * and PHONE_FILTER each have a message there, while SUCCESS matches no case.
     */
    private static final int SUCCESS = 200;//成功
    private static final int OPEN_FAIL = 201;//开通失败
    private static final int NOT_VOLTE = 202;//不支持VOLTE
    private static final int SET_FAIL = 203;//设置失败

    private static final int PHONE_FILTER = 204;
    /**
     * Texts for the failure dialog of unicomOrder; unicomSetRing overwrites all three before
     * showing its own failure dialog, so the two callbacks share this state.
     */
    private String title = "视频彩铃功能开通失败，请稍后重试！";
    private String desc = "";
    private String btnText = "知道了";
    /**
     * Filled by the BindMobileSetID callback in openMiguOrder and appended to the page URL; it
     * holds "" until that callback sets it.
     */
    private String stttingID;
    /**
     * Base of the ordering page, and also the prefix that decides which links stay inside the
     * WebView.
     */
    private static final String MIGU_SITE = "http://web.videoring.example:1001/";

    /**
     * Message 1, sent from the bridge's complete(), dismisses popupWindow on the thread this
     * handler was created on rather than on the thread that called complete(); any other what
     * value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    break;
            }
        }
    };

    @OnClick({R.id.v5_welfare_dialog_close, R.id.sure_btn, R.id.cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //close
            case R.id.v5_welfare_dialog_close:
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.sure_btn:
                // Clicks within 2000 ms of the previous one are dropped, so one tap cannot fire
                // two carrier requests.
                if (!DoubleClickUtils.isDoubleClick(2000)) {
                    // phoneType is 2 only when onCreate found a stored phone that PhoneUtil
                    // classes as "2"; otherwise the user just gets the toast.
                    if (phoneType == 2) {
                        // The flag read here is the one unicomQueryVip stores: a subscriber sets
                        // the ring at once, anyone else is sent to the order page first.
                        if (UserManager.isVideoVip()) {
                            //设置为视频彩铃
                            unicomSetRing(videoInfo.getVrbtId());
                        } else {
                            unicomOrder();
                        }
                    } else {
                        ToastUtil.showToast(context, "视频彩铃暂仅支持联通号码喔");
                    }
                }
                break;
        }
    }


    /**
     * Injected by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.tv_ringName)
    TextView tvRingName;
    @BindView(R.id.tv_mobile_video_desc)
    TextView tvMobileVideoDesc;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * 0 keeps the confirm button on the toast path; onCreate sets 2 for a number PhoneUtil classes
     * as "2".
     */
    private int phoneType = 0;

    /**
     * videoInfo must be non-null: onCreate reads its ring name and both flows read its vrbtId.
     */
    public MobileSetRingTips(@NonNull Activity context, int themeResId, ShortVideoInfo videoInfo) {
        super(context, themeResId);
        this.context = context;
        this.videoInfo = videoInfo;
    }


    /**
     * Same as the three-argument form, using the MyDiaLog theme.
     */
    public MobileSetRingTips(@NonNull Activity context, ShortVideoInfo videoInfo) {
        this(context, R.style.MyDiaLog, videoInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then bound, so the @BindView fields and the @OnClick handler
        // exist only after ButterKnife.bind runs; the span code below depends on that.
        View layout = inflater.inflate(R.layout.dialog_video_mobile_set_ring_tips, null);
        setContentView(layout);
        ButterKnife.bind(this, layout);
        Log.i(TAG, "onCreate: 手机号码：" + UserManager.getPhone());
        // An empty stored phone skips the carrier check and leaves phoneType at 0.
        if (!ValueUtil.StringEmpty(UserManager.getPhone())) {
            if (PhoneUtil.execute(UserManager.getPhone()).equalsIgnoreCase("2")) {
                // Only class "2" marks the number for this flow and starts the VIP query; the
                // query result arrives through its callback, not here.
                phoneType = 2;

                //查询是否开通了联通视频彩铃功能
                unicomQueryVip();
            }
        }

        SpannableStringBuilder spannableSong = new SpannableStringBuilder("您正在设置\"" + videoInfo.getRingName() + "\"为您的视频彩铃");
        // Bolds the quoted name with both quote marks: the prefix 您正在设置 is five characters, so
        // offset 5 is the opening quote and 7 + length ends just past the closing one; a
        // two-character name gives span 5 to 9 in a 16-character string.
        spannableSong.setSpan(new StyleSpan(Typeface.BOLD), 5, 7 + videoInfo.getRingName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRingName.setText(spannableSong);
        tvRingName.setLineSpacing(0.5f, 1.2f);

        // This local shadows the desc field, which unicomOrder uses for its failure dialog.
        String desc = getContext().getResources().getString(R.string.unicom_ring_desc);
        // indexOf finds the first 不限次 in the resource text and the red span covers those three
        // characters plus the next two, so the resource must contain that phrase with at least two
        // characters after it; the first four characters are bolded separately.
        int start = desc.indexOf("不限次");
        SpannableStringBuilder spannable = new SpannableStringBuilder(desc);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.new_red)), start, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMobileVideoDesc.setText(spannable);
        tvMobileVideoDesc.setLineSpacing(0.5f, 1.2f);
    }

    private void unicomQueryVip() {
        HttpRequest.doUnicomQueryVip(new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String s) {

                Log.i(TAG, "unicomQueryVip onSuccess: " + s);
                // An empty response leaves the stored VIP flag unchanged; otherwise status
                // "000000" stores "1" and any other status stores "0".
                if (!ValueUtil.StringEmpty(s)) {
                    OrderUrlModel model = JSON.parseObject(s, OrderUrlModel.class);
                    String flag = "0";//默认关闭
                    if (model.getStatus().equalsIgnoreCase("000000")) {
                        flag = "1";
                    }

                    UserManager.getInstance().setVideoVip(flag);
                }
            }
        });
    }


    private void unicomOrder() {
        HttpRequest.doUnicomOrder(new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson) {
                Log.i(TAG, "unicomOrder success: " + resultJson);
                // Only a non-empty response with status "000000" opens the ordering page, passing
                // the model's aid as the "url" extra; an empty body or any other status falls
                // through to the failure dialog built from the title, desc and btnText fields.
                if (!ValueUtil.StringEmpty(resultJson)) {
                    OrderUrlModel model = JSON.parseObject(resultJson, OrderUrlModel.class);
                    if (model.getStatus().equalsIgnoreCase("000000")) {
                        Intent intent = new Intent(context, OpenVipH5Activity.class);
                        intent.putExtra("url", model.getAid());

                        context.startActivity(intent);

                        // This dialog is dismissed on both paths, after the next screen or dialog
                        // has been started.
                        dismiss();

                        return;
                    }
                }

                NormalDialog.show(context, title, desc, btnText);
                dismiss();
            }
        });
    }


    private void unicomSetRing(String ringId) {
        // An empty id stops here with a toast and sends no request.
        if (ValueUtil.StringEmpty(ringId)) {
            ToastUtil.showToast(context, "视频id为空！");
            return;
        }

        HttpRequest.doUnicomSetRing(ringId, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson) {
                Log.i(TAG, "unicomSetRing success: " + resultJson);
                if (!ValueUtil.StringEmpty(resultJson)) {
                    OrderUrlModel model = JSON.parseObject(resultJson, OrderUrlModel.class);

                    // Status "000000" opens the type-2 success dialog; anything else, including an
                    // empty body, rewrites the shared text fields and shows the failure dialog.
                    if (model.getStatus().equalsIgnoreCase("000000")) {
                        VideoShowCommonDialog videoShowCommonDialog = new VideoShowCommonDialog(context, R.style.MyDiaLog, 2);
                        videoShowCommonDialog.show();

                        dismiss();

                        return;
                    }

                }
                title = "视频彩铃设置失败，请换一个视频试试！";
                desc = "";
                btnText = "知道了";
                NormalDialog.show(context, title, desc, btnText);
                dismiss();
            }
        });
    }


    /**
     * Configures the WebView, attaches the bridge, requests a setting id, checks the user's number
     * and the video id, then loads the ordering page with them as query parameters.
     */
    private void openMiguOrder() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be on for the page to reach the "app" bridge, and DOM storage is enabled
        // for the page's own scripts.
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // The page calls success, complete or error on this object under the name "app"; success
        // shows the type-2 MobileShowCommonDialog and closes this one.
        webView.addJavascriptInterface(new AndroidJsUtil(context, new AndroidJsUtil.OrderListener() {
            @Override
            public void success() {
                //设置成功
                MobileShowCommonDialog videoShowCommonDialog = new MobileShowCommonDialog(context, R.style.MyDiaLog, 2);
                videoShowCommonDialog.show();
                dismiss();
            }

            @Override
            public void complete() {
                // Posted to the handler rather than dismissing here, so popupWindow is handled on
                // the handler's thread.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void error(int textId) {
                // This dialog closes first; the locals below shadow the fields of the same names.
                dismiss();
                String title = "";
                String desc = "";
                String btnText = "";
                switch (textId) {
                    case OPEN_FAIL:
                        title = "视频彩铃功能开通失败，请稍后重试！";
                        desc = "";
                        btnText = "知道了";
                        break;
                    case NOT_VOLTE:
                        title = "设置视频彩铃需开通VOLTE功能，请发送短信KT-VOLT到10086免费开通！";

                        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
                        // Offset 17 starts the clause after the first comma, which is bolded to
                        // the end; offsets 35 to 37 mark the two characters 免费 in red, so these
                        // numbers hold only for this exact title text.
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), 17, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.new_red)), 35, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        btnText = "知道了";
                        NormalDialog.show(context, spannable, btnText);
                        // Returns early because this case shows the styled text through the
                        // SpannableStringBuilder overload instead of the plain one below.
                        return;
                    case SET_FAIL:
                        title = "视频彩铃设置失败，请换一个试试！";
                        desc = "";
                        btnText = "知道了";
                        break;

                    case PHONE_FILTER:
                        title = "抱歉，您的号码暂不支持此功能 ";
                        desc = "有疑问请拨打移动客服10086咨询";
                        btnText = "知道了";
                        break;
                }

                // Codes that match no case, such as SUCCESS, arrive here with all three texts
                // empty, so the popup shows no title, hides the description and has an empty
                // button label.
                NormalDialog.show(context, title, desc, btnText);
            }
        }), "app");


        webView.setWebChromeClient(new WebChromeClient());
        String phone = UserManager.getUser().getUsername();
        String vrbtId = videoInfo.getVrbtId();
        // Reset before the request so a value from an earlier call is not reused; the URL below
        // takes whatever the field holds when loadUrl runs.
        stttingID = "";
        HttpRequest.BindMobileSetID("", new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson) {
                MobileRingModel mobileRingModel = new Gson().fromJson(resultJson, MobileRingModel.class);
                if (mobileRingModel != null && mobileRingModel.getCode() == 200) {
                    stttingID = mobileRingModel.getMsg();
                }
            }
        });

        //暂不支持
        if (ValueUtil.StringEmpty(phone) || !PhoneUtil.execute(phone).equals("1")) {
            // Reached when the username is empty or PhoneUtil does not class it as "1"; the flow
            // ends with this toast before any page is loaded.
            RxToast.showToast("视频彩铃暂仅支持移动号码喔！");
            return;
        }

        // An empty vrbtId also stops before loading the page.
        if (ValueUtil.StringEmpty(vrbtId)) {
            RxToast.showToast("视频彩铃id为空喔！换一首试试吧");
            return;
        }

        // For example phone P, id V and a stttingID still unset give
        // androidApi.html?phone=P&vrbtId=V&stttingID= with an empty last value.
        webView.loadUrl(MIGU_SITE + "miguVideoH5/androidApi.html?phone=" + phone + "&vrbtId=" + vrbtId + "&stttingID=" + stttingID);

        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，本站的链接仍在此打开；其他链接交给系统浏览器，不带 app 接口。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links outside MIGU_SITE go to whatever app handles ACTION_VIEW, and returning
                // true keeps the WebView from loading them itself.
                if (!url.startsWith(MIGU_SITE)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Links on the site are loaded here by hand, and the chrome client is replaced by
                // a new WebChromeClientProgress on each such navigation.
                view.loadUrl(url);
                view.setWebChromeClient(new WebChromeClientProgress());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


    }

    @SuppressLint("SetJavaScriptEnabled")
    public void toLoginToJs() {
        // Calls the page's toLogin function; it only has an effect once webView is bound and a
        // page defining toLogin is loaded.
        webView.loadUrl("javascript:toLogin()");
    }

    /**
     * Forwards progress changes to the default handling and adds nothing of its own.
     */
    private class WebChromeClientProgress extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
