/*
 * Forwards the map engine's camera-animation-finished callback to NavMapController's navigation
 * listener. The animation id passes through unchanged, and the engine status is converted to the
 * widget's status enum by its numeric value.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.AnimationStatus;
import com.evridor.navigation.widget.NavigationMap.NavAnimationStatus;

class CameraAnimationDoneAdapter implements MapController.OnCameraAnimaionDoneListener
{
	final NavMapController owner;	
    CameraAnimationDoneAdapter(NavMapController owner) {
    	super();
    	this.owner = owner;
    }
    @Override
    public void onCameraAnimationDone(int animationId, AnimationStatus animationStatus) {
        if (owner.mapListener != null)
        	owner.mapListener.onCameraAnimationDone(animationId, 
        			NavAnimationStatus.toEnum(animationStatus.value()));
    }

}
