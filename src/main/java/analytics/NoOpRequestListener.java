package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.eubukhzmbo;

/**
 * Discards every event. Used where a tile request needs a listener but its results need no
 * handling.
 */
class NoOpRequestListener implements ItemListener {

    @Override
    public void onItemReceived(TileCache cache, eubukhzmbo request) {
    }

    @Override
    public void onRequestCancelled(eubukhzmbo request) {

    }

    @Override
    public void onRequestComplete(eubukhzmbo request) {

    }

    @Override
    public void onRequestError(NBException error, eubukhzmbo request) {

    }

    @Override
    public void onRequestProgress(int progress, eubukhzmbo request) {

    }

    @Override
    public void onRequestStart(eubukhzmbo request) {

    }

    @Override
    public void onRequestTimedOut(eubukhzmbo request) {

    }
}
