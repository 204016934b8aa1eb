package com.evridor.search.place;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;

import java.util.List;

import analytics.CompletionListener2;
import analytics.PlaceManager;

/**
 * Stores the recent places locally and keeps them in sync with the server. Each operation is
 * queued on the PlaceManager and answered through its listener.
 */
public class RecentPlaceManager {

    public RecentPlaceManager(LTKContext context, final OnSyncChangeListener listener) {
        PlaceManager.getInstance().initialize(context);
        if (listener != null) {
            PlaceManager.getInstance().setSyncCallback(new CompletionListener2() {
                public void onComplete() {
                    listener.onChange();
                }
            });
        }
    }

    /** The most recent places that are kept. */
    public int getMaxCount() {
        return PlaceManager.getInstance().getMaxRecents();
    }

    public void getRecentPlaces(OnGetRecentPlacesListener listener) {
        PlaceManager.getInstance().getRecentPlaces(listener);
    }

    public void addRecentPlaces(List places, OnAddRecentPlacesListener listener) {
        PlaceManager.getInstance().addRecentPlaces(places, listener);
    }

    public void updateRecentPlace(Place place, OnUpdateRecentPlaceListener listener) {
        PlaceManager.getInstance().updateRecentPlace(place, listener);
    }

    public void deleteRecentPlace(Place place, OnDeleteRecentPlaceListener listener) {
        PlaceManager.getInstance().deleteRecentPlace(place, listener);
    }

    public void deleteAll(OnDeleteAllRecentPlacesListener listener) {
        PlaceManager.getInstance().deleteAllRecentPlaces(listener);
    }

    /** Synchronizes the places with the server now. */
    public void syncRequest() {
        PlaceManager.getInstance().queueSyncRequest();
    }

    /** Asks the server whether the places changed there. */
    public void syncStatus() {
        PlaceManager.getInstance().queueSyncStatus();
    }

    public void masterClear() {
        PlaceManager.getInstance().queueMasterClearRecents();
    }

    public void dump() {
        PlaceManager.getInstance().queueDumpRecents();
    }

    public interface OnAddRecentPlacesListener {
        void onAddRecentPlaces(List places, PlaceError error);
    }

    public interface OnDeleteAllRecentPlacesListener {
        void onDeleteAllRecentPlaces(PlaceError error);
    }

    public interface OnDeleteRecentPlaceListener {
        void onDeleteRecentPlace(Place place, PlaceError error);
    }

    public interface OnGetRecentPlacesListener {
        void onGetRecentPlaces(List places, PlaceError error);
    }

    public interface OnUpdateRecentPlaceListener {
        void onUpdateRecentPlace(Place place, PlaceError error);
    }

    /** Told when a synchronization with the server changed the stored places. */
    public interface OnSyncChangeListener {
        void onChange();
    }
}
