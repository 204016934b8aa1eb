package analytics;

import java.util.Vector;

/**
 * Pending downloads per level (0 on demand, 1 preload) and the items the workers are fetching.
 * Workers take from levels 0 up to the current level, lowest first. Cancelling marks a running
 * item so that its worker does not report it. The manager calls every method under its lock.
 */
class DownloadQueue {

    private final Vector[] levels;
    private final Vector running = new Vector();
    private int level;

    DownloadQueue(int levelCount) {
        levels = new Vector[levelCount];
        for (int i = 0; i < levelCount; i++) {
            levels[i] = new Vector();
        }
        level = levelCount - 1;
    }

    void setLevel(int level) {
        this.level = level;
    }

    int getLevel() {
        return level;
    }

    void addItem(int level, DataItemIdentifier id) {
        if (find(levels[level], id) == null && !isRunning(id)) {
            levels[level].addElement(new DownloadItem(level, id, 0));
        }
    }

    void requeueItem(int level, DataItemIdentifier id, int retryCount) {
        levels[level].addElement(new DownloadItem(level, id, retryCount + 1));
    }

    DownloadItem nextItem(boolean[] typePaused) {
        for (int l = 0; l <= level && l < levels.length; l++) {
            for (int i = 0; i < levels[l].size(); i++) {
                DownloadItem item = (DownloadItem) levels[l].elementAt(i);
                byte type = item.getItemId().getType();
                if (type >= 0 && type < typePaused.length && typePaused[type]) {
                    continue;
                }
                levels[l].removeElementAt(i);
                running.addElement(item);
                return item;
            }
        }
        return null;
    }

    /** Returns false when the item was cancelled while it ran. */
    boolean finishItem(DownloadItem item) {
        running.removeElement(item);
        return !item.cancelled;
    }

    boolean isQueued(DataItemIdentifier id) {
        for (int l = 0; l < levels.length; l++) {
            if (find(levels[l], id) != null) {
                return true;
            }
        }
        return find(running, id) != null;
    }

    int getPendingCount() {
        int count = running.size();
        for (int l = 0; l < levels.length; l++) {
            count += levels[l].size();
        }
        return count;
    }

    boolean hasLevel(int level) {
        if (!levels[level].isEmpty()) {
            return true;
        }
        for (int i = 0; i < running.size(); i++) {
            if (((DownloadItem) running.elementAt(i)).getLevel() == level) {
                return true;
            }
        }
        return false;
    }

    /** Cancels the items of one type at a level. */
    void cancelType(int level, byte type) {
        cancel(level, type, null, null);
    }

    /** Cancels the one item of a dataset and data item at a level. */
    void cancelItem(int level, String datasetId, String dataitemId) {
        cancel(level, (byte) -2, new String[] {datasetId}, dataitemId);
    }

    /** Cancels every item of the named datasets at a level. */
    void cancelDatasets(int level, String[] datasetIds) {
        cancel(level, (byte) -2, datasetIds, null);
    }

    void cancelLevel(int level) {
        cancel(level, (byte) -2, null, null);
    }

    void clear() {
        for (int l = 0; l < levels.length; l++) {
            cancelLevel(l);
        }
    }

    // type -2 matches any type, null names any dataset, a null data item id any item
    private void cancel(int level, byte type, String[] datasetIds, String dataitemId) {
        for (int i = levels[level].size() - 1; i >= 0; i--) {
            if (matches((DownloadItem) levels[level].elementAt(i), type, datasetIds, dataitemId)) {
                levels[level].removeElementAt(i);
            }
        }
        for (int i = 0; i < running.size(); i++) {
            DownloadItem item = (DownloadItem) running.elementAt(i);
            if (item.getLevel() == level && matches(item, type, datasetIds, dataitemId)) {
                item.cancelled = true;
            }
        }
    }

    private static boolean matches(DownloadItem item, byte type, String[] datasetIds, String dataitemId) {
        DataItemIdentifier id = item.getItemId();
        if (type != -2 && id.getType() != type) {
            return false;
        }
        if (dataitemId != null && !dataitemId.equals(id.getDataitemId())) {
            return false;
        }
        if (datasetIds == null) {
            return true;
        }
        for (int i = 0; i < datasetIds.length; i++) {
            if (datasetIds[i] != null && datasetIds[i].equals(id.getDatasetId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isRunning(DataItemIdentifier id) {
        for (int i = 0; i < running.size(); i++) {
            DownloadItem item = (DownloadItem) running.elementAt(i);
            if (!item.cancelled && item.getItemId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static DownloadItem find(Vector items, DataItemIdentifier id) {
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = (DownloadItem) items.elementAt(i);
            if (item.getItemId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
