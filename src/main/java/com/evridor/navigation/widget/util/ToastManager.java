package com.evridor.navigation.widget.util;

import android.content.Context;
import android.widget.Toast;

/**
 * This is utility for handling toasts in one instance.
 *
 * <p>Showing a new toast cancels the previous one, so only one toast is shown at a time.</p>
 */

public class ToastManager {

    /** Toasts length short. */
    public static final int LENGTH_SHORT = 0;
    /** Toasts length long. */
    public static final int LENGTH_LONG = 1;
    /** This position where Toasts shows. */
    public static final int GRAVITY_BOTTOM = 80;

    /** The prev instance of {@link Toast}. */
    private static Toast mToast;

    /**
     * Create the new {@link Toast}, and return this.
     *
     * @param context   The context to use
     * @param text      The text to show
     * @param duration  How long to display the toast
     * @return          the toast
     */
    private static Toast createToast(final Context context, final String text, final int duration) {
        // Cancelling the previous toast first keeps at most one on screen. The static field is not
        // synchronized, so calls are expected on one thread.
        if (mToast != null) {
            mToast.cancel();
        }

        // makeText needs a thread with a Looper, normally the UI thread.
        mToast = Toast.makeText(context, text, duration);
        return mToast;
    }

    /**
     * Show up these toasts.
     *
     * @param context   The context to use
     * @param text      The text to show
     * @param duration  How long to display the toast
     */
    public static void showToast(final Context context, final String text, final int duration) {
        final Toast toast = createToast(context, text, duration);
        toast.show();

    }

    /**
     * Show up these toasts.
     *
     * @param context   The context to use
     * @param text      The text to show
     * @param duration  How long to display the toast
     * @param gravity   The position of the toast on the screen
     * @param x_offset  The horizontal offset
     * @param y_offset  The vertical offset
     */
    public static void showToast(final Context context, final String text, final int duration,
            final int gravity, final int x_offset, final int y_offset) {

        final Toast toast = createToast(context, text, duration);
        // GRAVITY_BOTTOM (80) has the same value as Gravity.BOTTOM. The offsets are in pixels and
        // move the toast away from that edge.
        toast.setGravity(gravity, x_offset, y_offset);
        toast.show();

    }
}
