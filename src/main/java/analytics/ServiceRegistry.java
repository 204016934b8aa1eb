package analytics;

import com.jalnetec.app.nexgen.core.NavigationApp;

/**
 * Registry of shared services: one instance, holding the favourite place cache, made on first use
 * for the application's current context.
 */
public class ServiceRegistry {

    private static ServiceRegistry instance;
    private FavoritePlaceCache favoriteCache;

    private ServiceRegistry() {
    }

    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    public synchronized FavoritePlaceCache getFavoriteCache() {
        if (favoriteCache == null) {
            favoriteCache = new FavoritePlaceCache(NavigationApp.getInstance().getContext());
        }
        return favoriteCache;
    }
}
