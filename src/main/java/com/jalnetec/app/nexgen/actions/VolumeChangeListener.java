/*
 * Seek-bar listener for the volume popup that keeps the popup open while the level changes and
 * applies each level to the active stream. It reads the speaker preference on every change, so it
 * follows the checkbox without being rebuilt.
 */
package com.jalnetec.app.nexgen.actions;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.evridor.navigation.widget.NavigationConfiguration;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MainActions actions;
    final AudioManager audioManager;
    final NavigationConfiguration configuration;

    VolumeChangeListener(MainActions actions,
                          AudioManager audioManager,
                          NavigationConfiguration configuration) {
        this.actions = actions;
        this.audioManager = audioManager;
        this.configuration = configuration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar,
                                   int progress,
                                   boolean fromUser) {
        // Every change restarts the 2-second hide timer, including programmatic ones from the
        // volume keys or the speaker checkbox. The popup stays up for as long as the level keeps
        // moving.
        actions.handler.removeCallbacks(actions.hideVolumeTask);
        actions.handler.postDelayed(actions.hideVolumeTask, 2000);
        if (actions.isUsingPhoneSpeaker()) {
            // Flags 0 set the level without the system's own volume UI or sound. In speaker mode
            // the level is also stored in the navigation configuration; the music path stores
            // nothing there.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
            configuration.setInCallStreamVolume(progress);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
