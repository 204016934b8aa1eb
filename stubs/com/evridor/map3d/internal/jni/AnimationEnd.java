/*
 * The Java half of the native map stand-in's animated camera moves (stubs/native/mapkit.c): the
 * move ends after its duration on the main thread, where the map reports it with the move's own
 * animation id, as a renderer does once its last frame is drawn; a gesture that begins before then
 * cancels it, reported at once as cancelled by the user.
 */
package com.evridor.map3d.internal.jni;

import java.util.ArrayList;
import java.util.List;

final class AnimationEnd implements Runnable {
    private static final List<AnimationEnd> running = new ArrayList<>();
    private final NativeMapController map;
    private final int animationId;

    private AnimationEnd(NativeMapController map, int animationId) {
        this.map = map;
        this.animationId = animationId;
    }

    /** Called by mapkit.c for each animated camera move. */
    static void after(NativeMapController map, int millis, int animationId) {
        AnimationEnd end = new AnimationEnd(map, animationId);
        running.add(end);
        map.mHandler.postDelayed(end, Math.max(millis, 0));
    }

    /** Called by mapkit.c when a gesture begins: the map's running moves end there, cancelled. */
    static void cancel(NativeMapController map) {
        for (AnimationEnd end : new ArrayList<>(running)) {
            if (end.map == map) {
                map.mHandler.removeCallbacks(end);
                running.remove(end);
                map.onCameraAnimationDone(end.animationId, 2); // ANIMATION_STATUS_CANCELED
            }
        }
    }

    @Override
    public void run() {
        running.remove(this);
        map.onCameraAnimationDone(animationId, 0);
    }
}
