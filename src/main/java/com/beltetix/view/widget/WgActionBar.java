package com.beltetix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetix.R;

import lib.frame.view.widget.WgActionBarBase;

/**
 * The app's title bar, on the theme colour.
 */
public class WgActionBar extends WgActionBarBase {

    public WgActionBar(Context context) {
        super(context);
        initThis();
    }

    public WgActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    public WgActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThis();
    }

    private void initThis() {
        setBackgroundColor(getResources().getColor(R.color.theme_color));
    }
}
