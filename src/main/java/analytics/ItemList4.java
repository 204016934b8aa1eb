/*
 * Indexed read access to a counted list of SessionInfo2 items, on top of TileSource3.
 */
package analytics;

public interface ItemList4 extends TileSource3 {

    public int getCount();

    public SessionInfo2 getItem(int i);
}
