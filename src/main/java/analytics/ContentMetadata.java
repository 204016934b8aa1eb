/*
 * Holds the description of one content package: id, manifest version, three size counters, a
 * display name, two latitude/longitude points, a region and a force-delete flag. The class is a
 * plain holder, and every setter stores its value as given. ContentSource2 reaches it through
 * TileUrlArguments: it replaces the manifest version when that changes and zeroes the downloaded
 * size when its status is reset, so one instance can be changed through the source that owns it.
 */
package analytics;

public class ContentMetadata {
	private String id;
	private String manifestVersion;
	private int totalSize;

	private int unpackedSize;
	private int downloadedContentSize;
	private String displayName;
	private double point1Lat;
	private double point1Lon;

	private double point2Lat;
	private double point2Lon;
	private ProjectionParams region;
	private boolean forceDelete;

	
	public String getId() {
		return id;
	}

	public void setPoint1(double point1Lat, double point1Lon) {
		this.point1Lat = point1Lat;
		this.point1Lon = point1Lon;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRegion(ProjectionParams region) {
		this.region = region;
	}

	public void setForceDelete(boolean forceDelete) {
		this.forceDelete = forceDelete;
	}

	public String getManifestVersion() {
		return manifestVersion;
	}

	/**
	 * Stores its two arguments as the second point's latitude and longitude, despite their names.
	 */
	public void setPoint2(double point1Lat, double point1Lon) {
		this.point2Lat = point1Lat;
		this.point2Lon = point1Lon;
	}

	public void setUnpackedSize(int unpackedSize) {
		this.unpackedSize = unpackedSize;
	}

	public void setManifestVersion(String version) {
		this.manifestVersion = version;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setDownloadedContentSize(int downloadedContentSize) {
		this.downloadedContentSize = downloadedContentSize;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public int getUnpackedSize() {
		return unpackedSize;
	}

	public int getDownloadedContentSize() {
		return downloadedContentSize;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	public double getPoint1Lat() {
		return point1Lat;
	}

	public double getPoint1Lon() {
		return point1Lon;
	}
	
	public double getPoint2Lat() {
		return point2Lat;
	}

	public double getPoint2Lon() {
		return point2Lon;
	}

	public ProjectionParams getRegion() {
		return region;
	}

	public boolean isForceDelete() {
		return forceDelete;
	}
	
	@Override
	public String toString() {
		// Builds a single line of name=value pairs. The region is appended through string
		// concatenation, so a null region prints as "null".
		StringBuffer buff = new StringBuffer();
		buff.append("Metadata: ");
		buff.append("diplayName=" + displayName);
		buff.append(" downloadedContentSize=" + downloadedContentSize);
		buff.append(" totalSize=" + totalSize);
		buff.append(" forceDelete=" + forceDelete);
		buff.append(" id=" + id);
		buff.append(" manifestVersion=" + manifestVersion);
		buff.append(" point1Lat=" + point1Lat);
		buff.append(" point1Lon=" + point1Lon);
		buff.append(" point2Lat=" + point2Lat);
		buff.append(" point2Lon=" + point2Lon);
		buff.append(" " + region);
		return buff.toString();
	}
}
