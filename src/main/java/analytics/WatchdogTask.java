/*
 * A Timer task on the Timer's thread that, on each tick where the watchdog reports a stall, posts
 * a new WatchdogRunnable through the TileMapControl. The retry work then runs on the map's thread.
 */
package analytics;

import java.util.TimerTask;

class WatchdogTask extends TimerTask
{
    final StallWatchdog owner;

    final TileMapControl map;

    WatchdogTask(StallWatchdog owner, TileMapControl map)
    {

        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run()
    {
        
        // isStalled runs on the Timer thread, and a new runnable object is created for each post.
        if (owner.isStalled())
            owner.owner.post(new WatchdogRunnable(this));
    }
}
