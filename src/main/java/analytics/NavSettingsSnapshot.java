package analytics;

/**
 * Base of values copied from the navigation settings when they are built; it keeps the settings
 * they were copied from.
 */
public abstract class NavSettingsSnapshot {

	protected final NavSettings settings;

	protected NavSettingsSnapshot(NavSettings settings) {
		this.settings = settings;
	}
}
