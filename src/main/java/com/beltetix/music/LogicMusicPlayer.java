/*
 * Plays one audio track at a time through a single shared NlMediaPlayer and reports its state on
 * the default EventBus as EventBase codes. play resets the player, points it at a local file or a
 * streamed address, and prepares asynchronously. The prepared listener then seeks to the stored
 * start offset, starts, and posts the playing code. Completion, the pause and stop overrides, and
 * errors post their own codes. The player's preparing flag is true only between prepareAsync and
 * the prepared callback, stop or reset.
 */
package com.beltetix.music;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;

import lib.frame.bean.EventBase;
import lib.frame.module.http.ServerAddress;
import org.greenrobot.eventbus.EventBus;

/**
 * The one ring player. Posts EventBase 1002 when playback starts, 1003 when it pauses, stops or
 * completes, 1004 when it fails.
 */
public class LogicMusicPlayer {
    private static final int EVENT_PLAYING = 1002;
    private static final int EVENT_STOPPED = 1003;
    private static final int EVENT_ERROR = 1004;

    /**
     * Created lazily by getInstance without locking; the Context argument is not used.
     */
    private static LogicMusicPlayer logicMusicPlayer;
    private NlMediaPlayer mPlayer;
    /**
     * Start offset in ms for the current play call, read by the prepared listener; for example
     * 15000 seeks to 15 s before starting, while 0 starts at the top.
     */
    private int mStartMs;

    private LogicMusicPlayer() {
        mPlayer = new NlMediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer.preparing = false;
                if (mStartMs > 0) {
                    mPlayer.seekTo(mStartMs);
                }
                mPlayer.start();
                post(EVENT_PLAYING);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                post(EVENT_STOPPED);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener does not
                // also fire and post the stopped code.
                mPlayer.reset();
                post(EVENT_ERROR);
                return true;
            }
        });
    }

    public static LogicMusicPlayer getInstance(Context mContext) {
        if (logicMusicPlayer == null) {
            logicMusicPlayer = new LogicMusicPlayer();
        }
        return logicMusicPlayer;
    }

    public NlMediaPlayer getNlMediaPlayer() {
        return mPlayer;
    }

    /**
     * Plays the local file when it exists, else streams the url, from startMs.
     */
    public void play(String songId, String url, String localPath, int startMs) {
        Player.musicId = songId;
        mStartMs = startMs;
        // reset returns the player to idle, which setDataSource requires, and clears the preparing
        // flag left by any earlier track.
        mPlayer.reset();
        try {
            if (localPath != null && new File(localPath).exists()) {
                mPlayer.setDataSource(localPath);
            } else {
                mPlayer.setDataSource(ServerAddress.of(url));
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            mPlayer.reset();
            post(EVENT_ERROR);
        }
    }

    private void post(int code) {
        EventBus.getDefault().post(new EventBase(code));
    }

    /**
     * MediaPlayer that also tells whether it is still preparing.
     */
    public class NlMediaPlayer extends MediaPlayer {
        private boolean preparing;

        public boolean isPreparing() {
            return preparing;
        }

        @Override
        public void prepareAsync() throws IllegalStateException {
            preparing = true;
            super.prepareAsync();
        }

        @Override
        public void pause() throws IllegalStateException {
            super.pause();
            post(EVENT_STOPPED);
        }

        @Override
        public void stop() throws IllegalStateException {
            preparing = false;
            super.stop();
            post(EVENT_STOPPED);
        }

        @Override
        public void reset() {
            preparing = false;
            super.reset();
        }
    }
}
