/*
 * Counts pre-draw callbacks on a view from construction until reportFrameRate, which detaches the
 * listener and computes frames per second. The caller must register it on the view's
 * ViewTreeObserver.
 */
package com.jalnetec.app.nexgen.devtools;

import android.view.View;
import android.view.ViewTreeObserver;

public class FrameRateCounter implements ViewTreeObserver.OnPreDrawListener {
    private String label;
    private View view;
    private long startTime = 0;
    private float frameCount = 0;

    FrameRateCounter(View view, String label) {
        this.view = view;
        this.label = label;
        startTime = System.currentTimeMillis();
    }

    public synchronized void reportFrameRate() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        float duration = System.currentTimeMillis() - startTime;
        // Duration is in milliseconds, so 120 frames over 2000 ms gives 60 fps.
        float fps = frameCount / (duration/1000);

        String msg = label + " frame=" + (int)frameCount + " duration=" + duration + " fps=" + fps;
    }

    @Override
    public boolean onPreDraw() {
        // count this frame
        ++frameCount;
        return true;
    }
}
