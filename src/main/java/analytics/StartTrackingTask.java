/*
 * When run, calls startUpload on the stored AnalyticsManager2 and nothing else.
 */
package analytics;

class StartTrackingTask
extends ScheduledTask
{
    final AnalyticsManager2 owner;

    StartTrackingTask( AnalyticsManager2 manager )
    {
        super();
        owner = manager;
    }

    @Override
    public void execute()
    {
        owner.startUpload();
    }
}
