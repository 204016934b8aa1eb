/*
 * Starts a Timer in the constructor whose first check runs after 10 s and then every second. Each
 * tick, WatchdogTask posts checkAndRequest to the map's thread when isStalled passes.
 * checkAndRequest asks selfLayer to reload with onMapReady(false, false) only when tiles are
 * pending, no data has arrived for 10 s, the last retry is over 3 s old and fewer than 3 retries
 * were made. markRequestAnswered restores the retry budget, and markDataReceived sets the data
 * clock.
 */
package analytics;

import java.util.Timer;

class StallWatchdog
{
    /**
     * Serves both as the initial timer delay and as the no-data threshold.
     */
    private static final int CHECK_DELAY_MS = 10000;

    private static final int MIN_INTERVAL_MS = 3000;

    private static final int MAX_RETRIES = 3;

    private Timer timer;

    private long lastRequestTime;

    /**
     * This starts at 0, so the no-data test passes until the first markDataReceived call.
     */
    private long lastDataTime;

    private int retryCount;

    final TileMapControl owner;

    StallWatchdog(TileMapControl owner)
    {

        this.owner = owner;
        lastRequestTime = 0L;
        retryCount = 0;
        timer = new Timer();
        timer.schedule(new WatchdogTask(this, owner), CHECK_DELAY_MS, 1000L);
    }

    final void checkAndRequest()
    {
        long ts = System.currentTimeMillis();
        // Example: at ts 20000, with both times at 0, no retries and tiles pending, the retry
        // count becomes 1. A tick at 21000 fails the 3 s test, the next retry comes after 23000,
        // and after 3 retries no more are made until markRequestAnswered.
        if ((owner.selfLayer != null) && (retryCount < MAX_RETRIES)
                && ((ts - lastRequestTime) > MIN_INTERVAL_MS) && ((ts - lastDataTime) > CHECK_DELAY_MS)
                && owner.primaryRenderer.hasPendingTiles())
        {
            ++retryCount;
            lastRequestTime = System.currentTimeMillis();
            owner.selfLayer.onMapReady(false, false);
        }

    }

    final boolean isStalled()
    {
        // The result is true whenever retries remain, or 3 s have passed since the last request,
        // or 10 s since data. The full set of conditions is checked afterwards in checkAndRequest.
        boolean stalled = (retryCount < MAX_RETRIES) || ((System.currentTimeMillis() - lastRequestTime) > MIN_INTERVAL_MS);
        stalled = stalled || (System.currentTimeMillis() - lastDataTime) > CHECK_DELAY_MS;
        
        return stalled;
    }

    void stop()
    {
        // The null check lets stop be called more than once.
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Resets the retry count and records the current time as the last request time.
     */
    void markRequestAnswered()
    {
        lastRequestTime = System.currentTimeMillis();
        retryCount = 0;
    }

    /**
     * Records the time data was last received.
     */
    void markDataReceived()
    {

        lastDataTime = System.currentTimeMillis();
    }
}
