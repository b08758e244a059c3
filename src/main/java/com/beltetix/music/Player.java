package com.beltetix.music;

/**
 * Id of the song the player holds; "-1" when nothing plays.
 */
public class Player {
    /**
     * Static and unsynchronized; LogicMusicPlayer.play sets it before loading.
     */
    public static String musicId = "-1";
}
