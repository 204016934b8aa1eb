/*
 * Receives local search results through either of two callback interfaces and sends both into
 * handleSearchResults. For each result it converts the place's location to pixel coordinates at
 * the current zoom and writes x, y and zoom back onto that same location, optionally logging a
 * stat. The whole collection is then stored on the controller's searchResult field for updateNav
 * to pick up. The other request lifecycle callbacks do nothing.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

class LocalSearchListener implements ResultListener5, ResponseCallback3
{
    final NavigationController3 nav;

    LocalSearchListener(NavigationController3 controller)
    {
        super();
        nav = controller;
    }

    private void handleSearchResults(RecordCollection results)
    {
        long startMillis = System.currentTimeMillis();
        // Skips all work once the controller is destroyed; destroy also nulls settings, which is
        // checked here too.
        if(!nav.destroyed && results != null && nav.settings != null)
        {
            int count = results.getCount();
            for(int index = 0; index < count; index++)
            {
                SearchContext place = results.getItem(index);
                int tileX[] = {
                    0
                };
                int tileY[] = {
                    0
                };
                // Rechecked for each item because destroy nulls settings; returning here also
                // skips storing searchResult and the timing log.
                if(nav.settings == null)
                    return;
                int zoom = nav.settings.getZoomLevel();
                // The pixel x and y come back through the one-element arrays.
                GeoMath.latLonToPixel(place.getRequest().getLocation().getLatitude(), place.getRequest().getLocation().getLongitude(), zoom, tileX, tileY);
                // Pixel x, pixel y and zoom are written into the quality, precision and flags
                // slots of the request's location, overwriting what was there.
                place.getRequest().getLocation().setQuality(tileX[0]);
                place.getRequest().getLocation().setPrecision(tileY[0]);
                place.getRequest().getLocation().setFlags(zoom);
                if(SdkConfig2.enableMaps && SdkConfig2.enableVoice && results != null)
                {
                    if(results.getCount() > 0)
                    {
                        NavStats.logPlaceResult("poi-amr-result", place.getRequest());

                    } else
                    {
                        NavStats.logPlaceNoResults("poi-amr-no-results");
                    }
                }
            }

            // The next processed fix in updateNav passes these results to the session.
            nav.searchResult = results;
            DebugLog.logTiming("==========================================>Dispatcher spent " + (System.currentTimeMillis() - startMillis) + " milliseconds to handle DefaultNavController::onLocalSearch`");
        }
    }

    /**
     * Both result callbacks lead to the same handling; the request argument is ignored.
     */
    @Override
    public void onCallback(RecordCollection results, SearchRequest2 request)
    {
        handleSearchResults(results);
    }

    @Override
    public void onRequestCancelled(NBRequest handler)
    {
    }

    @Override
    public void onRequestComplete(NBRequest handler)
    {
    }

    @Override
    public void onRequestError(NBException e, NBRequest handler)
    {
    }

    @Override
    public void onRequestProgress(int i, NBRequest handler)
    {
    }

    @Override
    public void onRequestStart(NBRequest handler)
    {
    }

    @Override
    public void onRequestTimedOut(NBRequest handler)
    {
    }

    @Override
    public void onResult(RecordCollection results, com.jalnetec.core.NBRequest handler)
    {
        handleSearchResults(results);
    }
}
