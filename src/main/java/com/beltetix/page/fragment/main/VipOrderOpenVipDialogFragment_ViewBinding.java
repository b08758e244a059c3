/*
 * Connects the annotated fields and the click method of VipOrderOpenVipDialogFragment to views
 * found under a given root view, and ButterKnife.bind in the fragment creates it for the inflated
 * dialog layout. The constructor fills every bound field. For the four clickable views it also
 * keeps each view in a private field and routes its clicks to the fragment's onClick. unbind
 * reverses all of this and may run only once.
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

public class VipOrderOpenVipDialogFragment_ViewBinding<T extends VipOrderOpenVipDialogFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    protected T target;

    /**
     * The four click views are held here so that unbind can remove their listeners.
     */
    private View view2131689751;
    private View view2131689752;
    private View view2131689747;
    private View view2131689745;

    @UiThread
    public VipOrderOpenVipDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch shows up at bind time rather than on first use.
        target.tvOpenVipUser = Utils.findRequiredViewAsType(source, R.id.tvOpenVipUser, "field 'tvOpenVipUser'", TextView.class);
        target.etOpenVipVerifyCode = Utils.findRequiredViewAsType(source, R.id.etOpenVipVerifyCode, "field 'etOpenVipVerifyCode'", EditText.class);
        view2131689751 = Utils.findRequiredView(source, R.id.tvOpenVipVerifyCode, "field 'tvOpenVipVerifyCode' and method 'onClick'");
        target.tvOpenVipVerifyCode = Utils.castView(view2131689751, R.id.tvOpenVipVerifyCode, "field 'tvOpenVipVerifyCode'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled.
        // This applies before the fragment's own ClickUtil check.
        view2131689751.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131689752 = Utils.findRequiredView(source, R.id.tvOpenVipConfirm, "field 'tvOpenVipConfirm' and method 'onClick'");
        target.tvOpenVipConfirm = Utils.castView(view2131689752, R.id.tvOpenVipConfirm, "field 'tvOpenVipConfirm'", TextView.class);
        view2131689752.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llOpenVipLayout = Utils.findRequiredViewAsType(source, R.id.llOpenVipLayout, "field 'llOpenVipLayout'", LinearLayout.class);
        view2131689747 = Utils.findRequiredView(source, R.id.ivOpenVipClose, "field 'ivOpenVipClose' and method 'onClick'");
        target.ivOpenVipClose = Utils.castView(view2131689747, R.id.ivOpenVipClose, "field 'ivOpenVipClose'", ImageView.class);
        view2131689747.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131689745 = Utils.findRequiredView(source, R.id.rlOpenVipLayout, "field 'rlOpenVipLayout' and method 'onClick'");
        target.rlOpenVipLayout = Utils.castView(view2131689745, R.id.rlOpenVipLayout, "field 'rlOpenVipLayout'", RelativeLayout.class);
        view2131689745.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOrderTipsMsg = Utils.findRequiredViewAsType(source, R.id.tvOrderTipsMsg, "field 'tvOrderTipsMsg'", TextView.class);
        target.tvOrderTipsCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderTipsCompany, "field 'tvOrderTipsCompany'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of failing later on listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvOpenVipUser = null;
        target.etOpenVipVerifyCode = null;
        target.tvOpenVipVerifyCode = null;
        target.tvOpenVipConfirm = null;
        target.llOpenVipLayout = null;
        target.ivOpenVipClose = null;
        target.rlOpenVipLayout = null;
        target.tvOrderTipsMsg = null;
        target.tvOrderTipsCompany = null;

        // Removing the listeners means the views no longer hold references back to the fragment
        // through the anonymous click handlers.
        view2131689751.setOnClickListener(null);
        view2131689751 = null;
        view2131689752.setOnClickListener(null);
        view2131689752 = null;
        view2131689747.setOnClickListener(null);
        view2131689747 = null;
        view2131689745.setOnClickListener(null);
        view2131689745 = null;

        this.target = null;
    }
}
