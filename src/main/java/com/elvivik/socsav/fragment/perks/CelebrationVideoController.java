/*
 * Plays the bundled celebration.mp4 asset on a TextureView once its surface exists, scaling it to
 * fit the view and centering it. When the texture becomes available, it wraps the texture in a
 * Surface, opens the asset and prepares a MediaPlayer asynchronously. onPrepared then computes a
 * scale-and-center transform and starts playback. The player and Surface are held in fields so
 * onSurfaceTextureDestroyed can free them. The mediaPlayer field is package-visible, and
 * PerksCelebrationFragment also stops, releases and nulls it when its view is destroyed.
 */
package com.elvivik.socsav.fragment.perks;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public final class CelebrationVideoController implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    private final Context context;
    private final TextureView textureView;

    /**
     * Package-visible so the owning fragment can release it; null before the texture is available
     * and after either release path.
     */
    MediaPlayer mediaPlayer;

    /**
     * Kept so onSurfaceTextureDestroyed can release the Surface created for the texture.
     */
    private Surface surface;

    public CelebrationVideoController(final Context context, final TextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        final Surface surface = new Surface(surfaceTexture);
        this.surface = surface;

        try {
            // The descriptor covers only the asset's byte range, so setDataSource must be given
            // its start offset and length, not just the file descriptor.
            AssetFileDescriptor afd = context.getAssets().openFd("celebration.mp4");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource has already been given the descriptor's range, so the descriptor is
            // closed before preparing.
            afd.close();
            mediaPlayer.setSurface(surface);
            // Preparation runs asynchronously; playback begins in onPrepared, not here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            // The surface is released when playback completes, or when the texture is destroyed.
            mediaPlayer.setOnCompletionListener(SurfaceReleaseListener.create(surface));
        } catch (IOException e) {
            // A failed open is only logged; no player starts and the view stays blank.
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * Frees the player and then the Surface, nulling each field so a second call does nothing.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != null) {
            // videoAspect is height over width; for example, a 1920x1080 video gives 1080/1920 =
            // 0.5625.
            final double videoAspect = (double) mediaPlayer.getVideoHeight() / mediaPlayer.getVideoWidth();

            final int containerWidth = textureView.getWidth();
            final int containerHeight = textureView.getHeight();
            // Fit the video inside the view, keeping its aspect ratio
            int scaleWidth, scaleHeight;
            // Picks the limiting dimension. For example, a 1080x1920 view with aspect 0.5625 gives
            // (int)(1080*0.5625) = 607, and 1920 > 607, so the video fills the width at 1080x607.
            if (containerHeight  > (int)(containerWidth * videoAspect)) {
                scaleHeight = (int)(videoAspect * containerWidth);
                scaleWidth = containerWidth;
            } else {
                scaleWidth = (int)(containerHeight / videoAspect);
                scaleHeight = containerHeight;
            }

            // Centers the scaled frame; in the example dx = 0 and dy = (1920 - 607) / 2 = 656.
            final int dx = (containerWidth - scaleWidth) / 2;
            final int dy = (containerHeight - scaleHeight) / 2;

            final Matrix matrix = new Matrix();
            textureView.getTransform(matrix);
            // setScale replaces whatever getTransform loaded, so earlier transforms do not
            // accumulate; the factors are relative to the view, here 1.0 by 607/1920.
            matrix.setScale((float) scaleWidth / containerWidth, (float) scaleHeight / containerHeight);
            matrix.postTranslate(dx, dy);
            textureView.setTransform(matrix);
            player.start();
        }
    }
}
