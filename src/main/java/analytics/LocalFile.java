/*
 * Carries out the engine's storage operations on one java.io.File. The overridden methods map to
 * file length, truncation, absolute path, name, isDirectory, mkdirs, createNewFile and exists.
 * Input and output streams on the file are created lazily and kept until start closes both and
 * drops the file. Failures are logged only when SdkConfig2.enableNavigation is set, and most are
 * rethrown as StorageException.
 */
package analytics;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LocalFile extends AbstractEngine {

    public LocalFile(String s) {
        // logger stays null when the flag is off; every log call below checks the same flag first.
        if (SdkConfig2.enableNavigation)
            logger = Log2.createTrace(2251799813685248L);
        // new File only stores the path and does not touch the disk, so a missing file is not
        // detected here. Only a failure such as a null path reaches the catch, which reports code
        // 10.
        try {
            file = new File(s);
            return;
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Can't open file to ").append(s).append(" due to ")
                        .append(exception.getMessage()).toString());
            throw new StorageException(10, (new StringBuilder()).append("Can't open file to ").append(s)
                    .append(" due to ").append(exception.getMessage()).toString(), exception);
        }
    }

    @Override
    public long getId() {
        try {
            // The id is the file's size in bytes; File.length gives 0 when the file does not
            // exist.
            return file.length();
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Exception is thrown in File.getSize() API ")
                        .append(exception.getMessage()).toString());
            throw new StorageException(1, (new StringBuilder()).append("Exception is thrown in File.getSize() API ")
                    .append(exception.getMessage()).toString(), exception);
        }
    }

    @Override
    public void setId(long l) {
        RandomAccessFile raf = null;
        try {
            // Opening in "rw" mode creates the file if it is missing, then the channel cuts it to
            // l bytes. A size at or above the current length leaves the file unchanged.
            raf = new RandomAccessFile(file, "rw");
            raf.getChannel().truncate(l);
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Exception is thrown in File.truncate() API ")
                        .append(exception.getMessage()).toString());
            throw new StorageException(1, (new StringBuilder()).append("Exception is thrown in File.truncate() API ")
                    .append(exception.getMessage()).toString(), exception);
        } finally {
            // The handle is closed in finally even when truncation fails. A close error is only
            // logged, so it cannot replace the first exception.
            try {
                if (raf != null)
                    raf.close();
            } catch (IOException closeException) {
                if (SdkConfig2.enableNavigation)
                    logger.error((new StringBuilder()).append("Exception is thrown in File.truncate API ").append(
                            closeException.getMessage()).toString());
            }
        }
    }

    @Override
    public String getName() {
        return file.getAbsolutePath();
    }

    @Override
    public String getDescription() {
        return file.getName();
    }

    @Override
    public boolean isActive() {
        boolean flag = false;
        try {
            flag = file.isDirectory();
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Exception is thrown in File.isDirectory() API ")
                        .append(exception.getMessage()).toString());
            throw new StorageException(1, (new StringBuilder())
                    .append("Exception is thrown in File.isDirectory() API ").append(exception.getMessage()).toString(),
                    exception);
        }
        return flag;
    }

    @Override
    public void start() {
        if (callback != null)
            try {
                callback.close();
            } catch (IOException exception) {
                if (SdkConfig2.enableNavigation)
                    logger.error((new StringBuilder()).append("Exception is thrown in File.close() API ")
                            .append(exception.getMessage()).toString());
            }
        if (state != null)
            try {
                state.close();
            } catch (IOException exception) {
                if (SdkConfig2.enableNavigation)
                    logger.error((new StringBuilder()).append("Exception is thrown in File.close() API ")
                            .append(exception.getMessage()).toString());
            }
        // After this, methods that read file, such as getId or getName, throw
        // NullPointerException, and the two stream fields still hold their closed streams.
        file = null;
    }

    @Override
    public boolean isRunning() {
        // True only if mkdirs created the directory now; it gives false when the directory already
        // exists.
        return file.mkdirs();
    }

    @Override
    public void stop() {
        try {
            file.createNewFile();
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Exception is thrown in File.create() API ")
                        .append(exception.getMessage()).toString());
            throw new StorageException(1, (new StringBuilder()).append("Exception is thrown in File.create() API ")
                    .append(exception.getMessage()).toString(), exception);
        }
    }

    @Override
    public boolean isPaused() {
        boolean flag = false;
        try {
            // Unlike the other checks, an exception here is logged and swallowed, which leaves the
            // result false.
            flag = file.exists();
        } catch (Exception exception) {
            if (SdkConfig2.enableNavigation)
                logger.error((new StringBuilder()).append("Exception is thrown in File.exists() API ")
                        .append(exception.getMessage()).toString());
        }
        return flag;
    }

    @Override
    public SeekableInputStream getCallback() {
        // Built on first use; the same instance is returned on every later call.
        if (callback == null)
            callback = new SeekableFileStream(file);
        return callback;
    }

    @Override
    public SeekableOutputStream getState() {
        if (state == null)
            state = new SeekableFileOutput(file);
        return state;
    }

    private File file;
    private SeekableInputStream callback;
    private SeekableOutputStream state;
    private ErrorLogger logger;
}
