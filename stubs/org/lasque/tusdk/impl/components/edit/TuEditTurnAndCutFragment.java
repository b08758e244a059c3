// Stand-in for the TuSDK camera SDK: the turn-and-cut editor, which crops its image to the cut size.
package org.lasque.tusdk.impl.components.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.IOException;

/**
 * present cuts the centre of the image to the cut size's proportions, scales it to the cut size,
 * writes it as a JPEG in the cache folder and hands its path to the delegate: first the async
 * callback, then, when that returns false, the edited callback.
 */
public class TuEditTurnAndCutFragment extends TuFragment {

    private TuSdkSize mCutSize;
    private ImageSqlInfo mImageSqlInfo;
    private TuEditTurnAndCutFragmentDelegate mDelegate;

    TuEditTurnAndCutFragment(TuSdkSize cutSize) {
        mCutSize = cutSize;
    }

    public void setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        mImageSqlInfo = imageSqlInfo;
    }

    public void setDelegate(TuEditTurnAndCutFragmentDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void present(Activity activity) {
        Bitmap source = BitmapFactory.decodeFile(mImageSqlInfo.path);
        if (source == null) {
            mDelegate.onComponentError(this, null, new Error("cannot read image " + mImageSqlInfo.path));
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The largest centred part of the image with the cut size's proportions.
        if ((long) width * mCutSize.height > (long) height * mCutSize.width) {
            width = (int) ((long) height * mCutSize.width / mCutSize.height);
        } else {
            height = (int) ((long) width * mCutSize.height / mCutSize.width);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
        Bitmap scaled = Bitmap.createScaledBitmap(cut, mCutSize.width, mCutSize.height, true);
        TuSdkResult result;
        try {
            result = saveResult(activity, scaled, "cut_");
        } catch (IOException e) {
            mDelegate.onComponentError(this, null, new Error(e));
            return;
        }
        if (!mDelegate.onTuEditTurnAndCutFragmentEditedAsync(this, result)) {
            mDelegate.onTuEditTurnAndCutFragmentEdited(this, result);
        }
    }

    public interface TuEditTurnAndCutFragmentDelegate {

        void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }
}
