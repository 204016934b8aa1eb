/*
 * Hands one AnalyticsEvent, with its manager, to the static AnalyticsManager2.processEvent when
 * the task queue runs it.
 */
package analytics;

class FixDispatchTask extends ScheduledTask
{
    final AnalyticsManager2 owner;
    final AnalyticsEvent fix;

    FixDispatchTask( AnalyticsManager2 manager, AnalyticsEvent event )
    {
        super();
        owner = manager;
        fix = event;
    }

    @Override
    public void execute()
    {
        AnalyticsManager2.processEvent( owner, fix );
    }
}
