/*
 * Shows a small result dialog after a ring or video action, whose title, text and button label are
 * picked by an integer type. Types 1 and 2 show the set-success and share texts, 3 shows
 * set-success with publish texts, 4 shows save-success with publish texts, and any other value
 * keeps the layout's own texts. An optional VideoShowListener receives close() from the close
 * icon, and confirm() from the action button for types 3 and 4; both buttons dismiss the dialog.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.R;

public class MobileShowCommonDialog extends BaseDialog {

    private Context context;
    private int type;
    TextView tv_dialog_title, tv_dialog_desc;
    Button btn_action;
    /**
     * Null when built through the constructors that take no listener, so each call on it is
     * guarded.
     */
    private VideoShowListener videoShowListener;

    @OnClick({R.id.v5_welfare_dialog_close, R.id.btn_action})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.v5_welfare_dialog_close:
                if (videoShowListener != null) {
                    videoShowListener.close();
                }
                dismiss();
                break;
            case R.id.btn_action:
                // Types 1 and 2 just close; 3 and 4 notify the listener first; any other type also
                // just closes.
                if (type == 1 || type == 2) {
                    //分享类型无需处理
                } else if (type == 3 || type == 4) {
                    if (videoShowListener != null) {
                        videoShowListener.confirm();
                    }
                }
                dismiss();
                break;
        }
    }

    public MobileShowCommonDialog(@NonNull Context context, VideoShowListener videoShowListener, int type) {
        this(context, R.style.MyDiaLog, videoShowListener, type);
    }

    /**
     * Listener-less form: the close icon and the action button then only dismiss.
     */
    public MobileShowCommonDialog(@NonNull Context context, int type) {
        this(context, R.style.MyDiaLog, type);
    }

    public MobileShowCommonDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
    }

    public MobileShowCommonDialog(@NonNull Context context, int themeResId, VideoShowListener videoShowListener, int type) {
        super(context, themeResId);
        this.context = context;
        this.videoShowListener = videoShowListener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_video_mobile_set_ring_success, null);
        setContentView(layout);
        // Binding wires the click handler, and initView must come after setContentView because it
        // searches the inflated layout for its views.
        ButterKnife.bind(this, layout);
        initView(layout);
    }

    private void initView(View view) {
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_desc = view.findViewById(R.id.tv_dialog_desc);
        btn_action = view.findViewById(R.id.btn_action);
        // The type chosen at construction decides all three texts here; for example type 4 pairs
        // the save-success title with the publish hint and button.
        if (type == 2 || type == 1) {
            //分享
            tv_dialog_title.setText(context.getResources().getString(R.string.set_success));
            tv_dialog_desc.setText(context.getResources().getString(R.string.share_tips));
            btn_action.setText(context.getResources().getString(R.string.share_one_b));
        } else if (type == 3) {
            //发布
            tv_dialog_title.setText(context.getResources().getString(R.string.set_success));
            tv_dialog_desc.setText(context.getResources().getString(R.string.publish_tips));
            btn_action.setText(context.getResources().getString(R.string.publish));
        } else if (type == 4) {
            tv_dialog_title.setText(context.getResources().getString(R.string.save_success));
            tv_dialog_desc.setText(context.getResources().getString(R.string.publish_tips));
            btn_action.setText(context.getResources().getString(R.string.publish));
        }
    }

    public interface VideoShowListener {
        void confirm();

        void close();
    }
}
