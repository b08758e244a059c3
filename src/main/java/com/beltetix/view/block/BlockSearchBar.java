/*
 * A search bar laid over a banner header whose background fades in as the list scrolls and which
 * opens SearchActivity when tapped. initThis inflates the layout, pads it below the status bar and
 * sizes the background to the bar height. The hosting screen must call setvBlockBanner and then
 * report each scroll through setScrollPosition, which cross-fades the bar background against the
 * banner.
 */
package com.beltetix.view.block;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.page.activity.search.SearchActivity;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;

public class BlockSearchBar extends RelativeLayout implements View.OnClickListener {

    @BindView(id = R.id.block_search_bar_bg)
    private View vBar;
    @BindView(id = R.id.block_search_bar)
    private FrameLayout vBody;

    private Animation alphaIn;
    private Animation alphaOut;
    private BlockBanner vBlockBanner;
    /**
     * Action bar height in pixels, plus the status bar height on KitKat and later.
     */
    private int barHeight;

    /**
     * Read from the banner on first use; while it is 0 the read is retried on every call.
     */
    private int headerHeight;

    private int scrollPosition;

    private App mApp;
    private Context mContext;

    /**
     * Example with headerHeight 600 and barHeight 200: below 400 the bar is hidden and the banner
     * opaque; at 500 the alpha is (500-600+200)/200 = 0.5 for the bar and 0.5 for the banner; from
     * 600 the bar is opaque. When the first visible item is not the header, the bar is fully
     * shown.
     */
    public void setScrollPosition(int scrollPosition, int firstVisibleItem) {
        this.scrollPosition = scrollPosition;
        // Without a banner set, scrolling changes nothing.
        if (vBlockBanner != null) {
            if (headerHeight == 0) {
                this.headerHeight = vBlockBanner.getHeight();
            }
            if (firstVisibleItem == 0) {
                // Returns before touching the banner, so its alpha keeps the last value set below.
                if (this.scrollPosition >= headerHeight) {
                    vBar.setAlpha(1.0f);
                    vBar.setVisibility(VISIBLE);
                    return;
                }
                if (this.scrollPosition < headerHeight - barHeight) {
                    vBar.setVisibility(INVISIBLE);
                    vBlockBanner.setAlpha(1.0f);
                } else if (this.scrollPosition >= headerHeight - barHeight && this.scrollPosition <= headerHeight) {
                    vBar.setVisibility(VISIBLE);
                    float alpha = (float) (this.scrollPosition - headerHeight + barHeight) / barHeight;
                    vBar.setAlpha(alpha);
                    vBlockBanner.setAlpha(1f - alpha);
                }
            } else {
                vBar.setAlpha(1.0f);
                vBar.setVisibility(VISIBLE);
            }
        }
    }

    public void setvBlockBanner(BlockBanner vBlockBanner) {
        this.vBlockBanner = vBlockBanner;
    }

    private void initThis() {
        mApp = (App) mContext.getApplicationContext();
        LayoutInflater.from(mContext).inflate(R.layout.block_search_bar, this);
        AnnotateUtil.initBindWidget(this);
        vBody.setPadding(0, UIHelper.statusBarH, 0, 0);
        barHeight = mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_h);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            barHeight += UIHelper.statusBarH;
        }
        UIHelper.setView(vBar, LayoutParams.MATCH_PARENT, barHeight);

        alphaIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        alphaOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);

        this.setOnClickListener(this);
    }

    public BlockSearchBar(Context context) {
        super(context);
        this.mContext = context;
        initThis();
    }

    public BlockSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initThis();
    }

    public BlockSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initThis();
    }

    @Override
    public void onClick(View v) {
        mApp.goToActivity(SearchActivity.class);
    }
}
