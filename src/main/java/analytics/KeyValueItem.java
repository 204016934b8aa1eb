/*
 * TileSource3 that also exposes a string key and value pair.
 */
package analytics;

public interface KeyValueItem extends TileSource3
{
    public String getKey();
    public String getValue();
}
