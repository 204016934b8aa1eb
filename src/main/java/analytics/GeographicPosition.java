/*
 * Holds an optional accuracy, latitude, longitude and time, each null until set, and converts
 * between that form and XML: parse reads attributes from an XmlNode, toElement builds a node, and
 * toXmlString writes the markup text directly.
 */
package analytics;

public class GeographicPosition {
	private static final int HASH_SEED_A = 39;
	private static final int HASH_SEED_B = 15;
	private Long accuracy;
	private Double latitude;
	private Double longitude;
	private Double time;

	public GeographicPosition() {
	}

	/**
	 * Returns null for a null node; otherwise each field is set only when the node has that
	 * attribute, so absent ones stay null rather than zero.
	 */
	public static GeographicPosition parse(XmlNode node) {
		GeographicPosition position;
		if(node == null) {
			position = null;
		}
		else {
			position = new GeographicPosition();
			if(node.contains("accuracy")) {
				position.setAccuracy(new Long(NumericXmlUtils.getLong(node, "accuracy")));
			}

			if(node.contains("lat")) {
				position.setLatitude(new Double(DoubleAttributes.readDouble(node, "lat")));
			}

			if(node.contains("lon")) {
				position.setLongitude(new Double(DoubleAttributes.readDouble(node, "lon")));
			}

			if(node.contains("time")) {
				position.setTime(new Double(DoubleAttributes.readDouble(node, "time")));
			}
		}

		return position;
	}

	public Long getAccuracy() {
		return this.accuracy;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setAccuracy(Long accuracy) {
		this.accuracy = accuracy;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLongitude() {
		return this.longitude;
	}

	public void setTime(Double time) {
		this.time = time;
	}

	public Double getTime() {
		return this.time;
	}

	/**
	 * Writes only the fields that are non-null, under the same attribute names parse reads, in the
	 * order accuracy, lat, lon, time.
	 */
	public WrappedNode toElement() {
		WrappedNode element = new WrappedNode("geographic-position");
		if(this.accuracy != null) {
			NumericXmlUtils.putLong(element, "accuracy", this.accuracy.longValue());
		}

		if(this.latitude != null) {
			DoubleAttributes.writeDouble(element, "lat", this.latitude.doubleValue());
		}

		if(this.longitude != null) {
			DoubleAttributes.writeDouble(element, "lon", this.longitude.doubleValue());
		}

		if(this.time != null) {
			DoubleAttributes.writeDouble(element, "time", this.time.doubleValue());
		}

		return element;
	}

	/**
	 * Builds the markup by hand, marking the wrapper attribute="false" and each field
	 * attribute="true" with its type; accuracy is tagged uint32 though held as a Long. Example:
	 * with only latitude 1.5 set the result is <geographic-position attribute="false"><lat
	 * attribute="true" type="double">1.5</lat></geographic-position>.
	 */
	public String toXmlString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<geographic-position attribute=\"false\">");
		if(this.accuracy != null) {
			buffer.append("<accuracy attribute=\"true\" type=\"uint32\">").append(this.accuracy.longValue()).append("</accuracy>");
		}

		if(this.latitude != null) {
			buffer.append("<lat attribute=\"true\" type=\"double\">").append(this.latitude.doubleValue()).append("</lat>");
		}

		if(this.longitude != null) {
			buffer.append("<lon attribute=\"true\" type=\"double\">").append(this.longitude.doubleValue()).append("</lon>");
		}

		if(this.time != null) {
			buffer.append("<time attribute=\"true\" type=\"double\">").append(this.time.doubleValue()).append("</time>");
		}

		return buffer.append("</geographic-position>").toString();
	}
}
