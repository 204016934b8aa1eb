/*
 * Connects the location manager's views to storage and search: a constructor-supplied listener
 * receives back-key handling, description updates and search results, while optional selection
 * listeners receive picked locations and posters. Saved locations are read, written and deleted
 * through a shared SQLite helper instance. Suggestion searches are keyword searches that go
 * through SearchHelper. Each new search first cancels the request recorded by the previous one.
 * Results return through an asynchronous callback together with the keyword that produced them.
 */
package com.evridor.search.ui.widget.locationmanager;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.util.Logt;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.ResultDescription;

import java.util.List;

public class LocationManagerControl{
    
    /** customized SQLite helper*/
    private SQLiteHelper mSQLiteHelper;
    private LocationProvider mLocationProvider;
    private LTKContext mLTKContext;
    /**
     * Set from onSearchStart, so it refers to the request of the latest search that has started;
     * cancelSuggestionRequest uses it to stop that search.
     */
    LTKRequest mLTKRequest;
    /**
     * Required: onBackPressed, updateLocationDescription and every search result call it without a
     * null check.
     */
    OnLocationManagerControlListener lmControlListener;
    private OnLocationSelectedListener locSelectedListener;
    private LocationManagerSearchBoxView.OnSuggestionSelectedListener sugSelectedListener;
    private String TAG = LocationManagerControl.class.getSimpleName();
    
    /**
     * in initialization stage: set specified context, provider
     * 
     * @param context the context used to get the SQLite helper
     * @param provider the location provider
     */
    LocationManagerControl(Context context, LTKContext ltkContext, LocationProvider provider, OnLocationManagerControlListener lmControlListener) {
        this.lmControlListener = lmControlListener;
        mLTKContext = ltkContext;
        mLocationProvider = provider;
        //Initialize SQLite helper
        mSQLiteHelper = SQLiteHelper.getInstance(context);
    }
    
    /**
     * Does nothing until a search has reported its start; the stored request is never cleared, so
     * a later call cancels that same request again.
     */
    void cancelSuggestionRequest(){
        Logt.d(TAG, "[cancelSuggestionRequest]start");
        if(mLTKRequest != null){
            mLTKRequest.cancelRequest();
        }
    }
    
    void deleteLocation(LocationHistory location){
        mSQLiteHelper.deleteLocation(location);
    }
    
    List getLocations() {
        return mSQLiteHelper.getLocations();
    }

    public boolean onBackPressed() {
        return lmControlListener.onBackKeyPressed();
    }
    
    /**
     * A null Coordinates tells the listener that the current location was chosen rather than a
     * stored place.
     */
    void onMyLocationSelected() {
        if (locSelectedListener != null) {
            // Being selected location is current location
            locSelectedListener.onLocationSelected(null);
        }
    }
    
    void onPosterSelected(ResultDescription resultDescription) {
        if (locSelectedListener != null) {
            locSelectedListener.onMoviePosterSelected(resultDescription);
        }
    }
    
    /**
     * Copies latitude and longitude from the stored place into a new Coordinates; the location,
     * its place and the place's location must not be null.
     */
    void onSpecialLocationSelected(LocationHistory location) {
        if (locSelectedListener != null) {
            Coordinates coord = new Coordinates();
            coord.setLatitude(location.getPlace().getLocation().getLatitude());
            coord.setLongitude(location.getPlace().getLocation().getLongitude());
            locSelectedListener.onLocationSelected(coord);
        }
    }
    
    void onSuggestionSelected(LocationHistory location){
        if (null != sugSelectedListener) {
            sugSelectedListener.onSuggestionSelected(location);
        }
    }
    
    /**
     * Cancels the earlier search before starting this one, so results usually come from the newest
     * keyword; a request that has not yet reported its start cannot be cancelled.
     */
    void requestSuggestionSearch(final String cs) {
        Logt.d(TAG, "[requestSuggestionSearch]send suggestion request");
        cancelSuggestionRequest();
        
        KeywordSearchParams params = new KeywordSearchParams(new SearchCallback() {
            
            @Override
            public void onSearchResult(SearchResult result) {
                // The keyword goes with the result so the receiver can drop answers for text the
                // user has since changed.
                lmControlListener.updateLocationList(result, cs);
            }
            
            @Override
            public void onSearchStart(LTKRequest request) {
                mLTKRequest = request;
            }
        });
        params.setKeyword(cs);
        
        SearchHelper.searchLocation(mLTKContext, mLocationProvider, params);
    }
    
    void saveLocation(LocationHistory location){
       
        // A null location is ignored rather than passed to the database helper.
        if(null != location){
            mSQLiteHelper.saveLocation(location);
        }
    }
    
    public void setOnLocationSelectedListener(OnLocationSelectedListener listener){
        locSelectedListener = listener;
    }
    
    void setOnSuggestionSelectedListener(LocationManagerSearchBoxView.OnSuggestionSelectedListener listener){
        sugSelectedListener = listener;
    }
    
    public void updateLocationDescription(ResultDescription rd){
        lmControlListener.updateLocationDescription(rd);
    }
    
    interface OnLocationManagerControlListener{
        public boolean onBackKeyPressed();
        public void updateLocationDescription(ResultDescription rd);
        void updateLocationList(SearchResult result, String keyword);
    }
    
    public interface OnLocationSelectedListener {
        void onLocationSelected(Coordinates location);
        
        void onMoviePosterSelected(ResultDescription description);
    }
    
}
