/*
 * Loads images through Glide after passing each address through ServerAddress. The round variants
 * center-crop to the target first, then RoundTransform cuts a centered circle or rounds the
 * corners and strokes an optional border inside the edge. One shared instance serves the process.
 */
package lib.frame.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import lib.frame.module.http.ServerAddress;

/**
 * Shows an image from a URL or a file path in an ImageView: plain, round or round-cornered.
 */
public class LogicImgShow {
    private static LogicImgShow logicImgShow;
    private Context mContext;

    /**
     * Keeping the application context, not the caller's, means the shared instance never holds a
     * page.
     */
    private LogicImgShow(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LogicImgShow getInstance(Context context) {
        if (logicImgShow == null)
            logicImgShow = new LogicImgShow(context);
        return logicImgShow;
    }

    public void showImage(String url, ImageView imageView) {
        Glide.with(mContext).load(ServerAddress.of(url)).crossFade().into(imageView);
    }

    public void showRoundImage(String url, ImageView imageView) {
        showRoundImage(url, 0, Color.WHITE, imageView);
    }

    public void showRoundImage(String url, int borderWidth, int borderColor, ImageView imageView) {
        Glide.with(mContext).load(ServerAddress.of(url))
                .transform(new CenterCrop(mContext), new RoundTransform(mContext, -1, borderWidth, borderColor))
                .into(imageView);
    }

    public void showRoundCornerImage(String url, int cornerPx, int borderWidth, ImageView imageView) {
        // Corners always get a white border color here; borderWidth 0 draws none.
        Glide.with(mContext).load(ServerAddress.of(url))
                .transform(new CenterCrop(mContext), new RoundTransform(mContext, cornerPx, borderWidth, Color.WHITE))
                .into(imageView);
    }

    /**
     * Cuts the bitmap to a circle (corner -1) or to rounded corners, with an optional border.
     */
    private static class RoundTransform extends BitmapTransformation {
        private int corner;
        private int borderWidth;
        private int borderColor;

        RoundTransform(Context context, int corner, int borderWidth, int borderColor) {
            super(context);
            this.corner = corner;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            RectF rect;
            float radius;
            // Circle case: the largest centered square, e.g. 200x100 gives size 100, rect
            // (50,0)-(150,100) and radius 50, so the result is 100x100.
            if (corner < 0) {
                int size = Math.min(w, h);
                rect = new RectF((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
                radius = size / 2f;
            } else {
                rect = new RectF(0, 0, w, h);
                radius = corner;
            }
            // Reuses a pooled bitmap of the output size when one exists, else allocates one.
            Bitmap result = pool.get((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            // Shifts drawing so rect's top-left lands at the result's origin; without it the
            // circle would be drawn off-center in the smaller bitmap.
            canvas.translate(-rect.left, -rect.top);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels in place, so drawing the rounded rect copies
            // just the part inside its outline.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // A stroke straddles its path, so insetting by half the width keeps it inside the
                // image; width 4 gives an inset of 2 and a radius 2 smaller.
                float half = borderWidth / 2f;
                RectF borderRect = new RectF(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half);
                canvas.drawRoundRect(borderRect, radius - half, radius - half, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide caches results by this id, so it includes every setting that changes the
            // output.
            return "RoundTransform" + corner + "_" + borderWidth + "_" + borderColor;
        }
    }
}
