/*
 * Scheduled task that reports a null result list to the owner's current listener;
 * TrafficSourceRequest posts it when no new request is sent.
 */
package analytics;

import java.util.Vector;

class NotifyEmptyTask extends ScheduledTask {
    final TrafficSourceRequest owner;

    NotifyEmptyTask(TrafficSourceRequest owner0) {
        owner = owner0;
    }

    @Override
    public void execute() {
        owner.listener.onResult(((Vector) null));
    }
}
