/*
 * Holds a name and a long version, which getTimestamp reports as the item's timestamp.
 */
package analytics;

public class VersionedName implements SyncStatusItem {
	private String name;
	private long version;

	public VersionedName(String name, long version) {
		super();
		this.name = name;
		this.version = version;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getTimestamp() {
		return version;
	}

}
