/*
 * A Runnable posted to the view's thread when a call ends. It asks the listener's current owner
 * for a map redraw with onMapReady(false, false).
 */
package analytics;

class CallEndRunnable implements Runnable
{
    final CallStateListener listener;

    CallEndRunnable(CallStateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {

        // owner is read when the task runs, not when it was posted, so a detach in between
        // suppresses the callback.
        if (listener.owner != null)
        {
            listener.owner.onMapReady(false, false);
        }
    }
}
