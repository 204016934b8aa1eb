/*
 * Carries the tile request settings for a content source: URL template, type, tile size, minimum
 * and maximum zoom, cache id, a force-load flag and the ContentMetadata. Every setter stores its
 * value as given. ContentSource2 reads the metadata through getMetadata to update its manifest
 * version and to zero its downloaded size, so the metadata object is changed in place rather than
 * replaced.
 */
package analytics;

public class TileUrlArguments {
	private ContentMetadata metadata;
	private boolean forceLoad;
	private String type;
	private String template;
	private int tileSize;
	private int minZoom;
	private int maxZoom;
	private int cacheId;
	

	/**
	 * Returns the stored metadata object itself, which ContentSource2 then changes in place.
	 */
	public ContentMetadata getMetadata() {
		return metadata;
	}

	public void setTileSize(int tileSize) {
		this.tileSize = tileSize;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setMetadata(ContentMetadata metadata) {
		this.metadata = metadata;
	}
	
	public void setForceLoad(boolean forceLoad) {
		this.forceLoad = forceLoad;
	}

	public void setMinZoom(int minZoom) {
		this.minZoom = minZoom;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public boolean isForceLoad() {
		return forceLoad;
	}

	public String getType() {
		return type;
	}

	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	public String getTemplate() {
		return template;
	}

	public void setCacheId(int cacheId) {
		this.cacheId = cacheId;
	}

	public int getTileSize() {
		return tileSize;
	}
	
	public int getMinZoom() {
		return minZoom;
	}

	public int getMaxZoom() {
		return maxZoom;
	}

	public int getCacheId() {
		return cacheId;
	}
	
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("Url arguement: ");
		buff.append(" cacheId=" + cacheId);
		buff.append(" forceLoad=" + forceLoad);
		buff.append(" maxZoom=" + maxZoom);
		buff.append(" minZoom=" + minZoom);
		buff.append(" template=" + template);
		buff.append(" type=" + type);
		buff.append(" tileSize=" + tileSize);
		// The metadata is appended through its own toString, or as "null" when none has been set.
		buff.append(" " + metadata);
		
		return buff.toString();
	}
}
