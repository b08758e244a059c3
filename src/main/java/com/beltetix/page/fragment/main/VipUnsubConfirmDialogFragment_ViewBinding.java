/*
 * Finds the three views of the unsubscribe confirmation dialog in the root view, stores them in
 * the fragment, and sends taps on all three to its one onClick. unbind clears those fields and
 * listeners, and it can run only once.
 */
package com.beltetix.page.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

/**
 * Binds VipUnsubConfirmDialogFragment's views and click handlers, then removes them in unbind.
 */
public class VipUnsubConfirmDialogFragment_ViewBinding<T extends VipUnsubConfirmDialogFragment> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewLlUnsubTipsCancel;

  private View viewLlUnsubTipsConfirm;

  private View viewRlUnsubTipsLayout;

  @UiThread
  public VipUnsubConfirmDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llUnsubTipsCancel, "field 'llUnsubTipsCancel' and method 'onClick'");
    target.llUnsubTipsCancel = Utils.castView(view, R.id.llUnsubTipsCancel, "field 'llUnsubTipsCancel'", LinearLayout.class);
    viewLlUnsubTipsCancel = view;
    // The debouncing listener drops a tap that comes right after one still being handled, and it
    // passes the tapped view so one onClick can tell the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnsubTipsConfirm, "field 'llUnsubTipsConfirm' and method 'onClick'");
    target.llUnsubTipsConfirm = Utils.castView(view, R.id.llUnsubTipsConfirm, "field 'llUnsubTipsConfirm'", LinearLayout.class);
    viewLlUnsubTipsConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout gets the same handler as the two buttons.
    view = Utils.findRequiredView(source, R.id.rlUnsubTipsLayout, "field 'rlUnsubTipsLayout' and method 'onClick'");
    target.rlUnsubTipsLayout = Utils.castView(view, R.id.rlUnsubTipsLayout, "field 'rlUnsubTipsLayout'", RelativeLayout.class);
    viewRlUnsubTipsLayout = view;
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
    // Throws here instead of failing on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUnsubTipsCancel = null;
    target.llUnsubTipsConfirm = null;
    target.rlUnsubTipsLayout = null;

    // The listeners capture target, so removing them means the views no longer reach the fragment.
    viewLlUnsubTipsCancel.setOnClickListener(null);
    viewLlUnsubTipsCancel = null;
    viewLlUnsubTipsConfirm.setOnClickListener(null);
    viewLlUnsubTipsConfirm = null;
    viewRlUnsubTipsLayout.setOnClickListener(null);
    viewRlUnsubTipsLayout = null;

    this.target = null;
  }
}
