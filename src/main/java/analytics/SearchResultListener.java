/*
 * Declares the callbacks through which search outcomes reach the user interface, with one method
 * per result kind. These cover local search, favorite, recent and message results, announcements,
 * map, detour and navigation results, and several list and map screens, plus onException for
 * failures. No call order is fixed here; an implementation receives whichever callback fits the
 * result.
 */
package analytics;

public interface SearchResultListener {
    void onSingleSearchPOIInNav(String title);
    
    void onLocalSearchResult(boolean launchMap, Place2 place, String title, String tabname);

    void onFavoriteResult(boolean launchMap, Place2 place,Url launch_camera_info);

    void onRecentResult(boolean launchMap, Place2 place,Url launch_camera_info);

    void onPlaceMessageResult(boolean launchMap, Place2 place,String message);

    void onFacebookResult(boolean launchMap, Place2 place,String message);

    void onAnnouncementResult(int actionNum);

    void onMapResult(boolean showSearch, Place2 place);

    void onDetourResult();
    
    void onNavigationResult(boolean launchBC, Place2 currentLocation,
                    Place2 destination,int dist, int time, int maneuvers, int avoids ,short routeOption);
    
    void onException(Exception e);
    
    void onTrafficListResult();
    
    void onTripSummaryResult();

    void onTripMapResult();

    void onNextTurnMapResult();

    void onDestinationTurnMapResult();
}
