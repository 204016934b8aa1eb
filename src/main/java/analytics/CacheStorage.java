package analytics;

import java.io.InputStream;
import java.util.Vector;

public abstract interface CacheStorage {
    public static final int NO_FILE = -1;

    public abstract int writeStream(String path, InputStream input, TransferCallback callback);

    public abstract boolean writeBytes(String path, byte[] data, int offset, int length);

    public abstract AbstractEngine openEngine(String path);

    public abstract SeekableInputStream openSeekableStream(String path);

    public abstract boolean truncate(String path, int length);

    public abstract void readAsync(String path, TransferCallback callback);

    public abstract boolean exists(String path);

    public abstract byte[] readBytes(String path);

    public abstract Vector listEntries(String path);

    public abstract String[] listFiles(String path);

    public abstract String[] listDirectories(String path);

    public abstract long getDirectorySize(String path);

    public abstract long getLastModified(String path);

    public abstract boolean deleteFile(String path);

    public abstract boolean isDirectory(String path);

    public abstract boolean deleteDirectory(String path);

    public abstract String resolvePath(String path);

    public abstract long getFileSize(String path);

    public abstract int copy(String source, String destination);

    public abstract boolean rename(String source, String destination);

    public abstract void clear(String path);

    public abstract boolean createDirectory(String path);

    public abstract boolean isReady();

    public abstract long getFileCount();

    public abstract long getTotalSize();

    public abstract long getFreeSpace();

    public abstract long getUsedSize();
}
