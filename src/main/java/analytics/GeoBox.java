package analytics;

import java.util.Enumeration;

/**
 * A GeoBox defines the extent of metadata. It describes latitude and longitude of the north-western and south-eastern corner of
 * a rectangular area.
 * 
 */
public class GeoBox {
	
	private String label;
	private GpsPoint northWest;
	private GpsPoint southEast;
	
	public GeoBox() {
		GpsPoint gpsPoint = new GpsPoint(-999.0d, -999.0d);
		setNorthWest(gpsPoint);
		setSouthEast(gpsPoint);
	}
	
	public GeoBox(XmlNode xml) {
		Enumeration enm = xml.getChildren("point");
		XmlNode point = (XmlNode) enm.nextElement();
		GpsPoint gpsPoint = new GpsPoint(DoubleAttributes.readDouble(point, "lat"), DoubleAttributes.readDouble(point, "lon"));
		setNorthWest(gpsPoint);
		point = (XmlNode) enm.nextElement();
		gpsPoint = new GpsPoint(DoubleAttributes.readDouble(point, "lat"), DoubleAttributes.readDouble(point, "lon"));
		setSouthEast(gpsPoint);
	}
	
	public GeoBox(GpsPoint northwest, GpsPoint southeast) {
        setNorthWest(northwest);
        setSouthEast(southeast);
	}
	
	public GeoBox(GeoBox copy) {
		this.northWest = new GpsPoint(copy.getNorthWest());
		this.southEast = new GpsPoint(copy.getSouthEast());		
	}
	
	public String getLabel() {
		return this.label;
	}

	/**
	 * Set the north-west point of this bounding box.
	 * 
	 * @param lat The latitude.
	 * @param lon The longitude.
	 */
	public void setNorthWest(double lat, double lon) {
		this.northWest = new GpsPoint(lat, lon);
	}

	/**
	 * Set the label of this GeoBox.
	 * 
	 * @param label The new label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Set the north-west point of this bounding box.
	 * 
	 * @param northWest The location.
	 */
	public void setNorthWest(GpsPoint northWest) {
		this.northWest = northWest;
	}

	/**
	 * Get the north-west point of this bounding box.
	 * 
	 * @return The location.
	 */
	public GpsPoint getNorthWest() {
		return this.northWest;
	}

	/**
	 * Set the south-east point of this bounding box.
	 * 
	 * @param lat The latitude.
	 * @param lon The longitude.
	 */
	public void setSouthEast(double lat, double lon) {
		this.southEast = new GpsPoint(lat, lon);
	}

	/**
	 * Set the south-east point of this bounding box.
	 * 
	 * @param southEast The location.
	 */
	public void setSouthEast(GpsPoint southEast) {
		this.southEast = southEast;
	}
	
	/**
	 * Get the south-east point of this bounding box.
	 * 
	 * @return The location.
	 */
	public GpsPoint getSouthEast() {
		return this.southEast;
	}
	
	/**
	 * Get the smaller latitude of both corners.
	 * 
	 * @return The latitude.
	 */
	public double getMinLat() {
		return Math.min(this.northWest.getLatitude(), this.southEast.getLatitude());
	}

	/**
	 * Get the larger latitude of both corners.
	 * 
	 * @return The latitude.
	 */
	public double getMaxLat() {
		return Math.max(this.northWest.getLatitude(), this.southEast.getLatitude());
	}

	/**
	 * Get the smaller longitude of both corners.
	 * 
	 * @return The longitude.
	 */
	public double getMinLon() {
		return Math.min(this.northWest.getLongitude(), this.southEast.getLongitude());
	}

	/**
	 * Get the larger longitude of both corners.
	 * 
	 * @return The longitude.
	 */
	public double getMaxLon() {
		return Math.max(this.northWest.getLongitude(), this.southEast.getLongitude());
	}
	
	@Override
	public String toString() {
		return "box " + "(" + this.northWest.toString() + ", " + this.southEast.toString() + ")";
	}
}
