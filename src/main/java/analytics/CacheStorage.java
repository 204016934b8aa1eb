/*
 * Declares the file operations the caches need: space queries, path tests and listing, deleting,
 * renaming, byte and stream I/O, database and resource opening, and unzipping. Implementations
 * supply only the abstract members. Every default member forwards straight to one of them, so
 * callers may use either name and get the same behaviour.
 */
package analytics;

import java.io.InputStream;
import java.util.Vector;

/**
 * The file store of the caches (FileManager): its members by FileManager's names, and the names
 * that the callers use for the same operations.
 */
public abstract interface CacheStorage {
    /**
     * Constant of -1 that implementations and callers can use for "no file"; nothing in this
     * interface returns it.
     */
    public static final int NO_FILE = -1;

    public abstract boolean isReady();

    public abstract long getExternalAvailableSize();

    public abstract long getExternalUsedSize();

    public abstract long getInternalAvailableSize();

    public abstract long getInternalUsedSize();

    public abstract boolean exists2(String path);

    public abstract boolean isDirectory2(String path);

    public abstract boolean makeDirs(String path);

    public abstract String[] list2(String path);

    public abstract boolean deleteFile(String path);

    public abstract boolean renameFile(String path, String newPath);

    public abstract boolean touch(String path);

    public abstract long getLastModified(String path);

    public abstract long getSize(String path);

    public abstract boolean preallocateFile(String path, int size);

    public abstract long getAvailableSpace(String path);

    public abstract String[] readLines(String path);

    public abstract String getDatabasePath(String name);

    public abstract AbstractEngine openDatabase(String name);

    public abstract SeekableInputStream openResource(String url);

    /**
     * Returns an int result and reports progress through the callback (start, bytes, completion,
     * cancellation or a StorageException).
     */
    public abstract int writeStream(String path, InputStream input, TransferCallback callback);

    public abstract void removeWithProgress(String path, TransferCallback callback);

    /**
     * Returns a Vector, unlike the String arrays returned by list2.
     */
    public abstract Vector moveToTempNames(String path);

    public abstract int unzip(String destFolder, String source);

    public abstract byte[] readBytes(String path);

    public abstract boolean writeBytes(String path, byte[] data, int offset, int length);

    public abstract void setCustomPrefix(String customPrefix);

    /** The total size of the files under path. */
    public abstract long directorySize(String path);

    /**
     * Each default below only delegates. Override the abstract member rather than an alias,
     * otherwise an alias and its twin would stop agreeing.
     */
    default boolean exists(String path) { return exists2(path); }

    default boolean isDirectory(String path) { return isDirectory2(path); }

    /**
     * Both mkdirs and createDirectory call makeDirs, so they create any missing parent directories
     * in the same way.
     */
    default boolean mkdirs(String path) { return makeDirs(path); }

    default boolean createDirectory(String path) { return makeDirs(path); }

    /**
     * listNames, listFiles, listKeys and list all return list2's result unchanged.
     */
    default String[] listNames(String path) { return list2(path); }

    default String[] listFiles(String path) { return list2(path); }

    default String[] listKeys(String path) { return list2(path); }

    default String[] list(String path) { return list2(path); }

    /**
     * listEntries forwards to moveToTempNames, not list2, so it yields a Vector rather than the
     * String array the other list aliases give.
     */
    default Vector listEntries(String path) { return moveToTempNames(path); }

    default boolean delete(String path) { return deleteFile(path); }

    default boolean rename(String path, String newPath) { return renameFile(path, newPath); }

    default long sizeOf(String path) { return getSize(path); }

    /**
     * getTimestamp and lastModified both return getLastModified for the path.
     */
    default long getTimestamp(String path) { return getLastModified(path); }

    default long lastModified(String path) { return getLastModified(path); }

    /**
     * deleteDirectory reports through the callback because it goes through removeWithProgress.
     */
    default void deleteDirectory(String path, TransferCallback callback) { removeWithProgress(path, callback); }

    /**
     * write and store are the same call to writeStream and return its int unchanged.
     */
    default int write(String path, InputStream input, TransferCallback callback) { return writeStream(path, input, callback); }

    default int store(String path, InputStream input, TransferCallback callback) { return writeStream(path, input, callback); }

    /**
     * Writes length bytes of data starting at offset.
     */
    default boolean saveFile(String path, byte[] data, int offset, int length) { return writeBytes(path, data, offset, length); }

    default byte[] readFile(String path) { return readBytes(path); }

    /**
     * openFile opens a database engine by name through openDatabase; it does not open a stream.
     */
    default AbstractEngine openFile(String name) { return openDatabase(name); }

    /**
     * openStream, openInputStream and openSeekableStream all return openResource's
     * SeekableInputStream, so each can seek.
     */
    default SeekableInputStream openStream(String path) { return openResource(path); }

    default SeekableInputStream openInputStream(String path) { return openResource(path); }

    default SeekableInputStream openSeekableStream(String path) { return openResource(path); }

    default void setPrefix(String prefix) { setCustomPrefix(prefix); }

    /** The full path of the app's file of the given name. */
    public abstract String resolve(String name);
}
