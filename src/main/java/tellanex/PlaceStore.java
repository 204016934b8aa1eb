/*
 * Holds one process-wide set of place stores, created lazily by getInstance. init builds the
 * favorites cache, recent places and marker from the given context on its first call only; later
 * calls are ignored. Until init runs, the getters return null.
 */
package tellanex;

import com.evridor.common.LTKContext;
import analytics.EmptyMarker3;
import analytics.FavoritePlaceCache;
import analytics.RecentPlaces;

/**
 * Place stores, singleton
 */
public class PlaceStore
{
    private static PlaceStore instance;

    private LTKContext context;

    private FavoritePlaceCache favoritesCache;

    private RecentPlaces recentPlaces;

    private EmptyMarker3 emptyMarker;

    /**
     * get the singleton instance of PlaceStore
     * 
     * @return the instance
     */
    public static PlaceStore getInstance()
    {
        if (instance == null)
        {
            instance = new PlaceStore();
        }
        return instance;
    }

    public void init(LTKContext context)
    {
        if (this.context == null)
        {
            this.context = context;
            favoritesCache = new FavoritePlaceCache(this.context);
            recentPlaces = new RecentPlaces(this.context);
            emptyMarker = new EmptyMarker3();
        }
    }

    /**
     * Drops the static instance, so the next getInstance returns a fresh store that has not been
     * initialised.
     */
    public void reset()
    {
        instance = null;
    }

    public RecentPlaces getRecentPlaces()
    {
        return recentPlaces;
    }

    public FavoritePlaceCache getFavoriteCache()
    {
        return favoritesCache;
    }

}
