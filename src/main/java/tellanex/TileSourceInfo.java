/*
 * Adds a name and a description to the TileSource3 contract.
 */
package tellanex;

import analytics.TileSource3;

public abstract interface TileSourceInfo
  extends TileSource3
{
  public abstract String getName();
  
  public abstract String getDescription();
}
