/*
 * Chooses the output stream for voice prompts, requests audio focus for it and undoes that routing
 * afterwards. prepareStream either forces the speakerphone in call mode or asks a BluetoothManager
 * for a stream, and restore reverses whichever was done and abandons focus. The single instance is
 * created on first use and cleared by onDestroy.
 */
package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.evridor.navigation.widget.audio.bluetooth.BluetoothManager;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerHelper {
	private AudioManager am;
	private BluetoothManager bluetoothManager;
	private Context context;
	/**
	 * True only while this helper itself turned the speakerphone on, so restore turns off only
	 * what it turned on.
	 */
	private boolean speakerOn;
	
	static AudioPlayerHelper instance = null;
	private AudioPlayerHelper(Context ctx){
		this.am = ((AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE));
		this.context = ctx;
		this.speakerOn = false;
		
		// A Bluetooth manager is not needed when output is always forced to the speaker.
		if(!AudioConfiguration.getInstance().isUseSpeakerAlways()){
			this.initializeBluetoothManager();
		}
		
	}
	
	private void initializeBluetoothManager(){
		bluetoothManager = new BluetoothManager(context, this.am);
		bluetoothManager.start();
	}
	
	public static AudioPlayerHelper getInstance(Context ctx){
		if(instance == null){
			instance = new AudioPlayerHelper(ctx);
		}
		return instance;
	}
	
	/**
	 * The one-element array lets the timer task release the generator and null it out; the task
	 * stops the tone after 200 ms and then restores routing.
	 */
	public static void playTone(){
		final ToneGenerator[] generators = {new ToneGenerator(instance != null ? instance.prepareStream() : AudioManager.STREAM_MUSIC, 70)};
		generators[0].startTone(27);
		// stop and release the tone after 200 ms
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				timer.cancel();
				if(generators[0] != null){
					generators[0].stopTone();
					generators[0].release();
					generators[0] = null;
					if(AudioPlayerHelper.instance != null){
						AudioPlayerHelper.instance.restore();
					}
				}
			}
		}, 200L);
	}

	// Ratio of the stream volume to its maximum, at least 0.1
	public float getVolumeScale(int streamType) {
		// Example: volume 5 with a maximum of 15 gives 0.33; for stream 0 with an override of 3
		// and a maximum of 5, it gives 0.6; a volume of 0 gives 0.1.
		float ratio = this.am.getStreamVolume(streamType);
		int maxVolume = this.am.getStreamMaxVolume(streamType);
		if (streamType == 0){
			int inCallStreamVolume = AudioConfiguration.getInstance().getInCallStreamVolume();
			if (inCallStreamVolume >= 0){
				ratio = inCallStreamVolume;
			}
		}
		
		ratio /= maxVolume;
 
		if (ratio <= 0){
			ratio = 0.1F;
		}
 
		return ratio;
	}
	
	public void onDestroy(){
		if(this.bluetoothManager != null){
			this.bluetoothManager.stop();
			this.bluetoothManager.cleanup();
		}
		// Clearing the instance makes the next getInstance build a fresh helper.
		instance = null;
	}
	
	/**
	 * Returns the stream type used for playback and requests transient focus on it, with ducking
	 * allowed except in speakerphone mode.
	 */
	public int prepareStream(){
		int streamType;
		int durationHint;
		// check use speaker
		if(AudioConfiguration.getInstance().isUseSpeakerAlways()){
			if(!this.am.isSpeakerphoneOn()){
				am.setMode(AudioManager.MODE_IN_CALL);
				am.setSpeakerphoneOn(true);
				this.speakerOn = true;
			}
			streamType = AudioManager.STREAM_VOICE_CALL;
			durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
		}
		else {
			// check bluetooth
			if(this.bluetoothManager != null){
				int status = bluetoothManager.checkAndUpdateStatus();
				// Integer.MIN_VALUE from checkAndUpdateStatus means the manager named no stream.
				if(status == Integer.MIN_VALUE){
					// fall back to the music stream
					streamType = AudioManager.STREAM_MUSIC;
				}
				else{
					streamType = status;
				}
				durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
			}else{
				// A manager is created now for later calls, but this call uses the music stream.
				this.initializeBluetoothManager();
				streamType = AudioManager.STREAM_MUSIC;
				durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
			}
		}
		
		// request focus
		this.am.requestAudioFocus(null, streamType, durationHint);
		
		
		return streamType;
	}
	
	public void restore(){
		
		if(this.speakerOn){
			this.am.setSpeakerphoneOn(false);
			this.am.setMode(AudioManager.MODE_NORMAL);
			this.speakerOn = false;
		}
		else if(bluetoothManager != null){
			bluetoothManager.stopBluetoothSco();
		}
		
		this.am.abandonAudioFocus(null);
	}
}
