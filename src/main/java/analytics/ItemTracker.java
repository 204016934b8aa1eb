package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the bytes received so far for each preload item that is being downloaded, so that the
 * download statistics can add them to the completed total. Items started but not done are
 * pending; their byte counts are the downloading size.
 */
class ItemTracker {

    private final Hashtable pending = new Hashtable();

    private final Hashtable downloading = new Hashtable();

    synchronized void markProgress(DataItemIdentifier item, long bytes) {
        pending.put(item, Boolean.TRUE);
        downloading.put(item, new Long(bytes));
    }

    synchronized void markDone(DataItemIdentifier item) {
        pending.remove(item);
        downloading.remove(item);
    }

    synchronized long getDownloadingSize() {
        long size = 0;
        for (Enumeration e = downloading.elements(); e.hasMoreElements();) {
            size += ((Long) e.nextElement()).longValue();
        }
        return size;
    }

    synchronized void clearPending(String[] datasetIds) {
        removeDatasets(pending, datasetIds);
    }

    synchronized void clearDownloading(String[] datasetIds) {
        removeDatasets(downloading, datasetIds);
    }

    private static void removeDatasets(Hashtable table, String[] datasetIds) {
        for (Enumeration e = table.keys(); e.hasMoreElements();) {
            DataItemIdentifier item = (DataItemIdentifier) e.nextElement();
            for (int i = 0; i < datasetIds.length; i++) {
                if (datasetIds[i] != null && datasetIds[i].equals(item.getDatasetId())) {
                    table.remove(item);
                    break;
                }
            }
        }
    }
}
