/*
 * Draws a grey full ring, a theme-coloured arc over it whose sweep is proportional to progress,
 * and the percentage text in the centre. setProgress clamps the value and asks for a redraw.
 * onDraw works out the geometry again from the current size on every pass.
 */
package com.beltetix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beltetix.R;

/**
 * Download progress: a ring filled clockwise from the top by progress (0 to 100), with the
 * percentage in the middle.
 */
public class DownCircleProgressBar extends View {

    private int progress;
    private Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    /**
     * Stroke width in pixels, fixed at 4 dp by initThis; for example, density 3 gives 12 px.
     */
    private float mRingWidth;

    public DownCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    private void initThis() {
        float density = getResources().getDisplayMetrics().density;
        mRingWidth = 4 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so taking off the whole width keeps the ring inside the
        // view. For example, a 200x300 px view at density 3 gives size 200 and radius 100 - 12 =
        // 88.
        float radius = size / 2f - mRingWidth;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mRingPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(getResources().getColor(R.color.theme_color));
        // -90 degrees starts the arc at twelve o'clock. The float 360f keeps the sweep exact:
        // progress 25 sweeps 90 degrees, and progress 33 sweeps 118.8.
        canvas.drawArc(mOval, -90, 360f * progress / 100, false, mRingPaint);

        // ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline down until the text is centred on cy.
        float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(progress + "%", cx, textY, mTextPaint);
    }
}
