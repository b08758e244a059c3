/*
 * Connects the VIP tips dialog's views to VipTipsDialogFragment fields and sends taps on four of
 * them to its onClick(View), which switches on the view id. The constructor runs on the UI thread
 * against the view inflated in onCreateDialog. It fills seven fields and keeps each clickable
 * view. unbind() nulls those fields, removes the four listeners and can succeed only once.
 */
package com.beltetix.page.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

public class VipTipsDialogFragment_ViewBinding<T extends VipTipsDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Only the clickable views are kept here, so unbind() can detach their listeners.
   */
  private View llVipTipsUnsubView;

  private View llVipTipsAboutView;

  private View ivVipTipsCloseView;

  private View rlVipTipsLayoutView;

  @UiThread
  public VipTipsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw, so the layout must
    // contain all seven ids.
    view = Utils.findRequiredView(source, R.id.llVipTipsUnsub, "field 'llVipTipsUnsub' and method 'onClick'");
    target.llVipTipsUnsub = Utils.castView(view, R.id.llVipTipsUnsub, "field 'llVipTipsUnsub'", LinearLayout.class);
    llVipTipsUnsubView = view;
    // Every listener forwards to the same target.onClick, whose switch covers exactly these four
    // ids. DebouncingOnClickListener filters rapid repeat taps before the call is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVipTipsAbout, "field 'llVipTipsAbout' and method 'onClick'");
    target.llVipTipsAbout = Utils.castView(view, R.id.llVipTipsAbout, "field 'llVipTipsAbout'", LinearLayout.class);
    llVipTipsAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVipTipsLayout = Utils.findRequiredViewAsType(source, R.id.llVipTipsLayout, "field 'llVipTipsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivVipTipsClose, "field 'ivVipTipsClose' and method 'onClick'");
    target.ivVipTipsClose = Utils.castView(view, R.id.ivVipTipsClose, "field 'ivVipTipsClose'", ImageView.class);
    ivVipTipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVipTipsLayout, "field 'rlVipTipsLayout' and method 'onClick'");
    target.rlVipTipsLayout = Utils.castView(view, R.id.rlVipTipsLayout, "field 'rlVipTipsLayout'", RelativeLayout.class);
    rlVipTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVipTipsTitle = Utils.findRequiredViewAsType(source, R.id.tvVipTipsTitle, "field 'tvVipTipsTitle'", TextView.class);
    target.tvVipTipsUnsub = Utils.findRequiredViewAsType(source, R.id.tvVipTipsUnsub, "field 'tvVipTipsUnsub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llVipTipsUnsub = null;
    target.llVipTipsAbout = null;
    target.llVipTipsLayout = null;
    target.ivVipTipsClose = null;
    target.rlVipTipsLayout = null;
    target.tvVipTipsTitle = null;
    target.tvVipTipsUnsub = null;

    // Detaching each listener drops the view's reference to the fragment, which the anonymous
    // listener holds.
    llVipTipsUnsubView.setOnClickListener(null);
    llVipTipsUnsubView = null;
    llVipTipsAboutView.setOnClickListener(null);
    llVipTipsAboutView = null;
    ivVipTipsCloseView.setOnClickListener(null);
    ivVipTipsCloseView = null;
    rlVipTipsLayoutView.setOnClickListener(null);
    rlVipTipsLayoutView = null;

    // A null target marks the binding as cleared for the check above.
    this.target = null;
  }
}
