/*
 * Builds its tab views in code only once both initPressed and initNormal have run, in either
 * order, and each later init call rebuilds every tab. The number of tabs comes from the normal
 * labels, and the other three arrays must have at least that many entries. curPosition is the one
 * shared state: showSelected paints every tab from it, and onClick moves it before telling the
 * listener.
 */
package lib.frame.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab bar: each tab an icon above a label. The selected tab shows its pressed icon and text
 * style; tab 0 is selected at first, and a tap selects a tab and reports its position.
 */
public class BottomImgOptionBar extends LinearLayout implements View.OnClickListener {

    private int[] labelPressed;
    private int[] iconPressed;
    private int stylePressed;
    private int[] labelNormal;
    private int[] iconNormal;
    private int styleNormal;

    /**
     * Vertical padding in px of each tab, kept so that tabs built later get it too.
     */
    private int mPadding;
    /**
     * Index of the selected tab, kept across rebuilds while it is still in range.
     */
    private int curPosition = 0;
    private LinearLayout[] vTabs;
    private ImageView[] vIcons;
    private TextView[] vLabels;
    private OnBottomOptionBarListener mListener;

    public BottomImgOptionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Space above and below each tab.
     */
    public void setPadding(int padding) {
        this.mPadding = padding;
        if (vTabs != null) {
            for (LinearLayout tab : vTabs) {
                tab.setPadding(0, padding, 0, padding);
            }
        }
    }

    public void initPressed(int[] labelRes, int[] iconRes, int textStyle) {
        this.labelPressed = labelRes;
        this.iconPressed = iconRes;
        this.stylePressed = textStyle;
        initTabs();
    }

    public void initNormal(int[] labelRes, int[] iconRes, int textStyle) {
        this.labelNormal = labelRes;
        this.iconNormal = iconRes;
        this.styleNormal = textStyle;
        initTabs();
    }

    private void initTabs() {
        // Returns until both sets of resources are known, so no tab is built from half the data.
        if (labelPressed == null || labelNormal == null) {
            return;
        }
        // Old tabs are removed before new ones are added, so repeated init calls don't stack tabs.
        removeAllViews();
        int count = labelNormal.length;
        vTabs = new LinearLayout[count];
        vIcons = new ImageView[count];
        vLabels = new TextView[count];
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, mPadding, 0, mPadding);
            tab.setOnClickListener(this);
            vIcons[i] = new ImageView(getContext());
            tab.addView(vIcons[i]);
            vLabels[i] = new TextView(getContext());
            vLabels[i].setGravity(Gravity.CENTER);
            tab.addView(vLabels[i]);
            vTabs[i] = tab;
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // After a rebuild with fewer tabs, e.g. tab 3 selected and now only 3 tabs, selection goes
        // back to 0.
        if (curPosition >= count) {
            curPosition = 0;
        }
        showSelected();
    }

    private void showSelected() {
        for (int i = 0; i < vTabs.length; i++) {
            boolean pressed = i == curPosition;
            vIcons[i].setImageResource(pressed ? iconPressed[i] : iconNormal[i]);
            vLabels[i].setText(pressed ? labelPressed[i] : labelNormal[i]);
            // Both styles are applied as text appearances, so the label's look changes with
            // selection.
            vLabels[i].setTextAppearance(getContext(), pressed ? stylePressed : styleNormal);
            // Also sets the tab's selected state, which drawable state lists on the tab can react
            // to.
            vTabs[i].setSelected(pressed);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < vTabs.length; i++) {
            // Matches the tapped view by identity; a tap on the already selected tab still
            // repaints and reports it.
            if (vTabs[i] == v) {
                curPosition = i;
                showSelected();
                if (mListener != null) {
                    mListener.onPositionClick(i);
                }
                return;
            }
        }
    }

    public void setOnBottomOptionBarListener(OnBottomOptionBarListener listener) {
        this.mListener = listener;
    }

    public interface OnBottomOptionBarListener {
        void onPositionClick(int position);
    }
}
