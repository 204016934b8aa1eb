/*
 * Receives a TileState through its single callback, onTileUpdated.
 */
package analytics;

public interface Handler2 {

    public void onTileUpdated(TileState tileState);

}
