/*
 * Connects a MobileSetRingChoose to its inflated views. The constructor looks up four required
 * views into the target's fields and attaches debounced click listeners to three more, all
 * forwarding the clicked view to target.onClick. Those clickable views are kept only in this
 * object so unbind can detach their listeners. unbind then clears the target fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.beltetix.page.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

/**
 * Binds MobileSetRingChoose's views and click handlers, then removes them in unbind.
 */
public class MobileSetRingChoose_ViewBinding<T extends MobileSetRingChoose> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  protected T target;

  private View viewCloseDialog;

  private View viewLyFromCall;

  private View viewLyToCall;

  @UiThread
  public MobileSetRingChoose_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type, naming the field from the description string.
    target.ivToCall = Utils.findRequiredViewAsType(source, R.id.iv_to_call, "field 'ivToCall'", ImageView.class);
    target.tvToCall = Utils.findRequiredViewAsType(source, R.id.tv_to_call, "field 'tvToCall'", TextView.class);
    target.tvToCallDesc = Utils.findRequiredViewAsType(source, R.id.tv_to_call_desc, "field 'tvToCallDesc'", TextView.class);
    target.tvToTag = Utils.findRequiredViewAsType(source, R.id.tv_to_tag, "field 'tvToTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onClick'");
    viewCloseDialog = view;
    // DebouncingOnClickListener drops taps that follow a handled tap too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_from_call, "method 'onClick'");
    viewLyFromCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_to_call, "method 'onClick'");
    viewLyToCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToCall = null;
    target.tvToCall = null;
    target.tvToCallDesc = null;
    target.tvToTag = null;

    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
    viewLyFromCall.setOnClickListener(null);
    viewLyFromCall = null;
    viewLyToCall.setOnClickListener(null);
    viewLyToCall = null;

    this.target = null;
  }
}
