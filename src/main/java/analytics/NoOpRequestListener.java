/*
 * ItemListener whose methods all do nothing. DataPrefetchController sets it on the tile request
 * before fetching pending tiles in the background, so received items and request events are
 * dropped.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

class NoOpRequestListener implements ItemListener {

    @Override
    public void onItemReceived(TileCache cache, NBRequest request) {
    }

    @Override
    public void onRequestCancelled(NBRequest request) {

    }

    @Override
    public void onRequestComplete(NBRequest request) {

    }

    @Override
    public void onRequestError(NBException error, NBRequest request) {

    }

    @Override
    public void onRequestProgress(int progress, NBRequest request) {

    }

    @Override
    public void onRequestStart(NBRequest request) {

    }

    @Override
    public void onRequestTimedOut(NBRequest request) {

    }
}
