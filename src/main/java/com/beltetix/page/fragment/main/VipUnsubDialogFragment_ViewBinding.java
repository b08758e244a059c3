/*
 * Connects a VipUnsubDialogFragment to its inflated layout. The constructor looks up each required
 * view by id and casts it into the target's field. For the four clickable views, it also installs
 * a DebouncingOnClickListener that forwards the tap to target.onClick. References to those four
 * views are kept so that unbind can detach their listeners. unbind then nulls every bound field
 * and the target, and a second call throws IllegalStateException.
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

public class VipUnsubDialogFragment_ViewBinding<T extends VipUnsubDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the get-code view only so that unbind can remove its click listener; the three fields
   * below do the same for cancel, confirm and close.
   */
  private View view2131689780;

  private View view2131689781;

  private View view2131689782;

  private View view2131689777;

  @UiThread
  public VipUnsubDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.etUnsubPhone = Utils.findRequiredViewAsType(source, R.id.etUnsubPhone, "field 'etUnsubPhone'", EditText.class);
    target.etUnsubVerifyCode = Utils.findRequiredViewAsType(source, R.id.etUnsubVerifyCode, "field 'etUnsubVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvUnsubGetVerifyCode, "field 'tvUnsubGetVerifyCode' and method 'onClick'");
    target.tvUnsubGetVerifyCode = Utils.castView(view, R.id.tvUnsubGetVerifyCode, "field 'tvUnsubGetVerifyCode'", TextView.class);
    view2131689780 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click has been
    // handled. This applies in addition to the ClickUtil check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnsubCancel, "field 'llUnsubCancel' and method 'onClick'");
    target.llUnsubCancel = Utils.castView(view, R.id.llUnsubCancel, "field 'llUnsubCancel'", LinearLayout.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnsubConfirm, "field 'llUnsubConfirm' and method 'onClick'");
    target.llUnsubConfirm = Utils.castView(view, R.id.llUnsubConfirm, "field 'llUnsubConfirm'", LinearLayout.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderCodeLayout = Utils.findRequiredViewAsType(source, R.id.llOrderCodeLayout, "field 'llOrderCodeLayout'", LinearLayout.class);
    target.rlOrderCodeLayout = Utils.findRequiredViewAsType(source, R.id.rlOrderCodeLayout, "field 'rlOrderCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivUnsubTitleClose, "field 'ivUnsubTitleClose' and method 'onClick'");
    target.ivUnsubTitleClose = Utils.castView(view, R.id.ivUnsubTitleClose, "field 'ivUnsubTitleClose'", ImageView.class);
    view2131689777 = view;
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
    // Guards against a double unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUnsubPhone = null;
    target.etUnsubVerifyCode = null;
    target.tvUnsubGetVerifyCode = null;
    target.llUnsubCancel = null;
    target.llUnsubConfirm = null;
    target.llOrderCodeLayout = null;
    target.rlOrderCodeLayout = null;
    target.ivUnsubTitleClose = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;

    this.target = null;
  }
}
