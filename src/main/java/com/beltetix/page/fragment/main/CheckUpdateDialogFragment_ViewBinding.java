/*
 * Connects a CheckUpdateDialogFragment to its views. The constructor binds the title and
 * description text fields, and binds the cancel, confirm and layout views both as fields and as
 * debounced click sources forwarding to target.onClick. The click views are also kept here so
 * unbind can detach their listeners after clearing all five target fields. unbind then drops the
 * target, and a second call throws IllegalStateException.
 */
package com.beltetix.page.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

/**
 * Binds CheckUpdateDialogFragment's views and click handlers, then removes them in unbind.
 */
public class CheckUpdateDialogFragment_ViewBinding<T extends CheckUpdateDialogFragment> implements Unbinder {
  protected T target;

  private View viewTvTipsCancel;

  private View viewTvTipsConfirm;

  private View viewRlTipsLayout;

  @UiThread
  public CheckUpdateDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tvTipsTitle, "field 'tvTipsTitle'", TextView.class);
    target.tvTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvTipsDesc, "field 'tvTipsDesc'", TextView.class);
    // Found once as a View for the listener and cast to the field's type by castView, which throws
    // if the view is of another type.
    view = Utils.findRequiredView(source, R.id.tvTipsCancel, "field 'tvTipsCancel' and method 'onClick'");
    target.tvTipsCancel = Utils.castView(view, R.id.tvTipsCancel, "field 'tvTipsCancel'", TextView.class);
    viewTvTipsCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipsConfirm, "field 'tvTipsConfirm' and method 'onClick'");
    target.tvTipsConfirm = Utils.castView(view, R.id.tvTipsConfirm, "field 'tvTipsConfirm'", TextView.class);
    viewTvTipsConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole layout is a click source too, so taps on it that the cancel and confirm views do
    // not take also reach onClick.
    view = Utils.findRequiredView(source, R.id.rlTipsLayout, "field 'rlTipsLayout' and method 'onClick'");
    target.rlTipsLayout = Utils.castView(view, R.id.rlTipsLayout, "field 'rlTipsLayout'", RelativeLayout.class);
    viewRlTipsLayout = view;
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
    // Clearing this.target last makes a repeated unbind fail here instead of touching the nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTipsTitle = null;
    target.tvTipsDesc = null;
    target.tvTipsCancel = null;
    target.tvTipsConfirm = null;
    target.rlTipsLayout = null;

    viewTvTipsCancel.setOnClickListener(null);
    viewTvTipsCancel = null;
    viewTvTipsConfirm.setOnClickListener(null);
    viewTvTipsConfirm = null;
    viewRlTipsLayout.setOnClickListener(null);
    viewRlTipsLayout = null;

    this.target = null;
  }
}
