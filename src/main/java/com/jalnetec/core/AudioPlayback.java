package com.jalnetec.core;

import java.util.Enumeration;

/**
 * Something that plays a set of audio files.
 */
public interface AudioPlayback {

	/** Starts the playback. */
	public void play();

	/** Stops the playback. */
	public void stop();

	/** Whether the playback is ready (has been stopped and may be started again). */
	public boolean prepare();

	/** The names of the audio files that the playback plays, in order. */
	public Enumeration getAudioFileNames();

	/** Whether the playback has started and not yet stopped. */
	public boolean isInProgress();
}
