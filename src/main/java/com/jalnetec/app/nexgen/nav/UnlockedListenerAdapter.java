/*
 * Relays the engine's camera-unlocked event to NavMapController's current navigation listener, and
 * does nothing while none is set.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;

class UnlockedListenerAdapter implements MapController.OnUnlockedListener
{
	final NavMapController owner;	
    UnlockedListenerAdapter(NavMapController owner) {
    	super();
    	this.owner = owner;
    }
    @Override
    public void onUnlocked() {
        if (owner.mapListener != null)
        	owner.mapListener.onUnlocked();
    }
}
