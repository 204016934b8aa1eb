/*
 * Download request for one POI image, identified by key, URL and thumbnail flag; byteSize and
 * poiName are filled in later for event logging.
 */
package analytics;

class PoiDownloadItem extends DataChunk {

    public final String key;
	public final String url;
	public final boolean thumbnail;
	
	/**
	 * Stays 0 until the image stream has been read.
	 */
	public int byteSize;
	public String poiName;

	public PoiDownloadItem(int mode, String key, String url, boolean thumbnail) {
		super(mode);

		this.key = key;
		this.url = url;
		this.thumbnail = thumbnail;
	}

	@Override
	public boolean equals(Object object) {
		boolean equals = this == object;

		if (!equals) {
			equals = object instanceof PoiDownloadItem;

			if (equals) {
				PoiDownloadItem other = (PoiDownloadItem) object;
				equals = thumbnail == other.thumbnail && (key == null ? other.key == null : key.equals(other.key))
						&& (url == null ? other.url == null : url.equals(other.url));
			}

		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Only thumbnail, key and url feed the hash, matching equals; e.g. thumbnail true with
		// null key and url gives 528 * 31 * 31 = 507408.
		int result = 0;
		result += 31 * 17 + (this.thumbnail ? 1 : 0);
		result = 31 * result + (key == null ? 0 : key.hashCode());
		result = 31 * result + (url == null ? 0 : url.hashCode());

		return result;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("POIDownloadItem");
		buffer.append('(')
				.append(key)
				.append("; ")
				.append(thumbnail)
				.append(')');

		return buffer.toString();
	}

}
