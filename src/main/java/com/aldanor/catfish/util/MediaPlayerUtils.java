/*
 * Plays the reward sound through one shared MediaPlayer. It releases the previous player before
 * creating a new one, so at most one player is held at a time.
 */
package com.aldanor.catfish.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.aldanor.catfish.R;

/**
 * 奖励提示音
 */
public class MediaPlayerUtils {

    private static final MediaPlayerUtils INSTANCE = new MediaPlayerUtils();

    private MediaPlayer mMediaPlayer;

    public static MediaPlayerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 按手机情景模式提示：响铃模式下播放提示音，静音/震动模式不出声
     */
    public void modeIndicater(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager does not block playback; only a known ringer mode other than normal
        // does.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        recycleMeidePlayer();
        try {
            // Uses the application context so the player does not hold an activity; an exception
            // during create is treated the same as a null result.
            mMediaPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.reward_sound);
        } catch (Exception e) {
            mMediaPlayer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Once the player is released and set to null, calling this again does nothing.
     */
    public void recycleMeidePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
