/*
 * Adds a byte type, coded 1 to 4 by the constants, and a name to AudioPlayback.
 */
package analytics;

import com.jalnetec.core.AudioPlayback;

public interface ImageType extends AudioPlayback {

	public static final byte TYPE_FIRST = 1;
	public static final byte TYPE_SECOND = 2;
	public static final byte TYPE_THIRD = 3;
	public static final byte TYPE_FOURTH = 4;
	
	public byte getType();
	
	public String getName();
	
}
