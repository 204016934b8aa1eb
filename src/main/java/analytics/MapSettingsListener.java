/*
 * Reacts to cache and context events for a MapSettings4. Context destroy resets the settings, the
 * start of the linger timer flushes the MapTileKey cache, and every other event does nothing.
 */
package analytics;

class MapSettingsListener implements CacheEventListener
{
    final MapSettings4 owner;

    MapSettingsListener(MapSettings4 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onContextDestroy()
    {

        owner.reset();
    }

    @Override
    public void onStartLingerTimer()
    {

        // The flush is a static call, so it affects every user of the MapTileKey cache, not only
        // this owner.
        MapTileKey.flushCache();
    }

    @Override
    public void onClearCache()
    {
    }

    @Override
    public void onLowMemory()
    {
    }

    @Override
    public void onCancelLingerTimer()
    {
    }
}
