/*
 * Connects a VipDescribeActivity to its inflated layout. The constructor finds each annotated view
 * by id and writes it into the matching activity field, failing if a required view is missing or
 * has the wrong type. It also attaches a debounced click listener on llTitleLeft that forwards to
 * the activity's onClick. unbind reverses this by nulling every field, detaching that listener and
 * clearing target, so each binding can be unbound only once.
 */
package com.beltetix.page.activity.aboutvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetix.R;

public class VipDescribeActivity_ViewBinding<T extends VipDescribeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the llTitleLeft view so that unbind can remove its click listener even after the
   * activity's own field has been nulled.
   */
  private View view2131689875;

  @UiThread
  public VipDescribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    // llTitleLeft is fetched as a plain View first because the same reference is needed both for
    // the typed field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.llTitleLeft, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.llTitleLeft, "field 'llTitleLeft'", LinearLayout.class);
    view2131689875 = view;
    // The debouncing listener suppresses repeated clicks fired in quick succession, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.etTitleSearch, "field 'etTitleSearch'", EditText.class);
    target.tvTitleClear = Utils.findRequiredViewAsType(source, R.id.tvTitleClear, "field 'tvTitleClear'", TextView.class);
    target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tvTitleSearch, "field 'tvTitleSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.llInSearch = Utils.findRequiredViewAsType(source, R.id.llInSearch, "field 'llInSearch'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.llTitleRight, "field 'llTitleRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.etTitleSearch = null;
    target.tvTitleClear = null;
    target.tvTitleSearch = null;
    target.llSearch = null;
    target.llInSearch = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which captured
    // target and so kept the activity reachable.
    view2131689875.setOnClickListener(null);
    view2131689875 = null;

    this.target = null;
  }
}
