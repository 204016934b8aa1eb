/*
 * Runs a fixed pool of DownloadThread workers that take DataChunk items from a shared
 * PriorityRequestQueue and report each outcome to a DownloadItemListener. Callers add items to
 * numbered groups, and the add methods wake waiting workers through the shared lock. The workers
 * start in the constructor and begin taking items at once, because paused starts false; pause and
 * start switch that flag. The remove methods take items out of the queue and report each as
 * RESULT_REMOVED on the caller's thread. Workers report RESULT_SUCCESS or RESULT_RETRY after each
 * download.
 */
package analytics;

import java.util.Vector;

public class DownloadManager2 {
    public static final String LOG_PREFIX = "[DM] ";

    /**
     * These are the status codes passed to onDownloadItemProcessed. Success means the listener
     * used the stream and returned true. Retry covers every other finished download, and removed
     * covers items taken out by the remove methods.
     */
    static public final int RESULT_SUCCESS = 0;
    static public final int RESULT_RETRY = 1;
    static public final int RESULT_REMOVED = 2;

    private static final int DEFAULT_THREAD_COUNT = 1;

    private static final int DEFAULT_FLAGS = 0;
    
    /**
     * Worker threads wait on this lock. It is notified on enqueue, start and thread shutdown.
     */
    final Object lock = new Object(); 
    /**
     * Workers read this before each dequeue and in their wait loop. It is volatile because pause
     * changes it outside the lock.
     */
    volatile boolean paused = false;
    ConnectionFactory connector;
    private DownloadItemListener defaultListener;

    private int threadCount;
    
    PriorityRequestQueue queue;

    private final DownloadThread[] threads;

    final String buildDownloadUrl(DataChunk item) {
        return listenerFor(item).onBuildDownloadItemUrl(item);
    }

    public DownloadManager2(ConnectionFactory connector, DownloadItemListener defaultDownloadItemListener,    
            final int maxThreadNumber) {
        // Delegates with one priority level and, through the next constructor, with flags set to
        // true.
        this(connector, defaultDownloadItemListener, maxThreadNumber, 1);
    }
    
    public DownloadManager2(ConnectionFactory connector, DownloadItemListener defaultDownloadItemListener,
                final int maxThreadNumber, final int priorityLevels) {
        // Delegates with flags set to true.
        this(connector, defaultDownloadItemListener, maxThreadNumber, priorityLevels, true);
    }
    
    /**
     * Constructor.
     * 
     * @param connector Source of connections for the download threads
     * @param defaultDownloadItemListener Listener used for all items, or null to use each item's own handler
     * @param maxThreadNumber Number of download threads
     * @param priorityLevels Number of priority levels of the queue
     * @param flags Queue flags
     */
    public DownloadManager2(ConnectionFactory connector, DownloadItemListener defaultDownloadItemListener, 
                final int maxThreadNumber, final int priorityLevels, final boolean flags) {
        
        this.connector = connector;
        defaultListener = defaultDownloadItemListener;
        threadCount = maxThreadNumber;
        
        // The queue must exist before the threads start, because each worker dequeues from it as
        // soon as it runs.
        queue = new PriorityRequestQueue(priorityLevels, flags);

        final int maxNumberOfDownloadThreads = threadCount;
        threads = new DownloadThread[maxNumberOfDownloadThreads];
        // Creates one worker per requested thread. A count of zero leaves the array empty, so no
        // item is ever downloaded. A negative count makes the array allocation throw
        // NegativeArraySizeException.
        for (int i = 0; i < maxNumberOfDownloadThreads; i++) {
            threads[i] = new DownloadThread(this);
            threads[i].start();
        }
    }

    /**
     * When a manager-wide listener is set, it overrides each item's own responseHandler. If
     * neither is set, this throws IllegalArgumentException.
     */
    final DownloadItemListener listenerFor(DataChunk item) {
        if (defaultListener != null) {
            return defaultListener;
        } else if (item.responseHandler != null) {
            return item.responseHandler;
        } else {
            throw new IllegalArgumentException();
        }
    }

    void notifyProcessed(DataChunk item, int status) {
        listenerFor(item).onDownloadItemProcessed(item.level, item, status);
    }


    /**
     * Suspend ongoing processing of download items. 
     * By default {@code DownloadManager2} runs immediately 
     * after its initialization. 
     * To resume call {@code start()}.
     */
    public void pause() {
        paused = true;
        SdkLog.log(LOG_PREFIX + "paused");
    }

    public void removeGroup(int group) {
        SdkLog.log(LOG_PREFIX + "remove all items: " + group);
        // drainLevel returns the items it removed, and each one gets a RESULT_REMOVED callback
        // here on the calling thread.
        Vector v = queue.drainLevel(group);

        for (int i = 0, l = v.size(); i < l; i++) {
            DataChunk item = (DataChunk) v.elementAt(i);
            notifyProcessed(item, RESULT_REMOVED);
            SdkLog.log(LOG_PREFIX + "removed: " + item);
        }
    }

    public void addItemsToGroup(int group, Vector items) {
        // Workers are woken only when enqueueAll returns true; otherwise waiting workers keep
        // waiting until a later notify.
        final boolean firstOnQueue =  queue.enqueueAll(group, items);
        if (firstOnQueue) {
            SdkLog.log(LOG_PREFIX + "added items: " +group);
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
    
    public void addItemToGroup(int group, DataChunk item) {
        // Follows the same wake-up rule as addItemsToGroup, for a single item.
        if (queue.enqueue(group, item)) {
            SdkLog.log(LOG_PREFIX + "added: " + group + "; " + item);
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
    
    /**
     * Empty hook that a subclass can override.
     */
    public void onReady() {
        // Override me if needed
    }

    public void addItems(Vector items) {
        // Items added without a group go to group 0.
        addItemsToGroup(0, items);
    }
    
    /**
     * Do not modify passed item. 
     * 
     * @param item 
     */
    public void addItem(DataChunk item) {
        addItemToGroup(0, item);
    }
    
    public void start() {
        // The flag is cleared before the notify, so woken workers see it and go back to dequeuing.
        paused = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        SdkLog.log(LOG_PREFIX + "started");
    }

    public void removeItem(DataChunk item) {
        SdkLog.log(LOG_PREFIX + "remove item: " + item);
        // Only an item the queue actually held gets the RESULT_REMOVED callback; an item it did
        // not hold is ignored.
        if (queue.removeFromAll(item)) {
            notifyProcessed(item, RESULT_REMOVED);
            SdkLog.log(LOG_PREFIX + "item removed");
        }
    }

    /**
     * Destroys a download manager.
     * Stops all active threads.
     */
    public void destroy(){
        // Each worker is flagged to stop and woken, but this does not wait for it to exit. A
        // worker in the middle of a download finishes that item first. Items still queued get no
        // callback.
        for (int i = 0; i < threadCount; i++) {
            threads[i].shutdown();
            threads[i] = null;
        }        
  
        SdkLog.log(LOG_PREFIX + "destroyed");
    }

    public void removeAllItems() {
        SdkLog.log(LOG_PREFIX + "remove all items");
        // Works like removeGroup, but across every level.
        Vector v = queue.drainAll();

        for (int i = 0, l = v.size(); i < l; i++) {
            DataChunk item = (DataChunk) v.elementAt(i);
            notifyProcessed(item, RESULT_REMOVED);
            SdkLog.log(LOG_PREFIX + "removed: " + item);
        }
    }
}
