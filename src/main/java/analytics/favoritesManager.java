package analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of map source settings that MapSettings4 keeps: each source is saved under a name in the
 * host application's preferences and loaded back as a new MapSource.
 */
public class favoritesManager {

    private static final String PREFS = "map_sources";
    private final SharedPreferences prefs;

    public favoritesManager(AndroidMapHost host) {
        prefs = host.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The source saved under name, or null when none is. */
    public MapSource load(String name) {
        if (!prefs.contains(name + ".type")) {
            return null;
        }
        return new MapSource(prefs.getString(name + ".type", null),
                prefs.getString(name + ".url", null),
                prefs.getString(name + ".key", null),
                prefs.getString(name + ".generation", null),
                prefs.getString(name + ".projection", null),
                prefs.getBoolean(name + ".secure", false),
                prefs.getInt(name + ".minZoom", 0),
                prefs.getInt(name + ".maxZoom", 19),
                prefs.getInt(name + ".margin", 0),
                prefs.getString(name + ".dpi", null),
                prefs.getString(name + ".locale", null),
                prefs.getInt(name + ".tileSize", 256));
    }

    public void save(String name, MapSource map) {
        prefs.edit()
                .putString(name + ".type", map.getType())
                .putString(name + ".url", map.getUrl())
                .putString(name + ".key", map.getApiKey())
                .putString(name + ".generation", map.getGeneration())
                .putString(name + ".projection", map.getProjection())
                .putBoolean(name + ".secure", map.isSecure())
                .putInt(name + ".minZoom", map.getMinZoom())
                .putInt(name + ".maxZoom", map.getMaxZoom())
                .putInt(name + ".margin", map.getMargin())
                .putString(name + ".dpi", map.getDpi())
                .putString(name + ".locale", map.getLocale())
                .putInt(name + ".tileSize", map.getTileSize())
                .commit();
    }
}
