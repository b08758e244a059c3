// Stand-in for the TuSDK camera SDK: a camera with no camera, which "takes" a plain placeholder photo.
package org.lasque.tusdk.impl.components.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.IOException;

/**
 * present writes a solid grey JPEG in the cache folder and hands its path to the delegate: first
 * the async callback, then, when that returns false, the captured callback.
 */
public class TuCameraFragment extends TuFragment {

    private static final int PHOTO_SIZE = 640;

    private TuCameraFragmentDelegate mDelegate;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void present(Activity activity) {
        Bitmap photo = Bitmap.createBitmap(PHOTO_SIZE, PHOTO_SIZE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        TuSdkResult result;
        try {
            result = saveResult(activity, photo, "camera_");
        } catch (IOException e) {
            mDelegate.onComponentError(this, null, new Error(e));
            return;
        } finally {
            photo.recycle();
        }
        if (!mDelegate.onTuCameraFragmentCapturedAsync(this, result)) {
            mDelegate.onTuCameraFragmentCaptured(this, result);
        }
    }

    public interface TuCameraFragmentDelegate {

        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onTuAlbumDemand(TuCameraFragment fragment);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }
}
