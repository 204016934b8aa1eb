/*
 * Starts a Timer in the constructor that, after delay ms and then every interval ms, posts
 * refreshTask through the owning map. refreshDirtyLayers scans the layers in ascending order and,
 * if any layer is touchable, marks the layers dirty and refreshes the map once. stop cancels the
 * timer for good.
 */
package analytics;

import java.util.Timer;
import java.util.Vector;

class LayerRefreshTimer
{
    private Timer timer;

    final TileMapControl owner;
    final Runnable refreshTask;

    public LayerRefreshTimer(TileMapControl owner, long delay, long interval)
    {

        this.owner = owner;
        timer = new Timer();
        refreshTask = new CallbackRunner(this);
        // Timer.schedule throws IllegalArgumentException for a negative delay or a non-positive
        // interval.
        timer.schedule(new LayerRefreshTask(this, owner), delay, interval);
    }

    final void refreshDirtyLayers()
    {

        if (owner.layerSet != null)
        {
            Vector layers = owner.layerSet.getAscending();
            if (layers != null)
            {
                int len = layers.size();
                boolean doRedraw = false;
                for (int i = 0; i < len; i++)
                {
                    if (layers.elementAt(i) != null && ((MapLayer3) layers
                            .elementAt(i)).isTouchable())
                    {
                        ((MapLayer3) layers.elementAt(i)).isClickable();
                        doRedraw = true;
                    }
                }

                // The map is refreshed once per pass, however many touchable layers were found.
                if (doRedraw)
                {
                    owner.setLayersDirty(true);
                    owner.refreshMap(false);
                }

            }
        }
    }

    /**
     * Call at most once, because timer becomes null afterwards and this object cannot be
     * restarted.
     */
    public void stop()
    {
        timer.cancel();
        timer.purge();
        timer = null;
    }
}
