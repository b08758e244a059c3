/*
 * Plays a preview of a video ring and, on confirm, downloads it and registers it as the ring for
 * the chosen call type. initData reads the video and call type, labels the type, and plays from
 * the local file at ValueUtil.getVideoUrl when it exists, else from the streamed address; the
 * completion listener restarts it so it loops. Confirm opens a DownloadDialog. Only a successful
 * download passes that same local path to VideoRingHandler.setVideoRing, with the user's number
 * for outgoing calls or an empty number for incoming ones, and then closes the page.
 */
package com.beltetix.page.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.handle.VideoRingHandler;
import com.beltetix.model.ShortVideoInfo;
import com.beltetix.page.dialog.DownloadDialog;
import com.beltetix.tools.Constants;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;
import com.beltetix.view.widget.WgActionBar;

import java.io.File;

import lib.frame.module.http.ServerAddress;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

/**
 * Preview of a video as it shows on the call screen (extras "videoInfo", "callType" 1 incoming /
 * 2 outgoing). Confirm downloads it and keeps it as that call type's video ring: incoming as the
 * default ring, outgoing under the user's own number.
 */
public class VideoSetRingPreviewActivity extends BaseActivity {

    @BindView(id = R.id.a_video_set_ring_preview_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_video_set_ring_preview_video)
    private VideoView vVideo;

    @BindView(id = R.id.a_video_set_ring_preview_type)
    private TextView vType;

    @BindView(id = R.id.a_video_set_ring_preview_confirm, click = true)
    private TextView vConfirm;

    private ShortVideoInfo videoInfo;
    private int callType;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_video_set_ring_preview;
    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
        vActionBar.setTitle("视频铃声预览");
    }

    @Override
    protected void initData() {
        super.initData();
        videoInfo = getIntent().getParcelableExtra("videoInfo");
        // Defaults to CALL_FROM; every value other than CALL_TO is treated as incoming, both in
        // the label here and in the confirm handler.
        callType = getIntent().getIntExtra(Constants.CALL_TYPE, Constants.CALL_FROM);
        vType.setText(callType == Constants.CALL_TO ? "去电视频铃声" : "来电视频铃声");
        // The same path is handed to setVideoRing after a download, so the ring and this preview
        // share one file location.
        String cachePath = ValueUtil.getVideoUrl(videoInfo);
        if (new File(cachePath).exists()) {
            vVideo.setVideoPath(cachePath);
        } else {
            vVideo.setVideoPath(ServerAddress.of(videoInfo.getVideoUrl()));
        }
        vVideo.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                if (index == 1) {
                    finishPage();
                }
            }
        });
        vVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the preview loop until the page is left.
                vVideo.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.a_video_set_ring_preview_confirm) {
            DownloadDialog downloadDialog = new DownloadDialog(this);
            downloadDialog.setOnDownloadCompleteListener(new DownloadDialog.DownloadComplete() {
                @Override
                public void complete(boolean isSuccess) {
                    // A failed download leaves the page open with nothing saved, so the user can
                    // confirm again.
                    if (isSuccess) {
                        String phone = callType == Constants.CALL_TO ? UserManager.getPhone() : "";
                        VideoRingHandler.setVideoRing(phone, ValueUtil.getVideoUrl(videoInfo));
                        DisplayToast(callType == Constants.CALL_TO ? "已设为去电视频铃声" : "已设为来电视频铃声");
                        finishPage();
                    }
                }
            });
            downloadDialog.show();
            downloadDialog.setUrl(videoInfo.getVideoUrl(), videoInfo.getName(), 2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused here and restarted in onResume so the preview does not play while the page is
        // hidden.
        vVideo.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vVideo.start();
    }
}
