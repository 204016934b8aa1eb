/*
 * The Java half of the native map stand-in's animated camera moves (stubs/native/mapkit.c): the
 * move ends after its duration on the main thread, where the map reports it with the move's own
 * animation id, as a renderer does once its last frame is drawn.
 */
package com.evridor.map3d.internal.jni;

final class AnimationEnd {

    /** Called by mapkit.c for each animated camera move. */
    static void after(final NativeMapController map, int millis, final int animationId) {
        map.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                map.onCameraAnimationDone(animationId, 0);
            }
        }, Math.max(millis, 0));
    }
}
