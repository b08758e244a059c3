/*
 * Builds a fixed title bar in code: three white TextViews, each 48 dp tall, placed by FrameLayout
 * gravity at the left, centre and right, all sending clicks to this class. The setters only change
 * the icon and text of an existing item, so they can run any time after construction. onClick maps
 * the tapped view to index 1, 2 or 3 and reports nothing while no listener is set.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar: left icon/text (index 1), title (index 2), right icon/text (index 3). A tap on one of
 * them reports its index.
 */
public class WgActionBarBase extends FrameLayout implements View.OnClickListener {

    private TextView vLeft;
    private TextView vTitle;
    private TextView vRight;

    private OnWgActionBarBaseListener mListener;

    public WgActionBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    private void initThis() {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the bar is 96 px tall with 24 px side padding.
        int barHeight = (int) (48 * density);
        int sidePadding = (int) (12 * density);

        // Side items take 15 sp text and side padding; the title takes 18 sp and stays on one
        // line.
        vLeft = newItem(Gravity.LEFT | Gravity.CENTER_VERTICAL, barHeight, 15);
        vLeft.setPadding(sidePadding, 0, sidePadding, 0);
        vTitle = newItem(Gravity.CENTER, barHeight, 18);
        vTitle.setSingleLine(true);
        vRight = newItem(Gravity.RIGHT | Gravity.CENTER_VERTICAL, barHeight, 15);
        vRight.setPadding(sidePadding, 0, sidePadding, 0);
    }

    private TextView newItem(int layoutGravity, int height, int textSp) {
        TextView item = new TextView(getContext());
        // Centres text and icon within the item, while layoutGravity places the item inside the
        // bar.
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        // 4 dp between the icon and the text.
        item.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        item.setOnClickListener(this);
        // Wrap-content width at the bar's full height; in a FrameLayout, items added later are
        // drawn over earlier ones where they overlap.
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, height, layoutGravity));
        return item;
    }

    /**
     * Left icon (0 for none) and text.
     */
    public void setBarLeft(int iconRes, String text) {
        // An iconRes of 0 removes the icon; otherwise it sits to the left of the text.
        vLeft.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        vLeft.setText(text);
    }

    /**
     * Right icon (0 for none) and text.
     */
    public void setBarRight(int iconRes, String text) {
        // The icon sits to the right of the text.
        vRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        vRight.setText(text);
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }

    public void setOnWgActionBarBaseListener(OnWgActionBarBaseListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Compared by identity with the three items this bar created.
        if (v == vLeft) {
            mListener.onActionBarClick(1);
        } else if (v == vTitle) {
            mListener.onActionBarClick(2);
        } else if (v == vRight) {
            mListener.onActionBarClick(3);
        }
    }

    public interface OnWgActionBarBaseListener {
        void onActionBarClick(int index);
    }
}
