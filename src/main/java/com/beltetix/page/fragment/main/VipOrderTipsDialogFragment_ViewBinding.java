/*
 * Connects the views of the order-tips layout to VipOrderTipsDialogFragment and routes their
 * clicks back to it, following the ButterKnife binding pattern. The constructor looks up each
 * required view by id, assigns it to the target's field and attaches click listeners to the close
 * button and the outer layout. unbind later clears all of these.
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

public class VipOrderTipsDialogFragment_ViewBinding<T extends VipOrderTipsDialogFragment> implements Unbinder {
    /**
     * Set to null by unbind, which uses that null value to detect a second call.
     */
    protected T target;
    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View tvOrderTipsCloseView;
    private View rlOrderTipsLayoutView;

    @UiThread
    public VipOrderTipsDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw when the id is missing from the source view, so
        // a layout without any of these views fails here rather than later.
        target.tvOrderTipsTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTipsTitle, "field 'tvOrderTipsTitle'", TextView.class);
        target.tvOrderTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderTipsDesc, "field 'tvOrderTipsDesc'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvOrderTipsClose, "field 'tvOrderTipsClose' and method 'onClick'");
        target.tvOrderTipsClose = Utils.castView(view, R.id.tvOrderTipsClose, "field 'tvOrderTipsClose'", TextView.class);
        tvOrderTipsCloseView = view;
        // Both listeners forward to the target's single onClick, which tells the views apart by
        // id; ButterKnife's DebouncingOnClickListener drops repeated clicks delivered before the
        // first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOrderTipsVip = Utils.findRequiredViewAsType(source, R.id.tvOrderTipsVip, "field 'tvOrderTipsVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlOrderTipsLayout, "field 'rlOrderTipsLayout' and method 'onClick'");
        target.rlOrderTipsLayout = Utils.castView(view, R.id.rlOrderTipsLayout, "field 'rlOrderTipsLayout'", RelativeLayout.class);
        rlOrderTipsLayoutView = view;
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
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderTipsTitle = null;
        target.tvOrderTipsDesc = null;
        target.tvOrderTipsClose = null;
        target.tvOrderTipsVip = null;
        target.rlOrderTipsLayout = null;

        tvOrderTipsCloseView.setOnClickListener(null);
        tvOrderTipsCloseView = null;
        rlOrderTipsLayoutView.setOnClickListener(null);
        rlOrderTipsLayoutView = null;

        this.target = null;
    }
}
