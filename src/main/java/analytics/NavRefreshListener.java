package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.StateListener;

import java.util.Vector;

/**
 * Written from NavigationController3's calls: the listener the controller hands to its route
 * request and registers for SDK life-cycle states. Route events go on to the controller's own
 * places listener until stop(); life-cycle state 1 (shut down) releases the controller and
 * state 2 (data cleared) stops its route request.
 */
class NavRefreshListener implements FavoritePlacesListener, StateListener {

    private final NavigationController3 owner;
    private volatile boolean stopped;

    NavRefreshListener(NavigationController3 owner) {
        this.owner = owner;
    }

    /** Drops every later event. */
    void stop() {
        stopped = true;
    }

    private FavoritePlacesListener target() {
        return stopped ? null : owner.getRouteListener();
    }

    @Override
    public void onStateChanged(short state) {
        if (state == 1) {
            owner.release();
        } else if (state == 2) {
            owner.stop();
        }
    }

    @Override
    public void onFavoritePlacesLoaded(Vector places) {
        FavoritePlacesListener l = target();
        if (l != null) l.onFavoritePlacesLoaded(places);
    }

    @Override
    public void onPlacesError(NavigationSession error) {
        FavoritePlacesListener l = target();
        if (l != null) l.onPlacesError(error);
    }

    @Override
    public void onPlacesAdded(Vector addedPlaces) {
        FavoritePlacesListener l = target();
        if (l != null) l.onPlacesAdded(addedPlaces);
    }

    @Override
    public void onPlacesRemoved(Vector removedPlaces) {
        FavoritePlacesListener l = target();
        if (l != null) l.onPlacesRemoved(removedPlaces);
    }

    @Override
    public void onRequestStart(NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestStart(request);
    }

    @Override
    public void onRequestProgress(int percentage, NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestProgress(percentage, request);
    }

    @Override
    public void onRequestComplete(NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestComplete(request);
    }

    @Override
    public void onRequestCancelled(NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestCancelled(request);
    }

    @Override
    public void onRequestError(NBException error, NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestError(error, request);
    }

    @Override
    public void onRequestTimedOut(NBRequest request) {
        FavoritePlacesListener l = target();
        if (l != null) l.onRequestTimedOut(request);
    }
}
