/*
 * Builds a TileSource2 request from a key and a table of parameters.
 */
package analytics;

import java.util.Hashtable;

/**
 * Request factory
 */
public interface RequestFactory5
{
  TileSource2 createRequest (NamedValue2 key,
                              Hashtable params);
}
