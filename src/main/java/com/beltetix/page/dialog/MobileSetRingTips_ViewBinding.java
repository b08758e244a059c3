/*
 * Connects a MobileSetRingTips to its views. The constructor attaches debounced listeners that
 * forward clicks on the close, sure and cancel views to target.onClick, stores the sure view as a
 * Button field, and looks up the ring name, description and WebView fields. unbind clears those
 * four fields, detaches the three listeners and drops the target, throwing IllegalStateException
 * when called after the bindings are cleared.
 */
package com.beltetix.page.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

/**
 * Binds MobileSetRingTips's views and click handlers, then removes them in unbind.
 */
public class MobileSetRingTips_ViewBinding<T extends MobileSetRingTips> implements Unbinder {
  protected T target;

  private View viewV5WelfareDialogClose;

  private View viewSureBtn;

  private View viewCancelBtn;

  @UiThread
  public MobileSetRingTips_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v5_welfare_dialog_close, "method 'onClick'");
    viewV5WelfareDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sure view is both a field and a click source, so it is found once as a plain View for
    // the listener and then cast to Button; castView throws if it is not one.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRingName = Utils.findRequiredViewAsType(source, R.id.tv_ringName, "field 'tvRingName'", TextView.class);
    target.tvMobileVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_mobile_video_desc, "field 'tvMobileVideoDesc'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureBtn = null;
    target.tvRingName = null;
    target.tvMobileVideoDesc = null;
    target.webView = null;

    viewV5WelfareDialogClose.setOnClickListener(null);
    viewV5WelfareDialogClose = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;

    // Cleared last, so a second unbind hits the check at the top and throws.
    this.target = null;
  }
}
