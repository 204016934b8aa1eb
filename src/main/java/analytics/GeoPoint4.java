/*
 * Holds one position fix made of latitude, longitude, precision and timestamp, all fixed at
 * construction, and reports itself to PositionProvider users as kind 4.
 */
package analytics;

public class GeoPoint4 implements PositionProvider {

	private double latitude;
	private double longitude;
	private int precision;
	private long timestamp;
	
	public GeoPoint4(double latitude, double longitude, int precision, long timestamp) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.precision = precision;
		this.timestamp = timestamp;
	
	}
	/**
	 * The kind is the constant 4 for every instance, whatever values were passed in.
	 */
	public  short getKind() {
		return 4;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	
	public int getPrecision() {
		return precision;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

}
