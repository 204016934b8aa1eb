/*
 * Forwards each engine camera update to NavMapController's navigation listener as a widget
 * MapCameraParameters, copying latitude, longitude, zoom, tilt and heading.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;

class CameraUpdateListenerAdapter implements MapController.OnCameraUpdateListener {
	final NavMapController owner;	
    CameraUpdateListenerAdapter(NavMapController owner) {
    	super();
    	this.owner = owner;
    }

    @Override // com.evridor.map3d.MapController.OnCameraUpdateListener
    public void onCameraUpdate(CameraParameters cameraParameters) {
        // An update is dropped when no listener is set or the engine passes null parameters. The
        // listener is read at call time, so updates go to whatever the latest setNKMapListener
        // call stored.
        if (owner.mapListener != null && cameraParameters != null) {
            Coordinates pos = cameraParameters.getPosition();
            owner.mapListener.onCameraUpdate(new MapCameraParameters(
            		new Coordinates(pos.getLatitude(), pos.getLongitude()),
                    cameraParameters.getZoomLevel(), 
                    cameraParameters.getTiltAngle(), 
                    cameraParameters.getHeadingAngle()));
        }
    }
}
