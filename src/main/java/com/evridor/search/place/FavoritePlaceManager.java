package com.evridor.search.place;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;

import java.util.List;

import analytics.CompletionListener2;
import analytics.PlaceManager;

/**
 * Stores the favorite places of one type (normal or super) locally and keeps them in sync with
 * the server. Each operation is queued on the PlaceManager and answered through its listener.
 */
public class FavoritePlaceManager {

    private final FavoritePlace.Type type;

    public FavoritePlaceManager(LTKContext context, FavoritePlace.Type type, final OnSyncChangeListener listener) {
        this.type = type;
        PlaceManager.getInstance().initialize(context);
        if (listener != null) {
            PlaceManager.getInstance().setCallback(type, new CompletionListener2() {
                public void onComplete() {
                    listener.onChange();
                }
            });
        }
    }

    public void getFavoritePlaces(OnGetFavoritePlacesListener listener) {
        PlaceManager.getInstance().getFavoritePlaces(type, listener);
    }

    public void addFavoritePlaces(List places, OnAddFavoritePlacesListener listener) {
        PlaceManager.getInstance().addFavoritePlaces(type, places, listener);
    }

    public void updateFavoritePlaces(List places, OnUpdateFavoritePlacesListener listener) {
        PlaceManager.getInstance().updateFavoritePlaces(type, places, listener);
    }

    public void deleteFavoritePlace(FavoritePlace place, OnDeleteFavoritePlaceListener listener) {
        PlaceManager.getInstance().deleteFavoritePlace(place, listener);
    }

    public void deleteAll(OnDeleteAllFavoritePlacesListener listener) {
        PlaceManager.getInstance().deleteAllFavoritePlaces(type, listener);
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
        PlaceManager.getInstance().queueMasterClearFavorites();
    }

    public void dump() {
        PlaceManager.getInstance().queueDumpFavorites();
    }

    public interface OnAddFavoritePlacesListener {
        void onAddFavoritePlaces(List places, PlaceError error);
    }

    public interface OnDeleteAllFavoritePlacesListener {
        void onDeleteAllFavoritePlaces(PlaceError error);
    }

    public interface OnDeleteFavoritePlaceListener {
        void onDeleteFavoritePlace(FavoritePlace place, PlaceError error);
    }

    public interface OnGetFavoritePlacesListener {
        void onGetFavoritePlaces(List places, PlaceError error);
    }

    public interface OnUpdateFavoritePlacesListener {
        void onUpdateFavoritePlaces(List places, PlaceError error);
    }

    /** Told when a synchronization with the server changed the stored places. */
    public interface OnSyncChangeListener {
        void onChange();
    }
}
