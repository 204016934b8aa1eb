package analytics;

/**
 * One queued download: the data item, its queue level (0 on demand, 1 preload) and how often it
 * has been retried.
 */
class DownloadItem {

    static final int MAX_RETRIES = 3;

    private final int level;
    private final DataItemIdentifier itemId;
    private final int retryCount;
    boolean cancelled;

    DownloadItem(int level, DataItemIdentifier itemId, int retryCount) {
        this.level = level;
        this.itemId = itemId;
        this.retryCount = retryCount;
    }

    int getLevel() {
        return level;
    }

    DataItemIdentifier getItemId() {
        return itemId;
    }

    int getRetryCount() {
        return retryCount;
    }

    boolean canRetry() {
        return retryCount < MAX_RETRIES;
    }
}
