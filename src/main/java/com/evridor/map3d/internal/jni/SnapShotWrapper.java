/*
 * Receives a raw snapshot pixel buffer, repacks it into an Android Bitmap and hands that bitmap to
 * the SnapshotReadyListener given at construction.
 */
package com.evridor.map3d.internal.jni;

import android.graphics.Bitmap;

import com.evridor.map3d.MapController.SnapshotReadyListener;

public class SnapShotWrapper {
    private SnapshotReadyListener listener;

    public SnapShotWrapper(SnapshotReadyListener listener) {
        this.listener = listener;
    }

    public void onError(int errorCode) {
    }

    /**
     * The buffer holds four bytes per pixel in red, green, blue, alpha order. Each byte is masked
     * to 0..255 and the four are packed as ARGB, so hex bytes 10 20 30 FF become 0xFF102030. Bytes
     * beyond a multiple of four are dropped by the integer division.
     */
    public void onSuccessed(byte[] data, int width, int height) {
        int[] colors = new int[data.length / 4];
        for (int i = 0; i < colors.length; ++i) {
            int start = i * 4;
            int red = data[start] & 0xFF;
            int green = data[start + 1] & 0xFF;
            int blue = data[start + 2] & 0xFF;
            int alpha = data[start + 3] & 0xFF;
            colors[i] = alpha << 24 | red << 16 | green << 8 | blue;
        }
        Bitmap bmp = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        listener.onSnapshotReady(bmp);
    }
}
