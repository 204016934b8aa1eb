/*
 * An abstract store that builds KeyedVector items by index or from XML, serializes itself to bytes
 * and answers key lookups.
 */
package analytics;

import java.util.Hashtable;

public abstract class ResultStore {
	protected abstract KeyedVector createItemAt(int i);
	protected abstract KeyedVector createItemFromXml(XmlNode n);
	public abstract byte[] toBytes();
	public abstract Long getLong(String key);
	public abstract Hashtable getTable();
	public abstract boolean hasKey(String id);
}
