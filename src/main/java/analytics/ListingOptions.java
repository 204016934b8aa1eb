/*
 * Holds the settings of a listing: minimum and maximum counts, label and title, three Payload
 * slots, a location, and active, enabled and visible flags. Each setter stores its value as given.
 */
package analytics;

public class ListingOptions {
	public void setMinCount(int min_count) {
		this.minCount = min_count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPrimary(Payload primary) {
		this.primary = primary;
	}

	/**
	 * Active starts as true, while enabled and visible start as false until they are set.
	 */
	private boolean active = true;

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public Payload getPrimary() {
		return primary;
	}

	public void setMaxCount(int max_count) {
		this.maxCount = max_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSecondary(Payload secondary) {
		this.secondary = secondary;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTertiary(Payload tertiary) {
		this.tertiary = tertiary;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * No check ties minCount to maxCount, so a minimum larger than the maximum is stored as is.
	 */
	private int minCount;
	private String label;
	private Payload primary;
	private int maxCount;
	private String title;
	private Payload secondary;
	private boolean enabled;
	private boolean visible;
	private Payload tertiary;

	public int getMinCount() {
		return minCount;
	}

	public Payload getSecondary() {
		return secondary;
	}

	public Payload getTertiary() {
		return tertiary;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public String getTitle() {
		return title;
	}

	private LatLng location;

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}
}
