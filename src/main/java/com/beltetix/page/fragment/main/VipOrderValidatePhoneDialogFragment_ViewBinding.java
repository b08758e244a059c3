/*
 * Connects the views of the phone-validation order dialog to fields of a
 * VipOrderValidatePhoneDialogFragment and sends taps on five of them to its single onClick(View).
 * The constructor runs once, on the UI thread, against the inflated root view. It fills twelve
 * target fields and keeps its own reference to each clickable view. unbind() reverses that work:
 * it nulls the target's fields, detaches the five listeners and clears the target, and it can
 * succeed only once.
 */
package com.beltetix.page.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

public class VipOrderValidatePhoneDialogFragment_ViewBinding<T extends VipOrderValidatePhoneDialogFragment> implements Unbinder {
  /**
   * Fragment whose package-private fields are written here; it becomes null after unbind(), and
   * that null marks the binding as already cleared.
   */
  protected T target;

  /**
   * The five View fields hold only the views that got a click listener, so unbind() can still
   * remove those listeners after it has nulled the target's own fields.
   */
  private View tvValidatePhoneVerifyCodeGetView;

  private View tvValidatePhoneConfirmView;

  private View ivValidatePhoneCloseView;

  private View rlValidatePhoneLayoutView;

  private View ivOrderValidateCloseView;

  @UiThread
  public VipOrderValidatePhoneDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvValidatePhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvValidatePhoneTitle, "field 'tvValidatePhoneTitle'", TextView.class);
    target.etValidatePhone = Utils.findRequiredViewAsType(source, R.id.etValidatePhone, "field 'etValidatePhone'", EditText.class);
    target.etValidatePhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.etValidatePhoneVerifyCode, "field 'etValidatePhoneVerifyCode'", EditText.class);
    // A clickable view is first found as a plain View so the same reference can be cast into the
    // target field, kept in a private field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvValidatePhoneVerifyCodeGet, "field 'tvValidatePhoneVerifyCodeGet' and method 'onClick'");
    target.tvValidatePhoneVerifyCodeGet = Utils.castView(view, R.id.tvValidatePhoneVerifyCodeGet, "field 'tvValidatePhoneVerifyCodeGet'", TextView.class);
    tvValidatePhoneVerifyCodeGetView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every bound view
    // forwards to the same target.onClick, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvValidatePhoneConfirm, "field 'tvValidatePhoneConfirm' and method 'onClick'");
    target.tvValidatePhoneConfirm = Utils.castView(view, R.id.tvValidatePhoneConfirm, "field 'tvValidatePhoneConfirm'", TextView.class);
    tvValidatePhoneConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llValidatePhoneLayout = Utils.findRequiredViewAsType(source, R.id.llValidatePhoneLayout, "field 'llValidatePhoneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivValidatePhoneClose, "field 'ivValidatePhoneClose' and method 'onClick'");
    target.ivValidatePhoneClose = Utils.castView(view, R.id.ivValidatePhoneClose, "field 'ivValidatePhoneClose'", ImageView.class);
    ivValidatePhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outer RelativeLayout is itself clickable and is wired exactly like the buttons and close
    // icons.
    view = Utils.findRequiredView(source, R.id.rlValidatePhoneLayout, "field 'rlValidatePhoneLayout' and method 'onClick'");
    target.rlValidatePhoneLayout = Utils.castView(view, R.id.rlValidatePhoneLayout, "field 'rlValidatePhoneLayout'", RelativeLayout.class);
    rlValidatePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderValidatePrice = Utils.findRequiredViewAsType(source, R.id.tvOrderValidatePrice, "field 'tvOrderValidatePrice'", TextView.class);
    target.tvOrderCrbtDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderCrbtDesc, "field 'tvOrderCrbtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivOrderValidateClose, "field 'ivOrderValidateClose' and method 'onClick'");
    target.ivOrderValidateClose = Utils.castView(view, R.id.ivOrderValidateClose, "field 'ivOrderValidateClose'", ImageView.class);
    ivOrderValidateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.llVerifyCode, "field 'llVerifyCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the writes below all use one
    // reference.
    T target = this.target;
    // A second unbind() stops here, before it would call setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from keeping references to the dialog's views.
    target.tvValidatePhoneTitle = null;
    target.etValidatePhone = null;
    target.etValidatePhoneVerifyCode = null;
    target.tvValidatePhoneVerifyCodeGet = null;
    target.tvValidatePhoneConfirm = null;
    target.llValidatePhoneLayout = null;
    target.ivValidatePhoneClose = null;
    target.rlValidatePhoneLayout = null;
    target.tvOrderValidatePrice = null;
    target.tvOrderCrbtDesc = null;
    target.ivOrderValidateClose = null;
    target.llVerifyCode = null;

    // Removing each listener cuts the link from the view to the target that the anonymous listener
    // holds; the kept view reference is then dropped.
    tvValidatePhoneVerifyCodeGetView.setOnClickListener(null);
    tvValidatePhoneVerifyCodeGetView = null;
    tvValidatePhoneConfirmView.setOnClickListener(null);
    tvValidatePhoneConfirmView = null;
    ivValidatePhoneCloseView.setOnClickListener(null);
    ivValidatePhoneCloseView = null;
    rlValidatePhoneLayoutView.setOnClickListener(null);
    rlValidatePhoneLayoutView = null;
    ivOrderValidateCloseView.setOnClickListener(null);
    ivOrderValidateCloseView = null;

    // The target is cleared last, so a later unbind() call fails the check above.
    this.target = null;
  }
}
