/*
 * Title bar that extends the framework's base bar and only sets its background to the theme colour
 * from resources. It has only the two-argument constructor used when inflating from layout XML.
 */
package com.beltetix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetix.R;

import lib.frame.view.widget.WgActionBarBase;

/**
 * The app's title bar, on the theme colour.
 */
public class WgActionBar extends WgActionBarBase {

    public WgActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    private void initThis() {
        setBackgroundColor(getResources().getColor(R.color.theme_color));
    }
}
