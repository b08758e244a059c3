/*
 * Looks up the order dialog's views in the given root view, stores them in the fragment's fields,
 * and sends taps on four of them to the fragment's one onClick; unbind undoes all of it. The
 * constructor needs the dialog's layout already inflated in source, because every lookup is
 * required. The four clickable views are also kept in this object's own fields, so unbind can
 * still detach their listeners after it has cleared the fragment's fields. unbind can run once; a
 * second call throws.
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

/**
 * Binds VipOrderOpenCrbtDialogFragment's views and click handlers, then removes them in unbind.
 */
public class VipOrderOpenCrbtDialogFragment_ViewBinding<T extends VipOrderOpenCrbtDialogFragment> implements Unbinder {
  /**
   * The fragment being filled; it is set to null at the end of unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  private View viewIvOpenCrbtClose;

  private View viewTvOpenCrbtConfirm;

  private View viewRlOpenCrbtLayout;

  private View viewTvOpenCrbtVerifyCode;

  @UiThread
  public VipOrderOpenCrbtDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception that ButterKnife throws when no view
    // with this id exists in source.
    view = Utils.findRequiredView(source, R.id.ivOpenCrbtClose, "field 'ivOpenCrbtClose' and method 'onClick'");
    target.ivOpenCrbtClose = Utils.castView(view, R.id.ivOpenCrbtClose, "field 'ivOpenCrbtClose'", ImageView.class);
    viewIvOpenCrbtClose = view;
    // ButterKnife's debouncing listener drops a tap that comes right after one it is still
    // handling, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view, so this one handler serves all four views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenCrbtConfirm, "field 'tvOpenCrbtConfirm' and method 'onClick'");
    target.tvOpenCrbtConfirm = Utils.castView(view, R.id.tvOpenCrbtConfirm, "field 'tvOpenCrbtConfirm'", TextView.class);
    viewTvOpenCrbtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llOpenCrbtLayout and etOpenCrbtVerifyCode get no listener, so one call finds and casts them,
    // and nothing is kept for unbind to detach.
    target.llOpenCrbtLayout = Utils.findRequiredViewAsType(source, R.id.llOpenCrbtLayout, "field 'llOpenCrbtLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlOpenCrbtLayout, "field 'rlOpenCrbtLayout' and method 'onClick'");
    target.rlOpenCrbtLayout = Utils.castView(view, R.id.rlOpenCrbtLayout, "field 'rlOpenCrbtLayout'", RelativeLayout.class);
    viewRlOpenCrbtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOpenCrbtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etOpenCrbtVerifyCode, "field 'etOpenCrbtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOpenCrbtVerifyCode, "field 'tvOpenCrbtVerifyCode' and method 'onClick'");
    target.tvOpenCrbtVerifyCode = Utils.castView(view, R.id.tvOpenCrbtVerifyCode, "field 'tvOpenCrbtVerifyCode'", TextView.class);
    viewTvOpenCrbtVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenCrbtName = Utils.findRequiredViewAsType(source, R.id.tvOpenCrbtName, "field 'tvOpenCrbtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here with an exception rather than a NullPointerException on the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With these cleared, the fragment holds no reference to the dialog's views once they are
    // gone.
    target.ivOpenCrbtClose = null;
    target.tvOpenCrbtConfirm = null;
    target.llOpenCrbtLayout = null;
    target.rlOpenCrbtLayout = null;
    target.etOpenCrbtVerifyCode = null;
    target.tvOpenCrbtVerifyCode = null;
    target.tvOpenCrbtName = null;

    // Each anonymous listener holds the fragment through the captured target, so removing the
    // listeners breaks that link from the views back to the fragment.
    viewIvOpenCrbtClose.setOnClickListener(null);
    viewIvOpenCrbtClose = null;
    viewTvOpenCrbtConfirm.setOnClickListener(null);
    viewTvOpenCrbtConfirm = null;
    viewRlOpenCrbtLayout.setOnClickListener(null);
    viewRlOpenCrbtLayout = null;
    viewTvOpenCrbtVerifyCode.setOnClickListener(null);
    viewTvOpenCrbtVerifyCode = null;

    this.target = null;
  }
}
