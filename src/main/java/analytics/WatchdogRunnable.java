/*
 * Runs on the map's thread and calls StallWatchdog.checkAndRequest, which applies the full stall
 * and retry conditions.
 */
package analytics;

class WatchdogRunnable implements Runnable
{

    final WatchdogTask task;

    WatchdogRunnable(WatchdogTask task)
    {

        this.task = task;
    }

    @Override
    public void run()
    {

        task.owner.checkAndRequest();
    }
}
