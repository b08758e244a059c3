/*
 * Connects a VipTelecomDescribeActivity to its inflated layout. The constructor finds every
 * annotated view by id and assigns it to the activity field, throwing if a required view is absent
 * or of the wrong type. It also hooks a debounced click listener on llTitleLeft to the activity's
 * onClick. unbind undoes all of it by nulling the fields, removing that listener and clearing
 * target, after which a further unbind throws.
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

public class VipTelecomDescribeActivity_ViewBinding<T extends VipTelecomDescribeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the llTitleLeft view that carries the click listener, so unbind can detach it
   * independently of the activity's field.
   */
  private View view2131689875;

  @UiThread
  public VipTelecomDescribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    // The view is looked up once as a plain View and then cast, so one reference serves both the
    // typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.llTitleLeft, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.llTitleLeft, "field 'llTitleLeft'", LinearLayout.class);
    view2131689875 = view;
    // Rapid repeated taps are filtered by the debouncing listener, so onClick is not run several
    // times for one burst.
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
    // Calling unbind twice throws here, because the first call set target to null.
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

    // The anonymous listener captured target, so removing it from the view releases the last link
    // from the view back to the activity.
    view2131689875.setOnClickListener(null);
    view2131689875 = null;

    this.target = null;
  }
}
