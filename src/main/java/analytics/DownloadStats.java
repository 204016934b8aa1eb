/*
 * Keeps byte counts for a download, checks them once at construction and derives a whole-number
 * percentage from the finished and in-flight amounts.
 */
package analytics;

public class DownloadStats implements DownloadInfo {
    private long downloaded;
    private long total;
    private long downloading;
    private long pending;
    private long rangeStart;
    private long cacheSize;

    /**
     * Only downloaded and total are validated: both must be non-negative and downloaded may not
     * exceed total. rangeStart and cacheSize are stored as given, and downloading starts at zero.
     */
    public DownloadStats(long downloaded, long total, long rangeStart, long cacheSize) {
        if (downloaded < 0 || total < 0) {
            throw new IllegalArgumentException("size < 0");
        }
        if (downloaded > total) {
            throw new IllegalArgumentException("downloaded size > total size");
        }
        this.downloaded = downloaded;
        this.total = total;
        this.rangeStart = rangeStart;
        this.cacheSize = cacheSize;
        this.downloading = 0;
    }

    @Override
    public long getRangeStart() {
        return rangeStart;
    }

    public void setDownloading(long downloading) {
        this.downloading = downloading;
    }

    @Override
    public long getDownloaded() {
        return downloaded;
    }

    @Override
    public long getTotal() {
        return total;
    }

    @Override
    public long getCacheSize() {
        return cacheSize;
    }

    @Override
    public int getProgress() {
        // Counts bytes in flight along with finished ones, so 30 downloaded plus 20 downloading of
        // 200 gives 50*100/200 = 25. A zero total returns 0 instead of dividing.
        return total == 0 ? 0 : (int) ((downloaded + downloading) * 100 / total);
    }

    @Override
    public long getPending() {
        return pending;
    }

    /**
     * @param pending the pending to set
     */
    void setPending(long pending) {
        this.pending = pending;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Data Storage Stats: ").append(" progress=").append(getProgress()).append(" downloaded=").append(downloaded).append(" downloading=").append(downloading).append(" total=").append(total);
        return buf.toString();
    }
}
