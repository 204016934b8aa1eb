/*
 * A Timer task that runs on the Timer's thread and hands its LayerRefreshTimer's refresh runnable
 * to TileMapControl.post, so the refresh itself runs wherever post delivers it.
 */
package analytics;

import java.util.TimerTask;

class LayerRefreshTask extends TimerTask
{
    final LayerRefreshTimer owner;

    final TileMapControl map;

    LayerRefreshTask(LayerRefreshTimer owner, TileMapControl map)
    {

        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run()
    {

        // Each tick posts the same shared refreshTask object instead of a new one.
        owner.owner.post(owner.refreshTask);
    }
}
