/*
 * Deferred start of a queued fix request: getOneFix adds the request to the pending list and posts
 * this task, which calls start when it runs; a null request does nothing.
 */
package analytics;

class FixCompleteTask extends ScheduledTask
{
    final LocationProvider3 provider;
    private AbstractLocationProvider fix = null;

    public FixCompleteTask( LocationProvider3 owner, AbstractLocationProvider request )
    {
        super();
        provider = owner;
        fix = request;
    }

    @Override
    public void execute()
    {
        if ( fix != null )
        {
            fix.start();
        }
    }
}
