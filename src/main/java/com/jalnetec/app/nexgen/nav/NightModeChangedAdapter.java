/*
 * Relays the engine's night-mode change to NavMapController's current navigation listener, and
 * does nothing while no listener is set.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;

class NightModeChangedAdapter implements MapController.OnNightModeChangedListener
{
	final NavMapController owner;	
    NightModeChangedAdapter(NavMapController owner) {
    	super();
    	this.owner = owner;
    }
    @Override
    public void onNightModeChanged(boolean z) {
        if (owner.mapListener != null)
        	owner.mapListener.OnNightModeChanged(z);
    }
}
