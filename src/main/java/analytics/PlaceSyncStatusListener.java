/*
 * Adapts sync callbacks for one place listener: status updates are logged in offline mode and then
 * passed on whole, while onSync always throws.
 */
package analytics;

import android.util.Log;

/**
 * Listener that logs sync status updates and forwards them to the place listener.
 */
public class PlaceSyncStatusListener extends PlaceRequestListener implements SyncListener3
{
    private static final String TAG8 = "SyncStatusPlaceListenerImpl";
    ItemListener2 placeListener;

    public PlaceSyncStatusListener(ItemListener2 listener)
    {
        this.placeListener = listener;
    }

    /**
     * Hands back the same listener given to the constructor.
     */
    @Override
    protected Logger2 getResultHandler()
    {
        return this.placeListener;
    }

    @Override
    public void onStatusUpdate(SyncStatusItem[] syncStatuses, RequestFactory4 request)
    {
        // Logging runs only when AppConfig.isOffline is set; the forwarding below happens either
        // way.
        if (AppConfig.isOffline)
        {
            Log.d(TAG8, "onStatusUpdate");
            for (SyncStatusItem s : syncStatuses)
            {
                Log.d(TAG8, s.getName() + " : " + s.getTimestamp());
            }
        }
        placeListener.onItemsReceived(syncStatuses);
    }

    @Override
    public void onSync(AbstractLocalizedItem[] items, RouteEngine request)
    {
        if (AppConfig.isOffline)
        {
            Log.d(TAG8, "onSync");
        }
        // Thrown after the optional log, so every call to onSync ends in a RuntimeException.
        throw new RuntimeException("JCCSyncStatusListenerImpl::onSync should not be called here");
    }
}
