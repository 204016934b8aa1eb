/*
 * A Runnable that calls the owner's setStateReady on whatever thread it is posted to.
 */
package analytics;

class RefreshRunnable implements Runnable
{
    final TileMapControl owner;

    RefreshRunnable(TileMapControl owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {

        owner.setStateReady();
    }
}
