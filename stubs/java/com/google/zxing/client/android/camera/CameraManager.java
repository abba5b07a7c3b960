/*
 * Stand-in for CameraManager of ZXing's Barcode Scanner capture client (never published as a
 * library). The camera is a device; this one takes its frames from a picture file whose path is
 * the default SharedPreferences string "preferences_camera_picture" when the driver opens; the
 * file is read again for each frame. Without that setting, or with a file that is not a picture,
 * opening fails with IOException, as on a device whose camera cannot be opened. A picture has no
 * light, so the torch does nothing.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {
    public static final String KEY_PICTURE_FILE = "preferences_camera_picture";

    private final Context context;
    private String pictureFile;
    private int pictureWidth;
    private int pictureHeight;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return pictureFile != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PICTURE_FILE, null);
        if (path == null || path.isEmpty()) {
            throw new IOException("No camera: no picture file set under " + KEY_PICTURE_FILE);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("No camera: cannot read the picture " + path);
        }
        pictureFile = path;
        pictureWidth = bounds.outWidth;
        pictureHeight = bounds.outHeight;
    }

    public synchronized void closeDriver() {
        pictureFile = null;
    }

    public synchronized void setTorch(boolean newSetting) {
    }

    /** The part of the screen to hold the barcode in: 5/8 of the width, half as high, centred. */
    public synchronized Rect getFramingRect() {
        if (pictureFile == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels * 5 / 8;
        int height = width / 2;
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The framing rect in the coordinates of the picture, which fills the screen. */
    public synchronized Rect getFramingRectInPreview() {
        Rect frame = getFramingRect();
        if (frame == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = Math.max(1, metrics.widthPixels);
        int screenHeight = Math.max(1, metrics.heightPixels);
        return new Rect(frame.left * pictureWidth / screenWidth, frame.top * pictureHeight / screenHeight,
                frame.right * pictureWidth / screenWidth, frame.bottom * pictureHeight / screenHeight);
    }

    /**
     * Reads one frame on the handler's thread, as a camera delivers preview frames on its own
     * thread, and sends it there as the message's Bitmap (null when the picture cannot be read).
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        final String path;
        synchronized (this) {
            path = pictureFile;
        }
        if (path == null) {
            return;
        }
        handler.post(() -> handler.obtainMessage(message, readPicture(path)).sendToTarget());
    }

    private static Bitmap readPicture(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
