/*
 * Plays short videos in a recycler view where only the row at firstPlayPosition is active. When
 * that row is bound with play true, it shows the cover and loads the cached file if one exists, or
 * the remote URL if not. Once prepared, it fades the cover, starts playback and loops on
 * completion; bound with play false, it pauses. The MediaPlayer from onPrepared is kept in the
 * shared mediaPlayer field, which the tap handler uses to pause and resume.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetix.R;
import com.beltetix.base.BaseRecyclerAdapter;
import com.beltetix.interfaces.AdapterItemClickListener;
import com.beltetix.model.ShortVideoInfo;
import com.beltetix.tools.Constants;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.RxFileTool;

import java.io.File;
import java.util.List;

public class PlayVideoAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<ShortVideoInfo> shortVideoInfos;
    /**
     * These are counter kinds for addVideoNumber. Only TYPE_ADD_PLAY is used in this class.
     */
    private final int TYPE_ADD_PLAY = 1;//播放
    private final int TYPE_ADD_SHARE = 2;//分享
    private final int TYPE_ADD_DOWNLOAD = 3;//下载
    /**
     * Index of the single row that may play. It defaults to the first row.
     */
    private int firstPlayPosition = 0;
    private boolean play = true;
    /**
     * Player of the most recently prepared video, shared across all rows. It stays null until the
     * first onPrepared.
     */
    public MediaPlayer mediaPlayer;

    public PlayVideoAdapter(Context context, List<ShortVideoInfo> shortVideoInfos) {
        this.context = context;
        this.shortVideoInfos = shortVideoInfos;
    }

    /**
     * Sets the index without refreshing. Use setPlayPosition when rows already on screen must
     * rebind.
     */
    public void setFirstPlayPosition(int firstPlayPosition) {
        this.firstPlayPosition = firstPlayPosition;
    }

    public void setPlayPosition(int firstPlayPosition) {
        // Rebinding only when the index changes avoids reloading the current video on a repeated
        // call. On a change, the new active row loads and starts its video.
        if (this.firstPlayPosition != firstPlayPosition) {
            this.firstPlayPosition = firstPlayPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the list given to the constructor, so that list must be modifiable. A null
     * argument is ignored, and no refresh happens here.
     */
    public void addData(List<ShortVideoInfo> shortVideoInfos) {
        if (shortVideoInfos != null) {
            this.shortVideoInfos.addAll(shortVideoInfos);

        }
    }
    /**
     * Only stores the flag. The change shows the next time the active row is bound, for example
     * after notifyDataSetChanged.
     */
    public void setPlay(boolean play) {
        this.play = play;
    }
    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_play_video_recycler, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        if (this.shortVideoInfos != null) {
            final ShortVideoInfo videoInfo = shortVideoInfos.get(position);
            Glide.with(context).load(videoInfo.getShowIcon()).into(viewHolder.ivShortVideoPlayImg);
            Log.e("video img", videoInfo.getName() + "  " + videoInfo.getShowIcon() + "video: video" + getVideoUrl(videoInfo));
            // There are three cases. The active row with play on starts playback, the active row
            // with play off pauses, and every other row gets only its cover image.
            if (position == this.firstPlayPosition && play) {

                System.out.println("onBindViewHolder if");
                // Sends a Umeng analytics event each time the active row is bound with play on.
                MobclickAgent.onEvent(context,"60007");
                // With no cover URL, the cover layer is hidden so the video area shows at once.
                if (TextUtils.isEmpty(videoInfo.getShowIcon())) {
                    viewHolder.rlShortVideoPlayImg.setVisibility(View.GONE);
                } else {
                    viewHolder.rlShortVideoPlayImg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(videoInfo.getShowIcon()).into(viewHolder.ivShortVideoPlayImg);
                }
                // A cached file at the getVideoUrl path is played in preference to streaming
                // videoInfo.getVideoUrl().
                if (RxFileTool.isFileExists(getVideoUrl(videoInfo))) {
                    viewHolder.vvShortVideoPlay.setVideoPath(getVideoUrl(videoInfo));
                } else {
                    viewHolder.vvShortVideoPlay.setVideoPath(videoInfo.getVideoUrl());
                }
                viewHolder.vvShortVideoPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        PlayVideoAdapter.this.mediaPlayer = mediaPlayer;
                        // Fades the cover from opaque to clear over 1.5 s while playback starts.
                        // fillAfter keeps it clear once the fade ends.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                        alphaAnimation.setDuration(1500);
                        alphaAnimation.setFillAfter(true);
                        viewHolder.rlShortVideoPlayImg.startAnimation(alphaAnimation);
                        viewHolder.rlShortVideoPlayImg.setVisibility(View.GONE);
                        viewHolder.ivShortVideoPlayPause.setVisibility(View.GONE);
                        // Marks the holder as playing, so taps toggle pause only after this video
                        // has been prepared.
                        viewHolder.isPlay = true;
                        viewHolder.vvShortVideoPlay.start();
                        addVideoNumber(TYPE_ADD_PLAY, videoInfo);
                    }
                });
                viewHolder.vvShortVideoPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Restarting on completion makes the active video loop.
                        viewHolder.vvShortVideoPlay.start();
                    }
                });
                viewHolder.vvShortVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("控制板播放");
                        // Uses the shared player, which belongs to the last prepared video. Before
                        // any prepare, both checks fail and the tap does nothing.
                        if (mediaPlayer != null && viewHolder.isPlay) {
                            if (viewHolder.vvShortVideoPlay.isPlaying()) {
                                viewHolder.ivShortVideoPlayPause.setVisibility(View.VISIBLE);
                                mediaPlayer.pause();

                            } else {
                                viewHolder.ivShortVideoPlayPause.setVisibility(View.GONE);
                                mediaPlayer.start();
                            }
                        }
                    }
                });
            } else if (position == this.firstPlayPosition && !play) {
                System.out.println(" onBindViewHolder else if");
                // With play off, both the view and the shared mediaPlayer are paused if they are
                // playing.
                if (viewHolder.vvShortVideoPlay.isPlaying()) {
                    viewHolder.vvShortVideoPlay.pause();
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else {
                System.out.println(" onBindViewHolder else" + firstPlayPosition + "" + position + "" + play);
            }
        }
    }

    /**
     * 视频次数
     *
     * @param videoInfo
     */
    private void addVideoNumber(int addType, ShortVideoInfo videoInfo) {
    }

    public String getVideoUrl(ShortVideoInfo model) {
        // For example, a model named clip gives <videoCachePath>/clip.mp4. A null model gives an
        // empty string.
        String url = "";
        if (model != null) {
            url = Constants.videoCachePath + File.separator + model.getName() + ".mp4";
        }
        return url;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView never reuses a
        // holder across positions. Each holder keeps the listeners and video set for its own row.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, matching the null check in onBindViewHolder.
        return shortVideoInfos == null ? 0 : shortVideoInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vvShortVideoPlay)
        public VideoView vvShortVideoPlay;
        @BindView(R.id.rlShortVideoPlayImg)
        RelativeLayout rlShortVideoPlayImg;
        @BindView(R.id.ivShortVideoPlayImg)
        ImageView ivShortVideoPlayImg;
        @BindView(R.id.ivShortVideoPlayPause)
        ImageView ivShortVideoPlayPause;
        /**
         * False until onPrepared fires for this holder's video.
         */
        boolean isPlay;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through PlayVideoAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
            isPlay = false;
        }
    }
}
