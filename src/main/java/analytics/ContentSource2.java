/*
 * Describes one downloadable content source: base URL, generation, country, region name, data
 * type, internal flag, loaded flag and the URL arguments that carry its metadata. Status starts at
 * 1. updateVersion moves it to 2 when the manifest version changes, and resetStatus returns it to
 * 1. Both methods require urlArguments and its metadata to be set.
 */
package analytics;

public class ContentSource2 {

	private boolean internalSource;
	private String baseUrl;
	private String generation;
	private String country;
	private String regionName;
	private byte dataType;
	private TileUrlArguments urlArguments;
	
	/**
	 * Starts at 1. It becomes 2 only through updateVersion or setStatus, and resetStatus returns
	 * it to 1.
	 */
	private byte status = 1;
	
	private boolean loaded = false;
	
	public byte getStatus() {
		return status;
	}
	
	public void setStatus(byte status) {
		this.status = status;
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setUrlArguments(TileUrlArguments urlArguments) {
		this.urlArguments = urlArguments;
	}
	
	public void setInternalSource(boolean internalSource) {
		this.internalSource = internalSource;
	}
	
	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}
	
	public void setGeneration(String generation) {
		this.generation = generation;
	}
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	public boolean isInternalSource() {
		return internalSource;
	}

	public TileUrlArguments getUrlArguments() {
		return urlArguments;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Reads the same field as isInternalSource.
	 */
	public boolean isInternal() {
		return internalSource;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}
	
	/**
	 * The comparison ignores case, so "v3" against "V3" changes nothing, while "v3" against "v4"
	 * stores "v4", sets status 2 and logs the change. When no version is stored yet, the new one
	 * is not stored either.
	 */
	public void updateVersion(String version) {
		String currentVersion = urlArguments.getMetadata().getManifestVersion();
		if(currentVersion != null && !currentVersion.equalsIgnoreCase(version)) {
			urlArguments.getMetadata().setManifestVersion(version);
			status = 2;
			DebugLog.info("[MM] Metadata version changed from " + currentVersion + " to " + version);
		}
	}

	public String getGeneration() {
		return generation;
	}
	
	public String getCountry() {
		return country;
	}

	public String getRegionName() {
		return regionName;
	}
	
	public byte getDataType() {
		return dataType;
	}
	
	/**
	 * Besides restoring status 1, this zeroes the downloaded content size in the shared metadata.
	 */
	public void resetStatus() {
		status = 1;
		urlArguments.getMetadata().setDownloadedContentSize(0);
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("Content source: ");
		buff.append(" Country=" + country);
		buff.append(" DataType=" + WantedContent.stringFromType(dataType));
		buff.append(" Status=" + ResponseInfo.statusName(status));
		buff.append(" BaseUrl=" + baseUrl);
		buff.append(" gen=" + generation);
		buff.append(" Internal Source=" + internalSource);
		buff.append(" " + urlArguments);
		return buff.toString();
	}
}
