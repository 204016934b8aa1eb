package analytics;

import java.util.Vector;

/**
 * A queue of map tiles waiting for download, shared by all tile handlers, with the downloader
 * threads that take tiles from it. The main queue serves tiles without an overlay; the light queue
 * serves overlay tiles with a single thread.
 */
public class RequestQueue2 {

    private static final int MAIN_THREADS = 2;
    private static final int LIGHT_THREADS = 1;

    private static RequestQueue2 instance;
    private static RequestQueue2 lightInstance;

    private final Vector requests = new Vector();
    private final int threadCount;
    private boolean started;
    private boolean closed;
    private int active;

    private RequestQueue2(int threadCount) {
        this.threadCount = threadCount;
    }

    public static synchronized RequestQueue2 getInstance() {
        if (instance == null || instance.closed) {
            instance = new RequestQueue2(MAIN_THREADS);
        }
        return instance;
    }

    public static synchronized RequestQueue2 getLightInstance() {
        if (lightInstance == null || lightInstance.closed) {
            lightInstance = new RequestQueue2(LIGHT_THREADS);
        }
        return lightInstance;
    }

    /**
     * Queues the tiles in order, starting the downloader threads on first use.
     */
    public synchronized void addRequests(Vector tiles) {
        if (closed) {
            return;
        }
        for (int i = 0; i < tiles.size(); i++) {
            requests.addElement(tiles.elementAt(i));
        }
        if (!started) {
            started = true;
            for (int i = 0; i < threadCount; i++) {
                new TileDownloader(this).start();
            }
        }
        notifyAll();
    }

    /**
     * Waits for the next tile; returns null once the queue is shut down or the wait is interrupted.
     */
    public synchronized MapTileKey takeRequest() {
        while (!closed && requests.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                return null;
            }
        }
        if (closed) {
            return null;
        }
        MapTileKey key = (MapTileKey) requests.elementAt(0);
        requests.removeElementAt(0);
        return key;
    }

    public synchronized boolean removeRequest(MapTileKey key) {
        return requests.removeElement(key);
    }

    /**
     * Drops the waiting tiles the given handler asked for.
     */
    public synchronized void removeRequestsFor(MapTileRequestHandler handler) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (((MapTileKey) requests.elementAt(i)).getStyle() == handler) {
                requests.removeElementAt(i);
            }
        }
    }

    public synchronized void incrementActive() {
        active++;
    }

    public synchronized void decrementActive() {
        active--;
    }

    /**
     * Drops all waiting tiles and releases the downloader threads.
     */
    public synchronized void shutdown() {
        closed = true;
        requests.removeAllElements();
        notifyAll();
    }
}
