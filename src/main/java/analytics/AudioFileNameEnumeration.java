/*
 * Single-use enumeration over one AudioFileGroup that returns its fileName once and then reports
 * exhaustion.
 */
package analytics;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class AudioFileNameEnumeration implements Enumeration {
	
	private int count;
	final AudioFileGroup group;
	
	AudioFileNameEnumeration(AudioFileGroup group) {
		this.group = group;
	}
	
	@Override
	public boolean hasMoreElements() {
		// count is 0 before the only nextElement call and 1 after it, so this is true exactly
		// once.
		return this.count == 0;
	}

	@Override
	public Object nextElement() {
		if (this.count > 0) {
			throw new NoSuchElementException();
		}
		this.count++;
		return this.group.fileName;
	}
}
