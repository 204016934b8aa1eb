/*
 * Describes one tile download: the tile key, request URL, cache key and callback, plus an
 * if-none-match header when an earlier version is stored. Equality and hash use only the cache
 * key, so an item newly built for the same tile matches a queued one;
 * TileDownloadHandler.cancelTile relies on this to remove it.
 */
package analytics;

/**
 * This class represents a tile download item.
 *
 */

class TileDownloadItem extends DataChunk
{

    public final TableProvider tileKey;

    public final String url;

    public final String cacheKey;

    public final TileCallback listener;
    
    /**
     * Set when the request URL is built; TileDownloadHandler subtracts it from the current time to
     * log download duration.
     */
    public long startTime;

    public TileDownloadItem(TableProvider tileKey, String url, String cacheKey,
            TileCallback listener, DownloadItemListener responseHandler,
            String etag)
    {
        super(0);
        this.tileKey = tileKey;
        this.url = url;
        this.cacheKey = cacheKey;
        this.responseHandler = responseHandler;
        this.listener = listener;

        if (etag != null)
        {
            // Send the old etag as if-none-match, so an unchanged tile is answered with 304.
            addHeader("if-none-match", etag);
        }
    }

    public String getIfNoneMatch()
    {
        return (String)headers.get("if-none-match");
    }

    /**
     * Returns the response's ETag attribute, which the handler stores with the downloaded tile.
     */
    public String getETag()
    {
        return getAttribute("ETag");
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof TileDownloadItem))
        {
            return false;
        }

        TileDownloadItem other = (TileDownloadItem)obj;
        // cacheKey must be non-null, or both equals and hashCode throw.
        return (cacheKey.equals(other.cacheKey));
    }
    
    @Override
    public int hashCode()
    {
        return cacheKey.hashCode();
    }

    @Override
    public String toString()
    {
        return tileKey.toString();
    }
}
