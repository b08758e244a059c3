/*
 * Plays a video full screen with the system media controls. The address is the launching intent's
 * data URI, passed through ServerAddress.of, and the page closes itself when playback ends. It
 * depends on the base class order: setRootView picks the layout, the @BindView field is filled,
 * then initView, initData and initListener run.
 */
package com.beltetix.player.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;

import lib.frame.module.http.ServerAddress;
import lib.frame.module.ui.BindView;

/**
 * Plays the video of the intent's data full screen; back or the end of the video closes it.
 */
public class MovieActivity extends BaseActivity {

    @BindView(id = R.id.a_movie_video)
    private VideoView vVideo;

    @Override
    protected void setRootView() {
        super.setRootView();
        // The flag is set here because the base onCreate calls setContentView only after
        // setRootView returns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootViewId = R.layout.a_movie;
    }

    @Override
    protected void initView() {
        super.initView();
        vVideo.setMediaController(new MediaController(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry data: with none, getData() is null and toString() throws.
        vVideo.setVideoURI(Uri.parse(ServerAddress.of(getIntent().getData().toString())));
        vVideo.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // When the video completes, finishPage (which calls finish) closes the page.
        vVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finishPage();
            }
        });
    }
}
