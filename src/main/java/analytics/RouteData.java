package analytics;

/**
 * Image data from a load-image reply: the bytes and the image format.
 */
public class RouteData {

	private final byte[] data;
	private final String format;

	public RouteData(byte[] data, String format) {
		this.data = data;
		this.format = format;
	}

	public byte[] getData() {
		return data;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * The number of image bytes.
	 */
	public int getSize() {
		return data == null ? 0 : data.length;
	}
}
