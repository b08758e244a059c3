package wk.img.album.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.HashMap;

import wk.img.album.bean.PhotoUpImageBucket;
import wk.img.album.bean.PhotoUpImageItem;

/**
 * Reads the device's images off the main thread into one bucket per folder, plus "bucketAll"
 * holding every image (newest first), and hands them to the listener on the main thread. Each
 * getHelper() is a new helper, so every album opening reads the images anew.
 */
public class PhotoUpAlbumHelper {

    private static final String BUCKET_ALL = "bucketAll";

    private Context mContext;
    private OnPhotoUpAlbumHelperListener mListener;
    /**
     * Bound to the main looper, so the listener runs on the main thread whichever thread calls
     * execute.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static PhotoUpAlbumHelper getHelper() {
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        // The application context, so the reading thread holds no activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Starts the read; the listener may be set right after this call.
     */
    public void execute(boolean refresh) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, PhotoUpImageBucket> buckets = loadBuckets();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result is delivered, so one set after
                        // execute still gets it; if none is set by then, the result is dropped.
                        if (mListener != null) {
                            mListener.onPostExecute(buckets);
                        }
                    }
                });
            }
        }).start();
    }

    private HashMap<String, PhotoUpImageBucket> loadBuckets() {
        HashMap<String, PhotoUpImageBucket> buckets = new HashMap<>();
        PhotoUpImageBucket bucketAll = new PhotoUpImageBucket();
        // bucketAll is present even when there are no images or the query is refused.
        buckets.put(BUCKET_ALL, bucketAll);
        String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID};
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketId = cursor.getString(1);
                // Rows without a path go into no bucket at all.
                if (path == null) {
                    continue;
                }
                PhotoUpImageItem item = new PhotoUpImageItem(path);
                bucketAll.getImageList().add(item);
                // HashMap allows a null key, so images with no bucket id share one bucket under
                // null.
                PhotoUpImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new PhotoUpImageBucket();
                    buckets.put(bucketId, bucket);
                }
                bucket.getImageList().add(item);
            }
        } catch (SecurityException e) {
            // Without the permission to read images the album stays empty.
        } finally {
            // Closed on every path, the SecurityException one included.
            if (cursor != null) {
                cursor.close();
            }
        }
        return buckets;
    }

    public void setOnPhotoUpAlbumHelperListener(OnPhotoUpAlbumHelperListener listener) {
        this.mListener = listener;
    }

    public interface OnPhotoUpAlbumHelperListener {
        void onPostExecute(HashMap<String, PhotoUpImageBucket> mBucketList);
    }
}
