/*
 * Helpers that show a view in a full-screen PopupWindow over a translucent dark backdrop, or add a
 * touch-blocking loading view inside a layout. The activity overload also switches the window to
 * full screen while the popup is visible and restores the earlier state on dismiss. Callers own
 * the returned popup or view and must dismiss or remove it.
 */
package com.beltetix.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetix.R;

public class DialogTool {

    /**
     * 创建一个dialog
     */
    public static PopupWindow showPopupWindow(final Activity activity, View view, int gravity) {
        final PopupWindow menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT); // 创建PopupWindow实例,宽高均为MATCH_PARENT
        // Focusable lets the popup receive key events such as back.
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.update();
        // Translucent black backdrop drawn behind the content.
        ColorDrawable dw = new ColorDrawable(0x6f000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        menuWindow.setBackgroundDrawable(dw);

        menuWindow.showAtLocation(view, gravity, 0, 0);
        // Read before setFlags below, so it records whether the activity was already full screen;
        // the dismiss handler then clears the flag only if this call set it.
        final boolean fullscreen = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (!fullscreen) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });

        // Applied after the popup is shown and kept for as long as the popup stays up.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return menuWindow;
    }

    /**
     * The same popup without touching any window flags.
     */
    public static PopupWindow showPopupWindow(View view, int gravity) {
        final PopupWindow menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT); // 创建PopupWindow实例,宽高均为MATCH_PARENT
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.update();
        ColorDrawable dw = new ColorDrawable(0x6f000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        menuWindow.setBackgroundDrawable(dw);

        menuWindow.showAtLocation(view, gravity, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        return menuWindow;
    }
    /**
     * 显示加载框
     */
    public static PopupWindow showLoading(Activity context) {
        // Both loading overloads inflate the same layout and show it centered through the activity
        // overload, so the activity goes full screen while loading is shown.
        View view = View.inflate(context, R.layout.dialog_loading, null);
        return DialogTool.showPopupWindow(context, view, Gravity.CENTER);
    }
    public static PopupWindow showLoading(Activity context,String txt) {
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView loading_layout_text = (TextView) view.findViewById(R.id.loading_layout_text);
        loading_layout_text.setText(txt);
        return DialogTool.showPopupWindow(context, view, Gravity.CENTER);
    }

    /**
     * Adds the loading view to parent instead of showing a popup; the caller must remove it from
     * parent when loading ends.
     */
    public static View addLoading(final Context context,ViewGroup parent,String txt) {
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView loading_layout_text = (TextView) view.findViewById(R.id.loading_layout_text);
        loading_layout_text.setText(txt);
        // 拦截触摸事件，加载期间屏蔽下层操作
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
        parent.addView(view);
        return view;
    }
}
