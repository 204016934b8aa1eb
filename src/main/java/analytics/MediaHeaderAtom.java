package analytics;

/**
 * The 'mdhd' atom. Its layout is the one MvhdAtom handles (16 bytes kept as read, the 4-byte
 * duration, a trailer with the rest of the atom); only the names its callers use differ.
 */
class MediaHeaderAtom extends MvhdAtom {

	public MediaHeaderAtom(int inSize, String inType) {
		super(inSize, inType);
	}

	/**
	 * The media duration.
	 */
	public int getValue() {
		return getDuration();
	}

	/**
	 * Adds the duration of an appended track.
	 */
	public void append(int delta) {
		adjustDuration(delta);
	}
}
