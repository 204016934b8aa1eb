package analytics;

import java.util.Vector;

/**
 * A read-only view of a named list with its header and items.
 */
public abstract interface ItemList7
{
  public abstract String getName();
  
  public abstract Vector getItems();
  
  public abstract ListHeader getHeader();
}
