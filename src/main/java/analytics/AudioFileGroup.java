/*
 * Tracks the play state of a single named audio item that has one file name, and reports start and
 * stop to a listener. play and stop set one-way flags and notify the listener. isInProgress is
 * true only between the two, and getAudioFileNames hands out an enumeration that yields fileName
 * exactly once.
 */
package analytics;

import java.util.Enumeration;

public final class AudioFileGroup implements ImageType {

	final String fileName;
	
	
	private final AudioFileGroupListener listener;
	private final byte type;
	private final String name;
	
	/**
	 * Both flags start false and are never reset, so once stop has run this group stays out of
	 * progress for good.
	 */
	private boolean started;
	private boolean stopped;
	
	public AudioFileGroup(AudioFileGroupListener listener, String fileName, String name, byte type) {
		this.listener = listener;
		this.fileName = fileName;
		this.name = name;
		this.type = type;
	}
	
	@Override
	public byte getType() {
		return this.type;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void play() {
		this.started = true;
		// The flag is set before the callback, so a listener that queries isInProgress during
		// onGroupStarted sees true.
		this.listener.onGroupStarted(this);
	}

	@Override
	public void stop() {
		this.stopped = true;
		this.listener.onGroupFinished(this);
	}
	
	@Override
	public boolean prepare() {
		// Reports the stopped flag, so it returns true only after stop has been called.
		return this.stopped;
	}
	
	@Override
	public Enumeration getAudioFileNames() {
		// Each call returns a new enumeration, so every caller gets the single file name once.
		return new AudioFileNameEnumeration(this);
	}
	
	@Override
	public boolean isInProgress() {
		return this.started && !this.stopped;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(AudioFileGroup.class).append("-");
		sb.append("type=" + this.type).append(";");
		
		sb.append("fileName=" + this.fileName);
		
		return sb.toString();
	}

}
