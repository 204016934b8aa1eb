/*
 * A worker thread that repeatedly takes the next DataChunk from its manager's queue and downloads
 * it. Waiting, pausing and shutdown all coordinate through the manager's lock. takeNextItem waits
 * on that lock while the manager is paused or the queue is empty, and shutdown sets the stop flag
 * under it and wakes every waiter. Each download opens its own connection and hands the response
 * stream to the item's listener, turning any failure into an onDownloadItemError call. It always
 * ends by removing the item from the active set and reporting success or retry.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.WorkerThread;

import java.io.IOException;
import java.io.InputStream;

class DownloadThread extends WorkerThread {

    final DownloadManager2 manager;

    /**
     * Set only by shutdown, under the manager's lock. It is volatile because run reads it without
     * the lock.
     */
    private volatile boolean stopped = false;

    /**
     * Constructor
     * 
     * @param manager Reference to the manager object.
     */
    public DownloadThread(DownloadManager2 manager) {
        super("Download Thread");
        this.manager = manager;
    }
    
    private void download(DataChunk dataChunk) {
        
        final DownloadRequest request = new DownloadRequest(this, dataChunk);
        // Stays false on every failure path, so the final report is RESULT_RETRY unless the
        // listener returned true.
        boolean downloaded = false;
        HttpConstants connection = null;
        try {
            try {
                try {
            		connection = manager.connector.openHttp(request);
                } catch (IOException e) {
                    // A failure to open and a null connection both surface as NETWORK_NOT_FOUND
                    // and reach the NBException handler.
                    throw new NBException(NBException.NETWORK_NOT_FOUND, " Fail to open connection. ", e);
                }

                if (connection == null) {
                    throw new NBException(NBException.NETWORK_NOT_FOUND,
                            "null returned getting connection for " + request.getRequestUrl());
                }

                InputStream inputStream = connection.openInputStream();
                if (inputStream == null) {
                    throw new NBException(5404,
                            "null returned opening stream from " + request.getRequestUrl());
                }
                
                int contentLength = 0;

                // A missing header makes parseInt(null) throw, and a value such as "abc" does too.
                // In both cases the length passed on is 0 rather than an error.
                try {
                    String cl = connection.resolveUrl("content-length");
                    contentLength = Integer.parseInt(cl);
                } catch (Exception ex) {
                    // server didn't return the header or returned a bad value
                    SdkLog.log("Fail to get content length:" + ex.getMessage());
                    contentLength = 0;
                }
                
                // The ETag is stored only when the response has one; otherwise any value from an
                // earlier attempt stays in the attributes.
                String eTag = connection.resolveUrl("ETag");
                if(null != eTag){
                	dataChunk.attributes.put("ETag", eTag);
                }
                
                dataChunk.setContentLength(contentLength);
                // The listener reads the stream and returns whether the item is complete. The
                // stream is closed even if the listener throws.
                try {
                downloaded =
                    manager.listenerFor(dataChunk)
                           .onDownloadItemStreamAvailable(dataChunk.level,
                                                             dataChunk,
                                                             inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (NBException e) {
                SdkLog.log("[DM] DownloadThread NBException thrown downloading "
                           + request.getRequestUrl());
                SdkLog.logThrowable(e);
                
                manager.listenerFor(dataChunk).onDownloadItemError(dataChunk.level, dataChunk, e);
            } catch (CauseIoException e) {
                SdkLog.log("[DM] DownloadThread unhandled exception "
                        + "thrown downloading "
                        + request.getRequestUrl());
                SdkLog.logThrowable(e);
                manager.listenerFor(dataChunk).onDownloadItemError(dataChunk.level, 
                        dataChunk,
                        new NBException(
                                NBException.translateHttpStatusErrorCode(e.getCode()),
                                e.getMessage()));

            } catch (Exception ex) {
                // Any other exception is wrapped in an NBException with code 51.
                SdkLog.log("[DM] DownloadThread unhandled exception "
                           + "thrown downloading "
                           + request.getRequestUrl());
                SdkLog.logThrowable(ex);
                manager.listenerFor(dataChunk).onDownloadItemError(dataChunk.level, 
                                                                    dataChunk, 
                                                                    new NBException(51, ex));
            }
        
        } finally {
                // Each item gets its own connection, closed here on every path.
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (IOException e) {
                        SdkLog.logThrowable(e);
                    }
                }
                // Remove from active before notifying, so the item leaves the
                // active queue even if the listener throws.
                synchronized (manager.lock) {
                    manager.queue.removeFromActive(dataChunk);
                }
                // Error paths end here too, so a failed item gets onDownloadItemError followed by
                // RESULT_RETRY.
                manager.notifyProcessed(dataChunk, downloaded ? DownloadManager2.RESULT_SUCCESS : DownloadManager2.RESULT_RETRY);
            
        }
    }
    

    /**
     * Get the next item to download or null if there is none
     * 
     * @return Get the next item if available or null if {@code DownloadThread} 
     * was stopped
     */
    private DataChunk takeNextItem() {
        DataChunk item = null;
        // The loop repeats only while paused and not stopped. While running, a wakeup with an
        // empty queue returns null and run calls back in.
        do {
            try {
              
                synchronized (manager.lock) {
                    if (!(manager.paused || stopped)) { 
						item = manager.queue.dequeue();
						
						if (item != null) {
				            SdkLog.log("[DM] Got element: " + item);
							return item;
						} 
                    }

                    // The check runs under the same lock that shutdown holds. If stopped is
                    // already true, shutdown's notify has already happened, so waiting here would
                    // never end.
                    if (!stopped) {
                        SdkLog.log("[DM] DownloadThread waiting ...");
						manager.lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is logged and treated as a wakeup; the loop condition decides
                // whether to wait again.
                SdkLog.logThrowable(e);
            }
            SdkLog.log("[DM] DownloadThread woke up ...");
        } while (manager.paused && !stopped);
        
        return item;
    }
    
    /**
     * Holding the lock makes the flag change and notify atomic with a worker's check-then-wait, so
     * no worker misses the wakeup.
     */
    public void shutdown(){
        synchronized(manager.lock){
            stopped = true;
            manager.lock.notifyAll();
        }
    }


    @Override
    public void run() {
        SdkLog.log("[DM] DownloadThread starting state: " + (manager.paused ? "PAUSED" : "RESUMED"));

        while (!stopped) {
            try {
                // Catch inside the loop so that processing continues after an error.
                final DataChunk nextItem = takeNextItem();
                // Null means either that the thread is stopped, which the loop test handles, or
                // that the queue was empty while running.
                if (nextItem != null) {
                    download(nextItem);
                }
            } catch (Throwable th) {
				SdkLog.logThrowable(th);
            }
        }
		
    	SdkLog.log("[DM] DownloadThread exiting");
    }
}
