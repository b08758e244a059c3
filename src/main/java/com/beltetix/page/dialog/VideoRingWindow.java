/*
 * Shows the video ring in a full-screen overlay window with the given number, and removes it on
 * close(). One static instance is built from the application context, and it holds at most one
 * window. show first closes any previous window, then inflates the layout, sets the number, starts
 * the looping video and adds the view to the WindowManager.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltetix.R;

/**
 * Window over other apps that loops the video ring while a call rings, until close() removes it.
 */
public class VideoRingWindow {

    private static VideoRingWindow instance;

    private Context mContext;
    private WindowManager mWindowManager;
    private View vRoot;
    private VideoView vVideo;

    private VideoRingWindow(Context context) {
        // Keeps the application context so the shared instance does not hold on to an activity.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public static VideoRingWindow getInstance(Context context) {
        if (instance == null) {
            instance = new VideoRingWindow(context);
        }
        return instance;
    }

    public void show(String videoPath, String phone) {
        close();
        vRoot = LayoutInflater.from(mContext).inflate(R.layout.window_video_ring, null);
        // The listener restarts this local view rather than vVideo, which close or a later show
        // may null or replace.
        final VideoView video = vRoot.findViewById(R.id.window_video_ring_video);
        vVideo = video;
        TextView vPhone = vRoot.findViewById(R.id.window_video_ring_phone);
        vPhone.setText(phone);
        vVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                video.start();
            }
        });
        vVideo.setVideoPath(videoPath);
        vVideo.start();
        // Not focusable or touchable, so the call screen below still takes the answer and hang-up taps.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(vRoot, lp);
    }

    public void close() {
        if (vRoot != null) {
            // Playback is stopped before the view is removed. When no window is shown, close does
            // nothing, so show can call it first unconditionally.
            vVideo.stopPlayback();
            mWindowManager.removeView(vRoot);
            vRoot = null;
            vVideo = null;
        }
    }
}
