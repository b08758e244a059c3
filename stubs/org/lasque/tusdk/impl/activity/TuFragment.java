// Stand-in for the TuSDK camera SDK: the base of its components, run at once by TuSdkHelperComponent.
package org.lasque.tusdk.impl.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A component has no screen here: present does its work straight away and reports to the delegate,
 * so there is no hub or activity left to dismiss.
 */
public abstract class TuFragment {

    public abstract void present(Activity activity);

    public void hubDismissRightNow() {
    }

    public void dismissActivity() {
    }

    public void dismissActivityWithAnim() {
    }

    /**
     * Writes the bitmap as a JPEG in the cache folder and returns a result holding its path.
     */
    protected TuSdkResult saveResult(Activity activity, Bitmap bitmap, String prefix) throws IOException {
        File file = new File(activity.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = new ImageSqlInfo();
        result.imageSqlInfo.path = file.getPath();
        return result;
    }
}
