/*
 * Builds the whole settings row in code from density-scaled sizes, so the same dp values hold on
 * any screen. The outer vertical layout stacks the top divider, a horizontal row and the bottom
 * divider. The row puts fixed-width dividers around a padded body, and the title column takes the
 * body's spare width. XML attributes are read only after every child exists, so a missing image
 * can hide its slot at once. Callers reach the children through the protected fields;
 * getImgLeftView and setImgLeftSize make the image visible again.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: left image, title with a detail line under it, sub-title on the right, and
 * divider lines (vLine1 top, vLine2 bottom, vLine3 left, vLine4 right; only vLine2 shows). All
 * views exist once the constructor returns. In XML, android:text is the title and android:src the
 * left image.
 */
public class WgSettingBase extends LinearLayout {

    protected View vBody;
    protected View vLine1;
    protected View vLine2;
    protected View vLine3;
    protected View vLine4;
    protected TextView vTitle;
    protected TextView vDetail;
    protected TextView vSubTitle;
    protected ImageView vImgLeft;

    /**
     * Set only by setImgLeftSize and never cleared here; callers read it through isImgLeftBig().
     */
    private boolean isImgLeftBig;

    public WgSettingBase(Context context) {
        super(context);
        initThis(null);
    }

    public WgSettingBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis(attrs);
    }

    public WgSettingBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThis(attrs);
    }

    private void initThis(AttributeSet attrs) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        // At density 3.0, padding is 48 px and the body's minimum height is 144 px.
        int padding = (int) (16 * density);
        // The cast binds before the division, so density 2.75 gives 2 / 2 = 1 and density 4.0
        // gives 2. The max keeps dividers at least 1 px where density is 1.0 or less, since 1 / 2
        // and 0 / 2 are 0.
        int line = Math.max(1, (int) density / 2);

        setOrientation(VERTICAL);

        vLine1 = new View(context);
        vLine1.setVisibility(GONE);
        // Added before the row so that, once shown, it sits above it; while GONE it takes no
        // height.
        addView(vLine1, new LayoutParams(LayoutParams.MATCH_PARENT, line));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // The row and body copy this view's pressed and selected state, so state-list backgrounds
        // on them follow taps on the whole widget.
        row.setDuplicateParentStateEnabled(true);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vLine3 = new View(context);
        vLine3.setVisibility(GONE);
        row.addView(vLine3, new LayoutParams(line, LayoutParams.MATCH_PARENT));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setMinimumHeight((int) (48 * density));
        // Vertical padding is half the horizontal one: 8 dp against 16 dp.
        body.setPadding(padding, padding / 2, padding, padding / 2);
        body.setDuplicateParentStateEnabled(true);
        vBody = body;
        // Zero width with weight 1 lets the body fill whatever the two side dividers, each `line`
        // wide, leave.
        row.addView(body, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        vImgLeft = new ImageView(context);
        vImgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imgLp = new LayoutParams((int) (24 * density), (int) (24 * density));
        // The 16 dp right margin separates the 24 dp image from the text column.
        imgLp.rightMargin = padding;
        body.addView(vImgLeft, imgLp);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // The weighted text column pushes vSubTitle to the body's right edge.
        body.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        vTitle = new TextView(context);
        texts.addView(vTitle);
        vDetail = new TextView(context);
        vDetail.setVisibility(GONE);
        texts.addView(vDetail);

        vSubTitle = new TextView(context);
        vSubTitle.setVisibility(GONE);
        body.addView(vSubTitle);

        vLine4 = new View(context);
        vLine4.setVisibility(GONE);
        row.addView(vLine4, new LayoutParams(line, LayoutParams.MATCH_PARENT));

        vLine2 = new View(context);
        // The bottom divider is the only one left visible by default.
        addView(vLine2, new LayoutParams(LayoutParams.MATCH_PARENT, line));

        Drawable img = null;
        // The one-argument constructor passes null, so a row made in code starts with no title and
        // a hidden image.
        if (attrs != null) {
            // Sorted by attribute id, as obtainStyledAttributes requires.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            // Indexes follow the order in the int array: src is 0 and text is 1.
            img = a.getDrawable(0);
            CharSequence title = a.getText(1);
            a.recycle();
            // A missing or empty text leaves the title empty rather than setting it.
            if (!TextUtils.isEmpty(title)) {
                vTitle.setText(title);
            }
        }
        if (img != null) {
            vImgLeft.setImageDrawable(img);
        } else {
            // GONE also drops the image's right margin, so the text starts at the body's left
            // padding.
            vImgLeft.setVisibility(GONE);
        }
    }

    public boolean isImgLeftBig() {
        return isImgLeftBig;
    }

    public ImageView getImgLeftView() {
        // The getter makes the image visible even if XML gave none, so fetching it to set a
        // drawable also shows it.
        vImgLeft.setVisibility(VISIBLE);
        return vImgLeft;
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }

    /**
     * Shows the left image as a square of px, as for an avatar.
     */
    public void setImgLeftSize(int px) {
        isImgLeftBig = true;
        vImgLeft.setVisibility(VISIBLE);
        // These are the LinearLayout params from initThis, so the 16 dp right margin survives the
        // resize; setLayoutParams is what triggers the new layout.
        ViewGroup.LayoutParams lp = vImgLeft.getLayoutParams();
        lp.width = px;
        lp.height = px;
        vImgLeft.setLayoutParams(lp);
    }
}
