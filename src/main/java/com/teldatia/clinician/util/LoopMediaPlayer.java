package com.teldatia.clinician.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a raw sound over and over, e.g. the ring tone while a call is waiting to be answered.
 * When the sound cannot be opened (MediaPlayer.create gives null) it stays silent.
 */
public class LoopMediaPlayer {

    private MediaPlayer mMediaPlayer;

    private LoopMediaPlayer(MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public static LoopMediaPlayer create(Context context, int resId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
        }
        return new LoopMediaPlayer(mediaPlayer);
    }

    public void start() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /**
     * Stops the sound and rewinds it, so a later start() plays it from the beginning. Stopping a
     * sound that is not playing does nothing.
     */
    public void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
        }
    }

    /**
     * Frees the player; the sound cannot be started again.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
