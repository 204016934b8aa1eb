/*
 * A mutable holder that pairs a byte payload with a label, a latitude and longitude, and complete
 * and cancelled flags; each field is set and read through its own accessor, and nothing else ties
 * the fields together.
 */
package analytics;

public class DataRecord {
	private byte[] payload;
	
	private boolean complete;
	private boolean cancelled;
	
	private String label;
	private double longitude;
	private double latitude;
	
	/**
	 * The array is kept by reference and getPayload returns that same array, so a change made
	 * through either one is shared.
	 */
	public DataRecord(byte[] payload) {
		this.payload = payload;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public final void setComplete(boolean complete) {
		this.complete = complete;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public byte[] getPayload() {
		return payload;
	}

	public String getLabel() {
		return label;
	}

	public final boolean isComplete() {
		return complete;
	}

	public final boolean isCancelled() {
		return cancelled;
	}
}
