/*
 * Adapts a map Polyline to NavPolyline, but each overridden method returns a fixed zero, null or
 * false or does nothing. Only removeFromMap, which carries no @Override, reaches the polyline and
 * deletes it from the map.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.model.Polyline;
import com.evridor.navigation.widget.map.NavPolyline;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.List;

public class PolylineWrapper implements NavPolyline {
    /**
     * May be null; removeFromMap checks before calling it.
     */
    private final Polyline polyline;

    public PolylineWrapper(Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public int GetId() {
        return 0;
    }

    public void removeFromMap() {
        if (this.polyline != null) {
            this.polyline.remove();
        }
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public List getColors() {
        // Callers get null, not an empty list, so they must check before iterating.
        return null;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setColor(int color) {
    }

    @Override
    public void setColors(List coloredSegments) {
    }

    @Override
    public void setCurrentMode(NavigationMode navigationMode) {
    }

    @Override
    public void setCurrentNightMode(boolean currentModeNight) {
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setZOrder(int zOrder) {
    }

    @Override
    public void updatePolylineTraffic(List location, List linkStatusList, int feedDate) {
    }
}
