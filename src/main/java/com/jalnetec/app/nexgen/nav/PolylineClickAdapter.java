/*
 * Turns an engine polyline click into a list of the tracked routes that own any of the clicked
 * polylines, then hands that list to the widget's click listener.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Polyline;
import com.evridor.navigation.widget.map.NavGraphic.PolylineClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PolylineClickAdapter implements MapController.OnPolylineClickListener {
    /**
     * NavMapController passes the same instance here as for owner; this reference is used only for
     * the emptiness check.
     */
    private final NavMapController navMapRef;
    final NavMapController owner;
    private final PolylineClickListener clickListener;
    
    public PolylineClickAdapter(NavMapController owner, 
    		PolylineClickListener clickListener, NavMapController navMapRef) {
        this.owner = owner;
    	this.navMapRef = navMapRef;
        this.clickListener = clickListener;
	}
    @Override
    public void onPolylineClick(Polyline[] polylineArr) {
        List clickedRoutes = new ArrayList();
        // Each route is added at most once, however many of its polylines were hit, and the list
        // keeps the order of the routes list. With no routes or no match, an empty list is still
        // delivered.
        if (!navMapRef.routes.isEmpty()) {
            Iterator it = owner.routes.iterator();
            while (it.hasNext()) {
                RouteHighlightPolylines polylines = 
                		(RouteHighlightPolylines)it.next();
                int len = polylineArr.length;
                for (int i = 0; i < len; i++) {
                    Polyline polyline = polylineArr[i];
                    if (polylines.containsPolyline(polyline) && 
                    		!clickedRoutes.contains(polylines))
                        clickedRoutes.add(polylines);
                }
            }
        }
        clickListener.OnPolylinesClick(clickedRoutes);
    }
}
