package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPolyline;
import com.evridor.navigation.widget.presenters.EventID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cycles route selection through the polylines under a tap. Repeated taps on overlapping routes
 * select each route in turn.
 */
class NavPolylineSelectedListener implements NavGraphic.PolylineClickListener {
    final MapPresenter mapPresenter;

    NavPolylineSelectedListener(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    // Picks the polyline following the currently selected one among the clicked polylines, wrapping around.
    private List getHandledList(Map map, List list, List list2, Class cls) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        // Every polyline is deselected first. If nothing qualifies for selection, none stays
        // selected.
        if (map != null && list2 != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ((NavPolyline) entry.getValue()).setSelected(false);
            }
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                NavPolyline navPolyline = (NavPolyline) it.next();
                if (cls.isInstance(navPolyline)) {
                    arrayList.add(navPolyline);
                }
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                NavPolyline navPolyline2 = (NavPolyline) it2.next();
                if (cls.isInstance(navPolyline2)) {
                    arrayList2.add(navPolyline2);
                }
            }
            // A new pick is made only when at most one polyline is selected and at least one was
            // tapped. Example: tapped [A, B, C] with B selected gives C. With C selected it gives
            // A. When the selection is not among the tapped polylines, the search ends at the
            // size, so A is chosen.
            if (arrayList.size() <= 1 && arrayList2.size() != 0) {
                if (arrayList2.size() == 1) {
                    arrayList3.add(arrayList2.get(0));
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= arrayList2.size()) {
                            break;
                        } else if (((NavPolyline) arrayList2.get(i)).GetId() == ((NavPolyline) arrayList.get(0)).GetId()) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    int i2 = i + 1;
                    if (i2 >= arrayList2.size()) {
                        arrayList3.add(arrayList2.get(0));
                    } else {
                        arrayList3.add(arrayList2.get(i2));
                    }
                }
            }
        }
        return arrayList3;
    }

    @Override
    public void OnPolylinesClick(List list) {
        List arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList.add(this.mapPresenter.currentSelectedPolyline);
        if (this.mapPresenter.navPolylines == null || this.mapPresenter.navPolylines.isEmpty()) {
            return;
        }
        // Keeps only tapped polylines whose id matches a known route polyline. All known polylines
        // drop to z-order 17.
        for (NavPolyline navPolyline : (Collection<NavPolyline>) this.mapPresenter.navPolylines.values()) {
            for (NavPolyline clickedPolyline : (List<NavPolyline>) list) {
                if (navPolyline.GetId() == clickedPolyline.GetId()) {
                    arrayList2.add(clickedPolyline);
                }
            }
            navPolyline.setZOrder(17);
        }
        List handledList = getHandledList(this.mapPresenter.navPolylines, arrayList2, arrayList, NavPolyline.class);
        // The chosen polyline is marked selected and raised to z-order 20, above the others.
        if (handledList != null && handledList.size() > 0) {
            this.mapPresenter.currentSelectedPolyline = (NavPolyline) handledList.get(0);
            this.mapPresenter.currentSelectedPolyline.setSelected(true);
            this.mapPresenter.currentSelectedPolyline.setZOrder(20);
        }
        // An index of -1 sends no NEW_ROUTE_SELECTED event and no bubble selection.
        int indexByKey = this.mapPresenter.getIndexByKey(this.mapPresenter.navPolylines, this.mapPresenter.currentSelectedPolyline);
        if (indexByKey != -1) {
            this.mapPresenter.sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[]{Integer.valueOf(indexByKey)});
            this.mapPresenter.view.onBubbleSelected(indexByKey);
        }
    }
}
