/*
 * Final subclass adding nothing of its own: each constructor passes its arguments straight to the
 * matching NamedEntryList constructor.
 */
package analytics;

public final class ValueEntry extends NamedEntryList {

	public ValueEntry(String key, int levelMask) {
		super(key, levelMask);
	}

	public ValueEntry(String key, int levelMask, long userData) {
		super(key, levelMask, userData);
	}

	public ValueEntry(String key, int levelMask, long userData, String value,
			int length) {
		super(key, levelMask, userData, value, length);
	}
}
