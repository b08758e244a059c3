/*
 * Contract between a video player and its on-screen controls: the player pushes state and times
 * through the show and set methods, and the overlay reports seeks, play/pause, replay and
 * visibility changes back through Listener.
 */
package com.beltetix.player.ui;

import android.view.View;

public interface ControllerOverlay {

    interface Listener {
        void onSeekStart();
        void onSeekMove(int time);
        void onSeekEnd(int time, int trimStartTime, int trimEndTime);

        void onPlayPause();

        void onReplay();

        void onHidden();

        void onShown();
    }

    void setListener(Listener listener);

    View getView();

    void showPlaying();

    void showPaused();

    void showEnded();

    void showLoading();

    void showErrorMessage(String message);

    public void setCanReplay(boolean canReplay);

    void setTimes(
            int currentTime, int totalTime, int trimStartTime, int trimEndTime);

    void show();
}
