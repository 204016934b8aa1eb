/*
 * Callback contract for favorite-place events: a loaded list, an error, and places added or
 * removed, each list given as a Vector.
 */
package analytics;

import com.jalnetec.core.BaseListener;

import java.util.Vector;

public interface FavoritePlacesListener extends BaseListener {
    public void onFavoritePlacesLoaded(Vector places);

    public void onPlacesError(NavigationSession error);

    public void onPlacesAdded(Vector addedPlaces);

    public void onPlacesRemoved(Vector removedPlaces);

}
