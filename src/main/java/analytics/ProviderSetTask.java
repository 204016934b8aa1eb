/*
 * Defers one call: when run, it passes the stored NamedEntryList array, unchanged, to
 * owner.sendRouteSample.
 */
package analytics;

class ProviderSetTask
extends ScheduledTask
{
    final AnalyticsManager2 owner;
    final NamedEntryList[] requests;

    ProviderSetTask( AnalyticsManager2 manager, NamedEntryList[] entries )
    {
        super();
        owner = manager;
        requests = entries;
    }

    @Override
    public void execute()
    {
        owner.sendRouteSample( requests );
    }
}
