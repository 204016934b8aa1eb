/*
 * Forwards map-source and tile callbacks to the dispatcher from NBDispatcher as request events.
 * Each event carries the originating request, this listener, a numeric event code and the source
 * layer or tile payload.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.IAppDispatcher;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.RequestHandler;

public class DispatchingRequestListener extends DispatchingRequestListener3 implements
        ResponseListener
{
    public DispatchingRequestListener(IAppRequestListener listener)
    {
        super(listener);
    }

    @Override
    public void onSourceAdded(MapSource layer, ImageDownloader request)
    {
        IAppDispatcher dispatcher = NBDispatcher.getDispatcher();
        // Event codes: 80 for an added source, 81 for a removed one, 82 for a changed one and 19
        // for a loaded tile.
        dispatcher.putNBRequestEvent(request, this, 80,
                layer);
    }
    
    @Override
    public void onTileLoaded(ResponsePayload payload,ImageDownloader request)
    {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, 19,
				payload );
    }

    /**
     * Progress is not forwarded to the dispatcher.
     */
    @Override
    public void onRequestProgress(int percentage, com.jalnetec.core.NBRequest request)
    {
    }

    @Override
    public void onSourceRemoved(MapSource layer, ImageDownloader request)
    {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this,
                81, layer);
    }

    @Override
    public void onSourceChanged(MapSource layer, ImageDownloader request)
    {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this,
                82, layer);
    }

    /**
     * A finished source produces no event.
     */
    @Override
    public void onSourceFinished(MapSource layer, ImageDownloader request)
    {
    }
}
