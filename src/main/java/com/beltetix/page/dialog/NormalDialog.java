/*
 * Static helpers that each inflate a fresh popup layout, fill in its texts and show it centred
 * through DialogTool.showPopupWindow. No state is kept between calls: each popup lives only in a
 * final local that its own close icon and confirm button capture and dismiss. The show overloads
 * and showUnsubConfirm use dialog_normal, while showUnsub and showUnsubTips use dialog_vip_unsub.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.tools.DialogTool;
import com.beltetix.tools.ValueUtil;

public class NormalDialog {
    /**
     * 默认弹出设置捷语等弹框
     */
    public static void show(Context cont, String title, String desc, String btnText) {

        // Inflated with no root, so the popup window supplies the only parent.
        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_normal, null);

        final TextView diy_music_editor_exit_txt0 = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt0);
        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        diy_music_editor_exit_txt0.setText(title);
        // An empty desc hides the second text view entirely instead of leaving a blank line; for
        // example, the failure dialogs in MobileSetRingTips pass "" and show only the title.
        if (ValueUtil.StringEmpty(desc)) {
            diy_music_editor_exit_txt.setVisibility(View.GONE);
        } else {
            diy_music_editor_exit_txt.setText(desc);
        }
        diy_music_editor_exit_qd.setText(btnText);

        // The returned window is final so that both click listeners below can close this same
        // popup.
        final PopupWindow popupWindow = DialogTool
                .showPopupWindow(v_musicmix_setting, Gravity.CENTER);

        diy_music_editor_exit_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // The confirm button only dismisses and reports nothing back to the caller, so it serves
        // as an acknowledgement.
        diy_music_editor_exit_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }

        });

    }

    /**
     * 默认弹出设置捷语等弹框
     */
    public static void show(Context cont, SpannableStringBuilder title, String btnText) {

        // Each call inflates its own view, so two calls give two independent popups.
        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_normal, null);

        final TextView diy_music_editor_exit_txt0 = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt0);
        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        // Takes a SpannableStringBuilder so bold and coloured spans set by the caller survive, and
        // adds the same extra line spacing the styled texts in MobileSetRingTips use.
        diy_music_editor_exit_txt0.setText(title);
        diy_music_editor_exit_txt0.setLineSpacing(0.5f, 1.2f);
        // This overload has no description argument, so the second text view is always hidden.
        diy_music_editor_exit_txt.setVisibility(View.GONE);
        diy_music_editor_exit_qd.setText(btnText);

        final PopupWindow popupWindow = DialogTool
                .showPopupWindow(v_musicmix_setting, Gravity.CENTER);

        diy_music_editor_exit_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        diy_music_editor_exit_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }

        });

    }

    /**
     * 取消订购前提示
     */
    public static void showUnsub(Context cont, SpannableStringBuilder title, String btnText) {

        // Uses the unsubscribe layout, which carries its own title and description views alongside
        // the shared button and close icon.
        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_vip_unsub, null);

        final TextView titleView = v_musicmix_setting.findViewById(R.id.tv_dialog_title);
        final TextView descView = v_musicmix_setting.findViewById(R.id.tv_dialog_desc);

        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        // Only the extra text view is hidden and the button label set; the rest of the layout
        // shows as inflated.
        diy_music_editor_exit_txt.setVisibility(View.GONE);
        diy_music_editor_exit_qd.setText(btnText);

        // Shown centred like the other helpers; both the close icon and the button just dismiss
        // it.
        final PopupWindow popupWindow = DialogTool
                .showPopupWindow(v_musicmix_setting, Gravity.CENTER);

        diy_music_editor_exit_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        diy_music_editor_exit_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }

        });

    }

    /**
     * 退订提示
     */
    public static void showUnsubTips(Context cont, SpannableStringBuilder title, String btnText) {

        // Builds the same popup as showUnsub from the same layout and with the same steps.
        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_vip_unsub, null);

        final TextView titleView = v_musicmix_setting.findViewById(R.id.tv_dialog_title);
        final TextView descView = v_musicmix_setting.findViewById(R.id.tv_dialog_desc);

        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        diy_music_editor_exit_txt.setVisibility(View.GONE);
        diy_music_editor_exit_qd.setText(btnText);

        final PopupWindow popupWindow = DialogTool
                .showPopupWindow(v_musicmix_setting, Gravity.CENTER);

        diy_music_editor_exit_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        diy_music_editor_exit_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }

        });

    }

    /**
     * 确认取消
     */
    public static void showUnsubConfirm(Context cont, SpannableStringBuilder title, String btnText) {

        // Behaves like the SpannableStringBuilder overload of show: the spans are kept, the line
        // spacing is widened and no description is shown.
        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_normal, null);

        final TextView diy_music_editor_exit_txt0 = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt0);
        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        diy_music_editor_exit_txt0.setText(title);
        diy_music_editor_exit_txt0.setLineSpacing(0.5f, 1.2f);
        diy_music_editor_exit_txt.setVisibility(View.GONE);
        diy_music_editor_exit_qd.setText(btnText);

        final PopupWindow popupWindow = DialogTool
                .showPopupWindow(v_musicmix_setting, Gravity.CENTER);

        diy_music_editor_exit_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        diy_music_editor_exit_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }

        });

    }


}
