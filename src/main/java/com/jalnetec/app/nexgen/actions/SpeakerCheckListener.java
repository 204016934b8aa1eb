/*
 * Reacts to the speaker checkbox in the volume popup by switching volume handling between the
 * voice-call and music streams. Each branch does the same four steps for its stream. It stores the
 * preference that isUsingPhoneSpeaker reads, tells the navigation configuration whether to use the
 * speaker, and makes the hardware volume keys control that stream. Finally it re-ranges the seek
 * bar to the stream's maximum and current level.
 */
package com.jalnetec.app.nexgen.actions;

import android.media.AudioManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.evridor.navigation.widget.NavigationConfiguration;
import com.jalnetec.app.nexgen.preference.PreferenceUIController;

class SpeakerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActions actions;
    final NavigationConfiguration configuration;
    final SeekBar volumeBar;
    final AudioManager audioManager;

    SpeakerCheckListener(MainActions actions,
                          NavigationConfiguration configuration,
                          SeekBar volumeBar,
                          AudioManager audioManager) {
        this.actions = actions;
        this.configuration = configuration;
        this.volumeBar = volumeBar;
        this.audioManager = audioManager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PreferenceUIController.getInstance().getCallback()
                .setString("audio_use_phone_speaker", "1");
            configuration.setUseSpeakerAlways(true);
            // This changes the stream the activity's hardware keys adjust, so keys pressed outside
            // the popup follow the checkbox too.
            actions.getMainActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Max is set before progress, because SeekBar clamps progress to the current max. For
            // example, a call volume of 5 set while the max was still 4 would show as 4.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            volumeBar.setProgress(callVolume);
        } else {
            PreferenceUIController.getInstance().getCallback()
                .setString("audio_use_phone_speaker", "0");
            configuration.setUseSpeakerAlways(false);
            actions.getMainActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(musicVolume);
        }
    }
}
