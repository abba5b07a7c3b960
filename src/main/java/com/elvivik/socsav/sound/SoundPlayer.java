package com.elvivik.socsav.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.RawRes;

import com.elvivik.socsav.data.DataStore;

/**
 * Plays the app's short sounds, unless the user turned sounds off in the settings.
 */
public class SoundPlayer {

    /** Set by SessionMembersInjector. */
    DataStore dataStore;

    public void play(Context context, @RawRes int soundRes) {
        if (!dataStore.isSoundEnabled()) {
            return;
        }

        // create returns null when the sound cannot be prepared; then nothing plays.
        MediaPlayer player = MediaPlayer.create(context, soundRes);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            player.start();
        }
    }
}
