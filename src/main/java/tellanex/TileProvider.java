/*
 * Declares a source of TileInfo objects: trip settings, a tile lookup taking four ints and a flag,
 * and a Hashtable; the STATE constants run from 0 to 2.
 */
package tellanex;

import java.util.Hashtable;
import analytics.TileInfo;
import analytics.TripSettings;

public abstract interface TileProvider
{
  public static final int STATE_NONE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_LOADED = 2;
  
  public abstract TripSettings getTripSettings();
  
  public abstract TileInfo getTile(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, int paramInt4);
  
  public abstract Hashtable getTable();
}
