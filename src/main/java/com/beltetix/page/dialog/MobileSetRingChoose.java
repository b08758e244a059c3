/*
 * Lets the user choose whether a short video becomes the ring for incoming or outgoing calls.
 * ButterKnife binds the views and the click handler to the inflated layout, and when isVideoRing
 * is false the outgoing option is drawn in grey. Choosing incoming opens
 * VideoSetRingPreviewActivity with the video and Constants.CALL_FROM. Choosing outgoing does the
 * same with Constants.CALL_TO for a logged-in user and opens LoginActivity otherwise. Each choice
 * logs a MobclickAgent event and dismisses the dialog.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.R;
import com.beltetix.model.ShortVideoInfo;
import com.beltetix.page.activity.VideoSetRingPreviewActivity;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.tools.Constants;
import com.beltetix.tools.UserManager;
import com.umeng.analytics.MobclickAgent;

public class MobileSetRingChoose extends BaseDialog {

    private Context context;

    @BindView(R.id.iv_to_call)
    ImageView ivToCall;
    @BindView(R.id.tv_to_call)
    TextView tvToCall;
    @BindView(R.id.tv_to_call_desc)
    TextView tvToCallDesc;
    @BindView(R.id.tv_to_tag)
    TextView tvToTag;

    private ShortVideoInfo videoInfo;
    /**
     * When false, only the look of the outgoing option changes; onClick does not read this flag,
     * so that option still responds to taps.
     */
    private boolean isVideoRing;

    public MobileSetRingChoose(@NonNull Context context, boolean isVideoRing, ShortVideoInfo videoInfo) {
        this(context, R.style.MyDiaLog, isVideoRing, videoInfo);
    }

    public MobileSetRingChoose(@NonNull Context context, int themeResId, boolean isVideoRing, ShortVideoInfo videoInfo) {
        super(context, themeResId);
        this.context = context;
        this.isVideoRing = isVideoRing;
        this.videoInfo = videoInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_video_set_ring_choose, null);
        // Binding must come before the isVideoRing block below, which writes to the bound fields,
        // and before any tap, because the @OnClick handler is attached here.
        ButterKnife.bind(this, layout);

        if (!isVideoRing) {
            // Swaps the outgoing option's icon, title and description colours and tag background
            // to the grey variants; the tag text becomes opaque white.
            ivToCall.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_call_grey));
            tvToCall.setTextColor(getContext().getResources().getColor(R.color.color8b));
            tvToCallDesc.setTextColor(getContext().getResources().getColor(R.color.color8b));
            tvToTag.setTextColor(0xffffffff);
            tvToTag.setBackground(getContext().getResources().getDrawable(R.drawable.btn_corner4_disable_shape));
        }

        setContentView(layout);
    }

    @OnClick({R.id.close_dialog, R.id.ly_from_call, R.id.ly_to_call})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.ly_from_call:// 来电设置
                MobclickAgent.onEvent(context, "30013");
                intent = new Intent(context, VideoSetRingPreviewActivity.class);
                // videoInfo travels as an Intent extra under "videoInfo", which putExtra accepts
                // only for Parcelable or Serializable types.
                intent.putExtra("videoInfo", videoInfo);
                intent.putExtra("callType", Constants.CALL_FROM);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.ly_to_call:// 去电设置
                MobclickAgent.onEvent(context, "30016");
                if (UserManager.isLogin()) {
                    intent = new Intent(context, VideoSetRingPreviewActivity.class);
                    intent.putExtra("videoInfo", videoInfo);
                    intent.putExtra("callType", Constants.CALL_TO);
                } else {
                    // Without a login the user goes to LoginActivity with no video or call type
                    // attached; the dialog is dismissed either way.
                    intent = new Intent(context, LoginActivity.class);
                }
                context.startActivity(intent);
                dismiss();
                break;
            default:break;

        }
    }
}
