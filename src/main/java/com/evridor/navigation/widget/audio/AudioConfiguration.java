/*
 * Holds audio settings shared by the process through a lazily created single instance: an in-call
 * volume override, a flag for prompts during calls, and whether the speakerphone should always be
 * used.
 */
package com.evridor.navigation.widget.audio;

public class AudioConfiguration {
	private static AudioConfiguration instance = null;

	/**
	 * -1 means no override; getVolumeScale applies it to stream type 0 only when it is 0 or more.
	 */
	private int inCallStreamVolume = -1;

	private boolean inCallPromptEnabled = true;

	private boolean useSpeakerAlways = false;

	public static AudioConfiguration getInstance() {
		if (instance == null) {
			instance = new AudioConfiguration();
		}
		return instance;
	}

	public int getInCallStreamVolume() {
		return inCallStreamVolume;
	}

	public boolean isInCallPromptEnabled() {
		return inCallPromptEnabled;
	}

	public boolean isUseSpeakerAlways() {
		return useSpeakerAlways;
	}

	public void setInCallPromptEnabled(boolean inCallPromptEnabled) {
		this.inCallPromptEnabled = inCallPromptEnabled;
	}

	public void setInCallStreamVolume(int inCallStreamVolume) {
		this.inCallStreamVolume = inCallStreamVolume;
	}

	public void setUseSpeakerAlways(boolean useSpeakerAlways) {
		this.useSpeakerAlways = useSpeakerAlways;
	}
}
