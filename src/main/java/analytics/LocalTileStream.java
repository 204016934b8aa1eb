package analytics;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class LocalTileStream extends TileResource {

    private final InputStream source;
    private final boolean compressed;

    public LocalTileStream(String url, String checksum, String version) {
        this(url, version, checksum, null, true);
    }

    public LocalTileStream(String url, String checksum, String version, InputStream source) {
        // A stream given without a flag is treated as compressed.
        this(url, checksum, version, source, true);
    }

    public LocalTileStream(String url, String checksum, String version, InputStream source, boolean compressed) {

        super(url, checksum, version);
        this.source = source;
        this.compressed = compressed;

        LOG_PREFIX = "[Local Tile] ";
    }

    public LocalTileStream(ResourceSource r, InputStream source, boolean compressed) {
        this(r.getUrl(), r.getChecksum(), r.getVersion(), source, compressed);
    }

    private InputStream decodeStream(InputStream stream) {
        byte[] bytes1 = new byte[4];
        try {
            // The first four bytes are read and discarded before decompression. A stream that is
            // empty at once fails with EOFException, which the catch below turns into a
            // StorageException.
            if (stream.read(bytes1, 0, 4) == -1) {
                logWarning("Unexpected EOF of Tile file");
                throw new EOFException("Unexpected EOF of Tile file");
            }
            return new DataInputStream(SdkRuntime.getInstance().getConfig().decompress(stream, false));
        } catch (IOException e) {
            logWarning("Decode NBM file failure!");
            logError(e);
            // Every IOException here, including the EOF above, reaches callers as StorageException
            // code 14.
            throw new StorageException(14, " extract zlib failed", e);
        }
    }

    @Override
    public InputStream openStream() {

        // With compressed false the source is returned unchanged. Either way the same source
        // object is read, so a second call does not restart at its beginning.
        return compressed ? decodeStream(source) : source;

    }
}
