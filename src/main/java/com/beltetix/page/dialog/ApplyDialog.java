/*
 * Wraps a full-screen PopupWindow, not a Dialog, that shows a tip text with a confirm area and a
 * close icon. The constructor inflates the layout and builds the popup once; show sets the tip and
 * displays it centred. Confirming dismisses the popup, then reports true to the OnConfirmResult,
 * then passes 1 to ClickListener.Click. Closing calls ClickListener.close before dismissing. Both
 * listeners are optional and are skipped when null.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.tools.FloatWindowManager;

public class ApplyDialog {

    /**
     * The click handlers read this field at tap time, so it may be set before or after show.
     */
    private ClickListener clickListener;
    private View video_diy_apply_dialog;
    private PopupWindow popupWindow;
    private TextView video_diy_apply_dialog_ts;
    private LinearLayout video_diy_apply_dialog_yx;
    private ImageView video_diy_apply_dialog_close;
    private FloatWindowManager.OnConfirmResult onConfirmResult;

    public ApplyDialog(Context context) {
        video_diy_apply_dialog = View.inflate(context, R.layout.dialog_video_apply_float_window_, null);
        video_diy_apply_dialog_ts = video_diy_apply_dialog.findViewById(R.id.video_diy_apply_dialog_ts);
        video_diy_apply_dialog_yx = video_diy_apply_dialog.findViewById(R.id.video_diy_apply_dialog_yx);
        video_diy_apply_dialog_close = video_diy_apply_dialog.findViewById(R.id.video_diy_apply_dialog_close);
        video_diy_apply_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close callback fires before dismiss, so the popup is still on screen while
                // the listener's close runs.
                if (popupWindow != null) {
                    if (clickListener != null) {
                        clickListener.close();
                    }
                    popupWindow.dismiss();
                }
            }
        });
        video_diy_apply_dialog_yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (onConfirmResult != null) {
                    onConfirmResult.confirmResult(true);
                }
                if (clickListener != null) {
                    clickListener.Click(1);
                }
            }
        });
        // Focusable so the popup takes key and touch focus from the window beneath; the
        // translucent colour set below is drawn across the whole popup area behind the inflated
        // content.
        popupWindow = new PopupWindow(video_diy_apply_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x6F000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The tip is set before showAtLocation, so the text is already in place when the popup
     * appears.
     */
    public void show(String tip) {
        video_diy_apply_dialog_ts.setText(tip);
        popupWindow.showAtLocation(video_diy_apply_dialog, Gravity.CENTER, 0, 0);
    }


    public void setOnConfirmResult(FloatWindowManager.OnConfirmResult onConfirmResult) {
        this.onConfirmResult = onConfirmResult;
    }

    public interface ClickListener {
        void Click(int number);

        void close();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
