/*
 * Sends the results of an app-to-app request to the main screen of the shared controller. Each
 * result callback passes its arguments, including the confirm-mode flag, unchanged to one
 * main-screen method. The class keeps no state of its own beyond the controller reference.
 * startupApp does not touch the screen; it sets the engine's entry point to APP2APP.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.app2app.App2AppListener;
import com.evridor.common.data.Category;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.jalnetec.app.nexgen.core.EntryPoint;

class App2AppResultListener implements App2AppListener {
    final NexgenAppController controller;
    App2AppResultListener(NexgenAppController controller) {
        this.controller = controller;
    }

    @Override
    public void onAddressResult(boolean isConfimMode,
            MapLocation[] aLocations) {
        // The whole array of address candidates is passed on, not a single chosen place, so
        // choosing between several candidates is left to showLocations.
        controller.mainScreen.showLocations(isConfimMode, aLocations);
    }

    @Override
    public void onFavoriteResult(boolean isConfimMode, Place aPlace, Category aCategory) {
        // Favorite results go to setCategoryPlace, while recent results below go to
        // setCategoryPlaceVisible, so the two paths reach different screen methods.
        controller.mainScreen.setCategoryPlace(isConfimMode, aPlace, aCategory);
    }

    @Override
    public void onGoogleMapResult(boolean isConfimMode, Place aPlace) {
        controller.mainScreen.setPlaceSelected(isConfimMode, aPlace);
        
    }

    @Override
    public void onLocalSearchResult(boolean isConfimMode,
            Place aPlace, String aSearchTerm, String aCategoryId) {
        controller.mainScreen.showNamedPlace(isConfimMode, aPlace, aSearchTerm, aCategoryId);
    }

    @Override
    public void onMapResult(boolean isConfimMode, Place aPlace) {
        controller.mainScreen.setPlaceFlag(isConfimMode, aPlace);
    }

    @Override
    public void onNavigationResult(boolean isConfimMode,
            Place aFromPlace, Place aToPlace, int routeType,
            int increaseSpeedLimit, int pgNearBusyHours, int avoids, short vehicleType) {
        // All route options are passed through without checks or conversion, so their meaning and
        // valid ranges are left to showRouteFull.
        controller.mainScreen.showRouteFull(isConfimMode, aFromPlace, aToPlace, routeType, increaseSpeedLimit, pgNearBusyHours, 
                                avoids, vehicleType);
    }

    @Override
    public void onParserError(Exception e) {
        // A parse failure is not thrown back to the caller; it is only shown by the main screen.
        controller.mainScreen.showError(e);
        
    }

    @Override
    public void onRecentResult(boolean isConfimMode, Place aPlace, Category aCategory) {
        controller.mainScreen.setCategoryPlaceVisible(isConfimMode, aPlace, aCategory);
        
    }

	@Override
	public void startupApp() {
		controller.engine.setEntryPoint(EntryPoint.APP2APP);
	}
         
}
