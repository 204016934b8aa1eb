/*
 * Chooses a location callback. When boolean setting 42 is on, the callback comes from the runtime
 * config, or is null if there is no config. Otherwise a new TowerLocationProvider is created.
 */
package analytics;

public class SessionFactory2 {
	public static LocationCallback create() {
		LocationCallback medium = null;
		if (SdkRuntime.getInstance().getSettings().getBooleanSetting(42)) {
			LocationServiceApi lsi = SdkRuntime.getInstance().getConfig();
			if (lsi != null)
				medium = lsi.getLocationCallback();
		} else
			medium = new TowerLocationProvider();
		return medium;
	}
}
