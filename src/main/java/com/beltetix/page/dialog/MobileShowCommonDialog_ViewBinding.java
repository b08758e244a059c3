/*
 * Connects a MobileShowCommonDialog's close and action views to its onClick through debounced
 * listeners that forward the clicked view, and unbind detaches both listeners. No target fields
 * are bound, so unbind clears only its own view references and the target.
 */
package com.beltetix.page.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

/**
 * Binds MobileShowCommonDialog's views and click handlers, then removes them in unbind.
 */
public class MobileShowCommonDialog_ViewBinding<T extends MobileShowCommonDialog> implements Unbinder {
  protected T target;

  private View viewV5WelfareDialogClose;

  private View viewBtnAction;

  @UiThread
  public MobileShowCommonDialog_ViewBinding(final T target, View source) {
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
    // Both listeners pass the clicked view, so one onClick on the target serves both.
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onClick'");
    viewBtnAction = view;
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
    // A null target means unbind already ran; a second call throws instead of detaching listeners
    // from views it no longer holds.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewV5WelfareDialogClose.setOnClickListener(null);
    viewV5WelfareDialogClose = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;

    this.target = null;
  }
}
