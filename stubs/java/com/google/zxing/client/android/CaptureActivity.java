/*
 * Stand-in for the host of ZXing's Barcode Scanner capture client (never published as a
 * library). The app refactored the client's CaptureActivity class into this role, which its own
 * scan screen plays: CaptureActivityHandler gets the camera and viewfinder from it and hands it
 * each decoded barcode on the main thread.
 */
package com.google.zxing.client.android;

import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public interface CaptureActivity {
    void handleDecode(Result rawResult);

    CameraManager getCameraManager();

    void drawViewfinder();

    Handler getHandler();

    ViewfinderView getViewfinderView();
}
