/*
 * A process-wide singleton holding the base map and the tile size and zoom range derived from it.
 * init binds once to a host, creates the store, loads the saved base map, and registers a listener
 * that calls reset when the context is destroyed. Tile size comes from the base map, or else from
 * the screen size, or else defaults to 256. Without a base map the zoom range is 1 to 19.
 * scaleDown and scaleUp shift a zoom level by one for 128-px tiles and by two for 64-px tiles, and
 * leave other sizes unchanged.
 */
package analytics;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class MapSettings4
{

    /**
     * Created lazily by getInstance. reset clears the fields but keeps this instance.
     */
    private static MapSettings4 instance;

    private AndroidMapHost host;

    private MapSource baseMap;

    private favoritesManager store;

    private MapSource loadMapFromStore(String name)
    {

        // store is non-null only after init and before reset, so this method may be called only in
        // that window.
        return store.load(name);
    }

    public static synchronized MapSettings4 getInstance()
    {

        // Only getInstance is synchronized. The other methods take no lock.
        if (instance == null)
        {
            instance = new MapSettings4();
        }

        return instance;
    }

    private int getScreenSize(AndroidMapHost context)
    {

        WindowManager wm = (WindowManager) context.getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        // Taking the longest side makes the result the same in portrait and landscape.
        int longest = Math.max(display.getWidth(), display.getHeight());

        return longest;
    }

    private int getTileSize(AndroidMapHost context)
    {

        // Example: an 800x480 display has a longest side of 800, so tiles are 256. A 480x320
        // display has 480, so tiles are 128.
        return (getScreenSize(context) >= 640) ? 256 : 128;
    }

    public int scaleDown(int zoomLevel)
    {

        int scaled = zoomLevel;

        // The current effective tile size is used. Example: with 128-px tiles, zoom 10 becomes 9,
        // and scaleUp(9) returns 10. With 256-px tiles the zoom level is unchanged.
        int tileSize = getTileSize();

        if (tileSize == 64)
        {

            scaled = zoomLevel - 2;
        }
        else if (tileSize == 128)
        {
            scaled = zoomLevel - 1;
        }

        return scaled;
    }

    public void init(AndroidMapHost context)
    {

        // A second init is ignored until reset clears host. After reset, init binds to the new
        // context and reloads the base map.
        if (host == null)
        {
            this.host = context;
            store = new favoritesManager(context);
            baseMap = loadMapFromStore("base_map");
            context.addListener(new MapSettingsListener(this));
        }
    }

    public void setBaseMap(MapSource map)
    {

        // The first base map is always saved. Later ones are saved only when isSameMap reports a
        // difference.
        boolean isNewBaseMap = (baseMap != null) ? !isSameMap(map, baseMap)
                : true;

        if (isNewBaseMap)
        {
            store.save("base_map", map);
            // The field is reloaded from the store, so baseMap holds what the store returns, not
            // the argument itself.
            baseMap = loadMapFromStore("base_map");
        }
    }

    public boolean isSameMap(MapSource first, MapSource second)
    {

        // Maps count as the same when the zoom range, tile size and type match, with the type
        // compared ignoring case. A null argument or a null type on the first map throws
        // NullPointerException.
        return first.getMinZoom() == second.getMinZoom()
                && first.getMaxZoom() == second.getMaxZoom()
                && first.getTileSize() == second.getTileSize()
                && first.getType().equalsIgnoreCase(second.getType());
    }

    public int scaleUp(int zoomLevel)
    {

        int scaled = zoomLevel;

        int tileSize = getTileSize();

        if (tileSize == 64)
        {
            scaled = zoomLevel + 2;
        }
        else if (tileSize == 128)
        {
            scaled = zoomLevel + 1;
        }

        return scaled;
    }

    public boolean isInitialized()
    {

        return host != null;
    }

    public boolean hasBaseMap()
    {

        return baseMap != null;
    }

    public void reset()
    {

        // The singleton survives reset, and isInitialized turns false until init runs again.
        baseMap = null;
        store = null;
        host = null;
    }

    public MapSource getBaseMap()
    {

        return baseMap;
    }

    public int getScaledMinZoom()
    {
        // Example: with no base map and 128-px tiles, the default minimum zoom of 1 scales down to
        // 0.
        return scaleDown(getMinZoom());
    }

    public int getScaledMaxZoom()
    {
        return scaleDown(getMaxZoom());
    }

    public int getTileSize()
    {

        // The order of precedence is base map, then screen size, then 256 when neither a base map
        // nor a host is set.
        int tileSize = 256;

        if (baseMap != null)
        {
            tileSize = baseMap.getTileSize();
        }
        else if (host != null)
        {
            tileSize = getTileSize(host);
        }

        return tileSize;
    }

    public int getMinZoom()
    {

        return (baseMap != null) ? baseMap.getMinZoom() : 1;
    }

    public int getMaxZoom()
    {

        return (baseMap != null) ? baseMap.getMaxZoom() : 19;
    }
}
