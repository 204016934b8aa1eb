package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stored map tile: its cache key (URL), checksum (etag) and data set version. A tile read from the
 * network carries its data (LocalTileStream); a bare resource stands for the copy in the TileStore
 * that holds it.
 */
public class TileResource implements ResourceSource {

    protected String LOG_PREFIX = "[Tile] ";
    private final String url;
    private final String checksum;
    private final String version;
    /** The store that keeps this tile's data, once it has been stored or refreshed. */
    TileStore store;

    public TileResource(String url, String checksum, String version) {
        this.url = url;
        this.checksum = checksum;
        this.version = version;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getChecksum() {
        return checksum;
    }

    @Override
    public String getVersion() {
        return version;
    }

    /** The tile's data as kept by its store. */
    @Override
    public InputStream openStream() throws IOException {
        if (store == null) {
            throw new IOException("tile " + url + " is not stored");
        }
        return store.openData(url);
    }

    protected void logWarning(Object message) {
        Log2.log(LOG_PREFIX + message, Long.MIN_VALUE, (byte) 4);
    }

    protected void logError(Throwable t) {
        Log2.logThrowable(t);
    }

    @Override
    public String toString() {
        return url + " (" + version + ", " + checksum + ")";
    }
}
