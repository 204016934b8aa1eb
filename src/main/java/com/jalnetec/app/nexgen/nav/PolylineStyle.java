/*
 * Holds the inputs for drawing one route: its points, color segments, base z-order and night flag.
 * RouteHighlightPolylines uses this snapshot to rebuild its base line after the map polyline has
 * been removed. The owner updates night mode and segments as they change, while points and z-order
 * stay fixed once constructed.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

class PolylineStyle
{
    final RouteHighlightPolylines owner;
    private List<Coordinates> points = null;
    private List<ColorSegment> segments = null;
    private final int zOrder;
    boolean nightMode;

    public PolylineStyle(RouteHighlightPolylines owner, List<Coordinates> points, List<ColorSegment> segments, int zOrder, boolean nightMode)
    {
        this.owner = owner;

        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // reach this snapshot, though the elements themselves are shared.
        this.points = new ArrayList(points);
        this.segments = new ArrayList(segments);
        this.zOrder = zOrder;
        this.nightMode = nightMode;
    }

    public List<Coordinates> getPoints()
    {
        return this.points;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setSegments(List<ColorSegment> segments)
    {
        this.segments = segments;
    }

    public void setNightMode(boolean nightMode)
    {
        this.nightMode = nightMode;
    }

    public List<ColorSegment> getSegments()
    {
        return this.segments;
    }

    public int getZOrder()
    {
        return this.zOrder;
    }

    public boolean isNightMode()
    {
        return this.nightMode;
    }
}
