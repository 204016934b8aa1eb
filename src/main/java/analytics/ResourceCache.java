/*
 * Loads localized strings and bitmaps through a ResourceLoader3 that reads the named resource
 * pack. Bitmaps live in a static table shared by all instances, and each instance keeps its own
 * string table for the host's locale.
 */
package analytics;

import android.graphics.Bitmap;

import com.evridor.common.LTKContext;

import java.util.Hashtable;

public class ResourceCache
{

  private static final String STRINGS_BASE_NAME = "strings";
  private static final String XML_EXTENSION = ".xml";
  public static final String resourcePackName = "respak.zip";

  private Hashtable stringTable;

  private ResourceLoader3 resourceLoader;

  /**
   * Static, so it is shared by every instance; the first constructor creates and preloads it.
   */
  private static Hashtable bitmapCache;

  /**
   * Resource file names meant for getBitmap.
   */
  public static final String trafficHideHotIcon = "traffic_hide_hot.png";
  public static final String trafficDisabledIcon = "traffic_disabled.png";
  public static final String gpsIcon = "gps.png";
  public static final String arrowIcon = "arrow.png";
  public static final String tilePlaceholderImage = "tilePlaceholder.png";
  public static final String startFlagIcon = "start_flag.png";
  public static final String destinationFlagIcon = "destination_flag.png";
  public static final String trafficMinorIcon = "traffic_minor.png";
  public static final String trafficMajorIcon = "traffic_major.png";
  public static final String trafficSevereIcon = "traffic_severe.png";
  public static final String pinBlueIcon = "pin_blue.png";
  public static final String pinRedIcon = "pin_red.png";
  public static final String pinGreenIcon = "pin_green.png";
  public static final String pinPremiumIcon = "pin_premium.png";
  public static final String pinYellowIcon = "pin_yellow.png";
  public static final String emptyPinIcon = "empty_pin.png";
  public static final String pinDragIcon = "pin_drag.png";
  public static final String bubblePointIcon = "bubble_point.png";
  public static final String bubbleLeftIcon = "bubble_left.png";
  public static final String bubbleRightIcon = "bubble_right.png";
  public static final String bubbleStripIcon = "bubble_strip.png";
  public static final String mapBubbleArrowIcon = "map_bubble_arrow.png";
  public static final String zoomInIcon = "zoomin.png";
  public static final String zoomInDisabledIcon = "zoomin_disabled.png";
  public static final String zoomInHotIcon = "zoomin_hot.png";
  public static final String zoomOutIcon = "zoomout.png";
  public static final String zoomOutDisabledIcon = "zoomout_disabled.png";
  public static final String zoomOutHotIcon = "zoomout_hot.png";
  public static final String trafficShowIcon = "traffic_show.png";
  public static final String trafficHideIcon = "traffic_hide.png";
  public static final String trafficHotIcon = "traffic_hot.png";

  public ResourceCache(LTKContext _context)
  {

    // The context's internal object must be an AndroidMapHost, otherwise the cast throws
    // ClassCastException.
    AndroidMapHost hostView = (AndroidMapHost) _context.getInternalObject();

    resourceLoader = new ResourceLoader3(hostView.getResourceContext(), resourcePackName);

    // Only the first instance creates the cache and preloads the images; later instances reuse
    // them.
    if(bitmapCache == null)
    {
      bitmapCache = new Hashtable();
      loadCaches();
    }

    stringTable = new Hashtable();
    String locale = hostView.getLocale();
    StringBuilder sb = new StringBuilder();
    // Locale "en_US" yields "strings-en_us.xml" after lowercasing.
    sb.append(STRINGS_BASE_NAME).append('-').append(locale).append(XML_EXTENSION);
    resourceLoader.loadStrings(sb.toString().toLowerCase(), stringTable);
  }

  private void loadCaches()
  {

    resourceLoader.loadImages(bitmapCache);
  }


  public Bitmap getBitmap(String _resourceName)
  {
    // Lowercasing makes "GPS.png" and "gps.png" hit the same entry.
    String lcName = _resourceName.toLowerCase();
    Bitmap bmp = (Bitmap)bitmapCache.get(lcName);
    if(bmp == null)
    {
      // On a miss the bitmap is loaded from the pack. Only non-null results are cached, so a
      // missing resource is requested again on every call.
      bmp = resourceLoader.loadBitmap(lcName);
      if(bmp != null)
      {
        bitmapCache.put(lcName, bmp);
      }
    }

    return bmp;
  }

  public String getString(String _key)
  {
    // Returns null for an unknown key; unlike bitmap names, keys are not lowercased.
    return (String)stringTable.get(_key);
  }

}
