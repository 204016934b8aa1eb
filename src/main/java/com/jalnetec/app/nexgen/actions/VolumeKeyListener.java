/*
 * Key listener for the volume popup that turns the hardware volume keys into seek-bar steps of
 * one, so changes pass through VolumeChangeListener like slider moves.
 */
package com.jalnetec.app.nexgen.actions;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.SeekBar;

class VolumeKeyListener implements DialogInterface.OnKeyListener {
    final MainActions actions;
    final SeekBar volumeBar;

    VolumeKeyListener(MainActions actions, SeekBar volumeBar) {
        this.actions = actions;
        this.volumeBar = volumeBar;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Both the press and the release of a volume key are consumed, so the system does not also
        // change the volume. Any other key is left unhandled.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int progress = volumeBar.getProgress();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN events move the bar, so a press-and-release moves it once.
                // SeekBar clamps the result to its range, so pressing down at 0 stays at 0.
                volumeBar.setProgress(keyCode == KeyEvent.KEYCODE_VOLUME_UP ?
                                ++progress : --progress);
            }
            handled = true;
        }
        return handled;
    }
}
