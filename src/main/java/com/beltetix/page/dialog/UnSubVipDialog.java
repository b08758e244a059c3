/*
 * Shows a centered popup asking the user to confirm cancelling the video ring subscription, filled
 * with the given title and description. Closing only dismisses it. Confirming dismisses it and
 * calls HttpRequest.unSubVideoVip, whose response is parsed with fastjson into an OrderUrlModel. A
 * status of "000000" sets the user's video VIP flag to "0", and a toast then shows the server
 * message or a fallback text.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltetix.R;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.tools.DialogTool;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;

public class UnSubVipDialog {
    /**
     * 视频彩铃退订
     */
    public static void showUnsub(final Context cont, String txt0, String txt1) {

        View v_musicmix_setting = View.inflate(cont, R.layout.dialog_vip_unsub, null);

        final TextView titleView = v_musicmix_setting.findViewById(R.id.tv_dialog_title);
        final TextView descView = v_musicmix_setting.findViewById(R.id.tv_dialog_desc);

        final TextView diy_music_editor_exit_txt = (TextView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_txt);

        final Button diy_music_editor_exit_qd = (Button) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_qd);
        final ImageView diy_music_editor_exit_close = (ImageView) v_musicmix_setting
                .findViewById(R.id.diy_music_editor_exit_close);

        titleView.setText(txt0);
        descView.setText(txt1);
        // The layout's extra text line is hidden; this popup uses only the title, description and
        // confirm button.
        diy_music_editor_exit_txt.setVisibility(View.GONE);
        diy_music_editor_exit_qd.setText("确认退订");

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
                // Dismissed before the request starts, so the confirm button cannot be tapped
                // again while it is pending.
                popupWindow.dismiss();
                HttpRequest.unSubVideoVip(new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson) {
                        // An empty response leaves model null, which skips the flag update and
                        // shows the fallback text.
                        OrderUrlModel model = ValueUtil.StringEmpty(resultJson) ? null
                                : JSON.parseObject(resultJson, OrderUrlModel.class);
                        // A response with a message but another status still shows that message,
                        // while the VIP flag stays as it was.
                        if (model != null && "000000".equalsIgnoreCase(model.getStatus())) {
                            UserManager.getInstance().setVideoVip("0");
                        }
                        Toast.makeText(cont, model == null || ValueUtil.StringEmpty(model.getMessage())
                                ? "退订失败，请稍后重试" : model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
