/*
 * Completion callback that releases the given Surface when the MediaPlayer finishes;
 * CelebrationVideoController installs it so the Surface is freed at the end of playback.
 */
package com.elvivik.socsav.fragment.perks;

import android.media.MediaPlayer;
import android.view.Surface;

final class SurfaceReleaseListener implements MediaPlayer.OnCompletionListener {
    private final Surface surface;

    private SurfaceReleaseListener(final Surface surface) {
        this.surface = surface;
    }

    public static MediaPlayer.OnCompletionListener create(final Surface surface) {
        return new SurfaceReleaseListener(surface);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only the Surface is released here; the MediaPlayer stays alive until its owner releases
        // it.
        surface.release();
    }
}
