/*
 * Stand-in for the viewfinder of ZXing's Barcode Scanner capture client (never published as a
 * library). The app refactored the client's ViewfinderView class into this role: the view over
 * the camera preview that is shown the points where a barcode may be.
 */
package com.google.zxing.client.android;

import com.google.zxing.ResultPoint;

public interface ViewfinderView {
    void addPossibleResultPoint(ResultPoint point);
}
