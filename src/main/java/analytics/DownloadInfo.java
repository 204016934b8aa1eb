package analytics;

/**
 * Download progress of the enhanced data: the stored, in-flight and total sizes, and the
 * percentage done.
 */
public interface DownloadInfo {

    long getDownloaded();

    long getTotal();

    long getPending();

    long getRangeStart();

    long getCacheSize();

    int getProgress();
}
