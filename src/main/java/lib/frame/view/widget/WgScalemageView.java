/*
 * An ImageView with no behaviour of its own; its three constructors pass straight to ImageView's,
 * so it can be made in code or from XML, with or without a default style.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base image view of the app's image widgets.
 */
public class WgScalemageView extends ImageView {

    public WgScalemageView(Context context) {
        super(context);
    }

    public WgScalemageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WgScalemageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
