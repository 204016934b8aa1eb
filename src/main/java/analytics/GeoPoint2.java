/*
 * Holds a named position with latitude, longitude and an integer accuracy, all set once in the
 * constructor and only read afterwards, and exposes it as a PositionProvider.
 */
package analytics;

public class GeoPoint2 implements PositionProvider {
	private double latitude;
	private double longitude;
	private String label;
	@Override
	public short getKind() {
		// Every instance reports kind 3, whatever its coordinates.
		return 3;
	}

	
	public GeoPoint2(String name,double lat, double lon, int accuracy) {
		this.latitude = lat;
		this.longitude = lon;
		this.label = name;
		this.accuracy = accuracy;
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	public String getLabel() {
		return label;
	}

	public int getAccuracy() {
		return accuracy;
	}

	private int accuracy;

}
