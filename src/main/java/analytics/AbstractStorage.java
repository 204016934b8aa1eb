/*
 * Declares, without implementing, a storage contract: item operations keyed by DataItemIdentifier
 * (existence, reading bytes with a compress flag, setting a value, removal, on-demand requests)
 * and lookups keyed by string paths or names, plus descriptive getters, close and reset;
 * subclasses supply all of the behaviour.
 */
package analytics;

public abstract class AbstractStorage extends BaseStorage implements StorageListener
{
	abstract public boolean contains(DataItemIdentifier runVersion);

	abstract public byte[] readBytes(DataItemIdentifier runVersion, boolean compress);

	abstract public boolean hasNoProgress(String name);
	
	abstract public void setValue(DataItemIdentifier file, String value);

	abstract public GeoBox[] getEntries(String fullPath);

	abstract public GeoBox getItem(String name);

	abstract public void requestOnDemandData(DataItemIdentifier[] files);

	abstract public ProjectionParams getStore(String file);

	abstract public void close();

	abstract public boolean remove(DataItemIdentifier runVersion);

	abstract public DataSource2 getEntry(DataItemIdentifier runVersion);

	abstract public boolean hasKey(String type);

	abstract public String getVersion();

	abstract public String getOwner();

	abstract public String getPath();

	abstract public String getLabel();

	abstract public String getRootName();

	abstract public String getDisplayName(DataItemIdentifier runVersion);

	abstract public void reset();
}
