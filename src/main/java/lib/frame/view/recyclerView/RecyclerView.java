/*
 * Extends the support RecyclerView with a vertical linear layout set in the constructor, a scroll
 * listener that drives loadMore, and replaceable grid-space and divider decorations. onScrolled
 * marks any downward movement in isScrollDown; the idle state checks it against the last visible
 * position and then clears it. The position helpers work for linear and grid managers, since
 * GridLayoutManager extends LinearLayoutManager, and for staggered grids; any other manager gives
 * NO_POSITION.
 */
package lib.frame.view.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's list: a vertical list unless initList asks for a grid. It calls loadMore when a scroll
 * down stops at the last rows.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    private OnRecyclerViewListener mListener;
    private ItemDecoration mGridSpace;
    private ItemDecoration mDivider;
    /**
     * Set by a downward scroll and cleared each time scrolling settles.
     */
    private boolean isScrollDown;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    private void initThis() {
        // The default manager, which initList replaces.
        setLayoutManager(new LinearLayoutManager(getContext()));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                // Upward or sideways moves leave the flag as it is, so a drag that goes down and
                // then back up still counts.
                if (dy > 0) {
                    isScrollDown = true;
                }
            }

            @Override
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                // One call per scroll down that stops within the last two rows.
                if (isScrollDown && mListener != null && getAdapter() != null
                        && getLastVisiblePosition() >= getAdapter().getItemCount() - 2) {
                    // With 20 items the test is last visible position ≥ 18, so having row 18 or 19
                    // on screen triggers it; an empty adapter gives ≥ -2, which NO_POSITION (-1)
                    // also meets.
                    mListener.loadMore();
                }
                // Cleared even when nothing was loaded, so the next call needs a fresh downward
                // scroll.
                isScrollDown = false;
            }
        });
    }

    /**
     * Shows the list as a grid of the given number of columns.
     */
    public void initList(int columns) {
        // A GridLayoutManager built this way scrolls vertically like the default list.
        setLayoutManager(new GridLayoutManager(getContext(), columns));
    }

    /**
     * Leaves space px between the cells of a grid; with includeEdge also around it.
     */
    public void setGridSpace(final int space, final boolean includeEdge) {
        // Only one spacing decoration is kept, so a second call replaces it rather than adding
        // another.
        if (mGridSpace != null) {
            removeItemDecoration(mGridSpace);
        }
        mGridSpace = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                int spanCount = 1;
                LayoutManager lm = parent.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) lm).getSpanCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                }
                // The column count here assumes every item fills exactly one span.
                int column = position % spanCount;
                if (includeEdge) {
                    // With space 30 and 3 columns the columns get left/right 30/10, 20/20 and
                    // 10/30: outer edges 30, each gap 10+20 = 30, and every cell gives up the same
                    // 40.
                    outRect.left = space - column * space / spanCount;
                    outRect.right = (column + 1) * space / spanCount;
                    // Only the first row gets top space while every row gets bottom space, so rows
                    // end up space apart.
                    if (position < spanCount) {
                        outRect.top = space;
                    }
                    outRect.bottom = space;
                } else {
                    // The same 30 and 3 columns give 0/20, 10/10 and 20/0: no outer edge, gaps of
                    // 30, and every cell gives up 20.
                    outRect.left = column * space / spanCount;
                    outRect.right = space - (column + 1) * space / spanCount;
                    // Rows after the first get top space only, so no space lies above the first
                    // row or below the last.
                    if (position >= spanCount) {
                        outRect.top = space;
                    }
                }
            }
        };
        addItemDecoration(mGridSpace);
    }

    /**
     * Draws a line of the given colour and height px between the rows.
     */
    public void setDivider(int color, final int height) {
        // Replaces any earlier divider, as setGridSpace does with its spacing.
        if (mDivider != null) {
            removeItemDecoration(mDivider);
        }
        final Paint paint = new Paint();
        paint.setColor(color);
        mDivider = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
                // Reserves the gap under every row except the last, judged by the adapter's
                // current item count.
                if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
                    outRect.bottom = height;
                }
            }

            @Override
            public void onDraw(Canvas c, android.support.v7.widget.RecyclerView parent, State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // The last row has no gap under it, so nothing is drawn there.
                    if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                        continue;
                    }
                    // The line starts below the row's bottom margin and fills the gap made in
                    // getItemOffsets; drawn in onDraw, it lies beneath the rows.
                    int top = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                    c.drawRect(left, top, right, top + height, paint);
                }
            }
        };
        addItemDecoration(mDivider);
    }

    /**
     * How far the list has scrolled past the top of its first visible row, counting the rows above
     * it by that row's height.
     */
    public int getScollYDistance() {
        int position = getFirstVisiblaPosition();
        if (position < 0) {
            return 0;
        }
        View firstView = getLayoutManager().findViewByPosition(position);
        // findViewByPosition returns null when that row is not laid out.
        if (firstView == null) {
            return 0;
        }
        // Example: first visible row 5 of height 200 with top at -50 gives 5*200+50 = 1050; the
        // figure is exact only when every row above has that same height.
        return position * firstView.getHeight() - firstView.getTop();
    }

    public int getFirstVisiblaPosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one first position per span; the smallest real one is taken
            // and NO_POSITION entries are skipped.
            int[] positions = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int min = NO_POSITION;
            for (int p : positions) {
                if (p != NO_POSITION && (min == NO_POSITION || p < min)) {
                    min = p;
                }
            }
            return min;
        }
        return NO_POSITION;
    }

    private int getLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int max = NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                // NO_POSITION is -1, below any real position, so max picks the highest visible one
                // and stays -1 only when every span reports none.
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerViewListener {
        void loadMore();
    }
}
