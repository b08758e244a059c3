/*
 * A RelativeLayout that fills itself from the block_catgory_header layout and binds its annotated
 * widgets, whichever constructor creates it.
 */
package com.beltetix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.beltetix.R;

import lib.frame.module.ui.AnnotateUtil;

public class BlockCatgoryHeader extends RelativeLayout {

    private Context mContext;

    public BlockCatgoryHeader(Context context) {
        super(context);
        this.mContext = context;
        initThis();
    }

    public BlockCatgoryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initThis();
    }

    public BlockCatgoryHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initThis();
    }

    private void initThis() {
        // Passing this as root attaches the inflated views as children, so they exist when
        // initBindWidget runs.
        LayoutInflater.from(mContext).inflate(R.layout.block_catgory_header, this);
        AnnotateUtil.initBindWidget(this);

    }

}
