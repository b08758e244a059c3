/*
 * Saves video ring file paths in shared preferences, under a key for one phone number or under a
 * default key. It shows or closes VideoRingWindow with the stored path. A static flag links the
 * two steps, so a close only acts after a show that found a path. All members are static and
 * shared by every caller.
 */
package com.beltetix.handle;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.beltetix.model.ShortVideoInfo;
import com.beltetix.page.dialog.VideoRingWindow;
import com.beltetix.tools.SharePerFManager;
import com.beltetix.tools.ValueUtil;

public class VideoRingHandler {

    private static final String TAG = VideoRingHandler.class.getName();


    /**
     * Set only when a window was actually shown; closeVideoRing clears it.
     */
    private static boolean is_showVideoRing=false;

    /* 显示视屏铃声
     * @param context
     */
    public static void showVideoRing(Context context,String phone)
    {
        // Lookup order: the key "video_ring_path" plus the cleaned phone first, then the default
        // path when the phone is empty or has no entry. When both are empty, nothing is shown.
        String path = "";
        if(!ValueUtil.StringEmpty(phone))//指定手机号的视频铃声
            path = SharePerFManager.getString("video_ring_path"+ValueUtil.clearEmpty(phone));
        if(ValueUtil.StringEmpty(path))//没有指定手机号的视频铃声，取默认
            path = SharePerFManager.getString("video_ring_default_path");

        if(!ValueUtil.StringEmpty(path)){
            is_showVideoRing = true;
            Log.e(TAG, "showVideoRing: 显示的视频路径是："+path+phone);
            VideoRingWindow.getInstance(context).show(path,phone);
        }
    }

    /**
     * 关闭视屏铃声
     */
    public static void closeVideoRing(final Context context)
    {
        if(is_showVideoRing){
            // The close runs 300 ms later on a Handler tied to the calling thread's Looper. The
            // flag is cleared at once, so a second call within that delay posts nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoRingWindow.getInstance(context).close();
                }
            },300);
            is_showVideoRing = false;
        }
    }

    /**
     * 设置视频铃声
     */
    public static void setVideoRing(String phone, String path)
    {
        // An empty phone sets the default path, which showVideoRing uses for any number without
        // its own entry.
        if(ValueUtil.StringEmpty(phone)){
            SharePerFManager.putString("video_ring_default_path",path);
            Log.i(TAG, "setVideoRing:默认全部 设置视频铃声的路径"+path);
        }else{
            // Per-number keys use the phone after clearEmpty, as showVideoRing looks them up.
            SharePerFManager.putString("video_ring_path"+ValueUtil.clearEmpty(phone),path);
            Log.i(TAG, "setVideoRing:指定手机号 设置视频铃声的路径"+path);
        }
    }

    /**
     * Public and static, shared by every caller; this class itself neither reads nor writes it.
     */
    public static ShortVideoInfo currentShortVideoInfo;	// 视频铃声夹短视频缓存

}
