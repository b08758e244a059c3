/*
 * Leaves the pull-down at the top to SwipeRefreshLayout and forwards it as TOP through an inner
 * listener set once in the constructor. BOTTOM is detected separately in dispatchTouchEvent: it
 * records the down Y and, on release, reports BOTTOM when the finger moved up more than 64 dp
 * while the content cannot scroll further down. Every event still goes on to the base class, so
 * normal scrolling and the top pull keep working.
 */
package lib.frame.view.swipeRefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pull-to-refresh container of one child. A pull down at the top shows the spinner and reports
 * TOP; a pull up at the bottom reports BOTTOM without a spinner.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener mListener;
    private float mDownY;
    private int mPullDistance;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 64 dp in pixels; at density 3 this is 192 px.
        mPullDistance = (int) (64 * getResources().getDisplayMetrics().density);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    /**
     * Takes this class's own listener type, which receives both directions, not the base class's
     * listener.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null && isEnabled() && !isRefreshing()
                        && mDownY - ev.getY() > mPullDistance && !canChildScrollDown()) {
                    mListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canChildScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The spinner is the layout's own ImageView; the content is the other child.
            if (!(child instanceof ImageView)) {
                // A positive direction means down, so false means the content already shows its
                // end.
                return ViewCompat.canScrollVertically(child, 1);
            }
        }
        // With no content child the check reports no scrolling, so only the distance decides.
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
