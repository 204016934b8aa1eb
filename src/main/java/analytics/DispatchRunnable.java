/*
 * Posted to the map view by TileRequestQueue. While the map's selfLayer exists, it flushes the
 * queue unless a gesture animation is running. During an animation it posts itself again every 100
 * ms until the animation stops.
 */
package analytics;

class DispatchRunnable implements Runnable
{
    final TileRequestQueue dispatcher;

    DispatchRunnable(TileRequestQueue dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run()
    {

        // With no selfLayer, nothing is flushed or re-posted, and the queue's busy flag stays set
        // until needsDispatch's 2 s timeout allows a new post.
        if (dispatcher.owner.selfLayer != null)
        {
            if (!dispatcher.owner.gestureController.isAnimating())
            {
                dispatcher.flush();
            }
            else
            {
                dispatcher.owner.mapView.postDelayed(this, 100L);
            }
        }
    }
}
