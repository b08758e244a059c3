/*
 * Gives every RecyclerView item the same spacing on each side, taken from dp values that are
 * converted to pixels once at construction.
 */
package com.beltetix.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetix.tools.DisplayUtil;

//自定义间隔类
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int mLeftSpace;
    private int mRightSpace;
    private int mTopSpace;
    private int mBottomSpace;

    /**
     * Uses one value for all four sides; context is stored only by this constructor.
     */
    public SpaceItemDecoration(Context context, int space) {
        this(context, space, space, space, space);
        this.context = context;
    }

    public SpaceItemDecoration(Context context, int left, int top, int right, int bottom) {
        // With a null context no conversion happens and every offset stays 0.
        if (context != null) {
            this.mLeftSpace = DisplayUtil.dp2px(context, left);
            this.mTopSpace = DisplayUtil.dp2px(context, top);
            this.mRightSpace = DisplayUtil.dp2px(context, right);
            this.mBottomSpace = DisplayUtil.dp2px(context, bottom);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call runs first so the four assignments below replace whatever it set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mTopSpace;
        outRect.left = mLeftSpace;
        outRect.right = mRightSpace;
        outRect.bottom = mBottomSpace;
    }
}
