/*
 * Base task holding a provider and a listener; its own execute does nothing, so StopFixTask and
 * StopListenerTask supply the work.
 */
package analytics;

class ListenerTask
extends ScheduledTask
{
    final LocationProvider3 provider;
    protected LocationListener2 listener = null;

    public ListenerTask(LocationProvider3 provider, LocationListener2 listener) {
        super();
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void execute() {
    }
}
