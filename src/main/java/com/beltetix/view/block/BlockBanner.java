/*
 * A ViewPager, built in code, shows one ItemBanner page for each BannerInfo in mList.
 * setBannerList swaps the list and rebuilds the pages. startTurning and stopTurning control a
 * Runnable on a main-looper handler that moves one page forward each period and posts itself
 * again. Only stopTurning removes the pending Runnable, so turning goes on until it is called.
 */
package com.beltetix.view.block;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetix.bean.BannerInfo;
import com.beltetix.view.item.ItemBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Home banner: a ViewPager of ItemBanner pages that turns to the next page every few seconds
 * while turning is on, wrapping from the last page to the first.
 */
public class BlockBanner extends FrameLayout {

    private ViewPager vViewPager;
    /**
     * Never null, because setBannerList swaps a null list for an empty one; that lets getCount and
     * turnRunnable call size() without a check.
     */
    private List<BannerInfo> mList = new ArrayList<>();
    /**
     * Milliseconds between turns, taken from the last startTurning call.
     */
    private long turningTime;
    private boolean isTurning;
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 page nothing moves, but the Runnable still posts itself again while
            // turning is on. With 3 pages on item 2, (2 + 1) % 3 = 0, so the pager scrolls back to
            // the first page.
            if (isTurning && mList.size() > 1) {
                vViewPager.setCurrentItem((vViewPager.getCurrentItem() + 1) % mList.size(), true);
            }
            // The flag is checked again, so a stopTurning that ran before this point ends the
            // chain.
            if (isTurning) {
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public BlockBanner(Context context) {
        super(context);
        vViewPager = new ViewPager(context);
        vViewPager.setAdapter(new BannerAdapter());
        addView(vViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getViewPager() {
        return vViewPager;
    }

    /**
     * The caller's list is kept by reference, not copied.
     */
    public void setBannerList(List<BannerInfo> list) {
        this.mList = list == null ? new ArrayList<BannerInfo>() : list;
        vViewPager.getAdapter().notifyDataSetChanged();
    }

    public void startTurning(long ms) {
        this.turningTime = ms;
        // Removing any pending Runnable first means repeated calls never stack two chains, and the
        // new period starts with a fresh full delay.
        handler.removeCallbacks(turnRunnable);
        isTurning = true;
        // The first turn comes after ms, not at once.
        handler.postDelayed(turnRunnable, ms);
    }

    public void stopTurning() {
        // Clearing the flag as well as the callback also stops a Runnable that is already running
        // from posting itself again.
        isTurning = false;
        handler.removeCallbacks(turnRunnable);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ItemBanner; createView has to come before UpdateUI fills it for
            // this position.
            ItemBanner holder = new ItemBanner();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mList.get(position));
            container.addView(view);
            // The page view itself is returned as the key, which isViewFromObject compares by
            // identity and destroyItem removes.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are made again when the list changes.
            return POSITION_NONE;
        }
    }
}
