package analytics;

import com.jalnetec.core.NBException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Disk store of downloaded map tiles: each tile's data is kept in a file under the root directory,
 * named from its cache key, behind a small header with its checksum and version. At most capacity
 * tiles are kept; the least recently used go first.
 */
public class TileStore {

    /** Error code of a failed tile store operation. */
    public static final int STORE_ERROR = 9501;

    private final int capacity;
    private final File root;

    public TileStore(int capacity, String root) {
        this.capacity = capacity;
        this.root = new File(root);
    }

    private File fileFor(String key) {
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            name.append(Character.isLetterOrDigit(c) ? c : '_');
        }
        return new File(root, name.toString() + "_" + Integer.toHexString(key.hashCode()) + ".tile");
    }

    /** The stored tile for the key with its data, or null when none is stored. */
    public synchronized ResourceSource lookup(String key) throws NBException {
        File f = fileFor(key);
        if (!f.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(f));
            String url = in.readUTF();
            String checksum = in.readUTF();
            String version = in.readUTF();
            f.setLastModified(System.currentTimeMillis());
            LocalTileStream tile = new LocalTileStream(url, checksum, version, in, false);
            tile.store = this;
            return tile;
        } catch (IOException e) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
            throw new NBException(STORE_ERROR, e);
        }
    }

    /** Stores the tile's data (as openStream gives it, unpacked), replacing any older copy. */
    public synchronized void put(LocalTileStream tile) throws NBException {
        try {
            InputStream data = tile.openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; data != null && (n = data.read(buf)) != -1;) {
                bytes.write(buf, 0, n);
            }
            write(tile, bytes.toByteArray());
            tile.store = this;
            trim();
        } catch (IOException e) {
            throw new NBException(STORE_ERROR, e);
        }
    }

    /**
     * Drops the stored copy's old stamp when the server confirms it (HTTP 304): the data stays and
     * is kept under the resource's checksum and version.
     */
    public synchronized void updateVersion(TileResource tile) throws NBException {
        InputStream old = null;
        try {
            old = openData(tile.getUrl());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = old.read(buf)) != -1;) {
                bytes.write(buf, 0, n);
            }
            old.close();
            old = null;
            write(tile, bytes.toByteArray());
            tile.store = this;
        } catch (IOException e) {
            throw new NBException(STORE_ERROR, e);
        } finally {
            if (old != null) {
                try {
                    old.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }
    }

    /** The stored data of the tile, past its header. */
    synchronized InputStream openData(String key) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(fileFor(key)));
        in.readUTF();
        in.readUTF();
        in.readUTF();
        return in;
    }

    private void write(ResourceSource tile, byte[] data) throws IOException {
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + root);
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(tile.getUrl())));
        try {
            out.writeUTF(tile.getUrl());
            out.writeUTF(tile.getChecksum() == null ? "" : tile.getChecksum());
            out.writeUTF(tile.getVersion() == null ? "" : tile.getVersion());
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** Deletes the least recently used tiles beyond the capacity. */
    private void trim() {
        File[] files = root.listFiles();
        if (files == null || files.length <= capacity) {
            return;
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - capacity; i++) {
            files[i].delete();
        }
    }
}
