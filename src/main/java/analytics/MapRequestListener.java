/*
 * A response listener for a TileMapControl's tile fetches. Only errors and tile loads act, and
 * every other callback does nothing. Errors are forwarded while the map's selfLayer exists. Tile
 * loads are accepted only from the owner's current tileFetcher and then passed to propagateTile
 * for selfLayer.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

class MapRequestListener implements ResponseListener
{
    final TileMapControl owner;

    MapRequestListener(TileMapControl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSourceRemoved(MapSource map, ImageDownloader req)
    {

        // ignore
    }

    @Override
    public void onSourceFinished(MapSource map, ImageDownloader req)
    {

        // ignore
    }

    @Override
    public void onSourceAdded(MapSource map, ImageDownloader req)
    {

        // ignore
    }

    @Override
    public void onSourceChanged(MapSource map, ImageDownloader req)
    {

        // ignore
    }

    @Override
    public void onRequestError(NBException exception, NBRequest request)
    {

        // A null selfLayer means the map has no active layer, so errors arriving then are dropped.
        if (owner.selfLayer != null)
        {
            // The cast requires the failing request to be an ImageDownloader. Any other NBRequest
            // type throws ClassCastException.
            owner.onTileRequestError(exception, (ImageDownloader) request);
        }
    }

    @Override
    public void onRequestStart(NBRequest request)
    {

        // ignore
    }

    @Override
    public void onRequestCancelled(NBRequest request)
    {

        // ignore
    }

    @Override
    public void onRequestProgress(int percent, NBRequest request)
    {

        // ignore
    }

    @Override
    public void onRequestComplete(NBRequest request)
    {

        // ignore
    }

    @Override
    public void onRequestTimedOut(NBRequest request)
    {

        // ignore
    }

    @Override
    public void onTileLoaded(ResponsePayload response, ImageDownloader request)
    {

        // This is an identity check, so responses from a fetcher the owner has since replaced are
        // ignored.
        if (request != owner.tileFetcher)
        {
            return;
        }

        if (owner.selfLayer != null)
        {
            // Tiles are delivered only while selfLayer is non-null, for the same reason as in
            // onRequestError.
            owner.propagateTile(owner.selfLayer, response);
        }
    }
}
