package com.evridor.navigation.widget.map;

import java.util.List;

/**
 * <code>NavPolyline</code> defines the interface used in NavMap in order to draw polyline on it. A
 * polyline is a line that consists of a series of segments, each with a color and weight, which are
 * painted onto the tile surface.
 * 
 */
public interface NavPolyline extends NavGraphic {

    /**
     * Values accepted by setCurrentMode. Per that method's doc, the mode selects between
     * navigation and non-navigation polyline colors, with PEDESTRIAN as a third choice. Night or
     * day colors are chosen separately through setCurrentNightMode, so the two settings combine
     * rather than override each other.
     */
    public static enum NavigationMode {
        NAVIGATION,
        NON_NAVIGATION,
        PEDESTRIAN,
    }

    /** get the color of the line **/
    public int getColor();

    /** get a new shaded color set of the line **/
    public List getColors();

    /** Get the display width of the line. */
    public float getWidth();

    /** Get the Z-index of the polyline. */
    public int getZOrder();

    /**
     * Get the visibility of the polyline. If this polyline is not visible then it will not be drawn. All
     * other state is preserved.
     */
    public boolean isVisible();

    /** set the base color of the line **/
    public void setColor(int color);

    /**
     * Takes a list of colors, unlike setColor, which takes one base color. Its read counterpart is
     * getColors. The raw List signature does not fix the element type, so callers must agree on
     * it.
     */
    public void setColors(final List colors);

    /**
     * Set the current navigation mode to switch between navigation and non-navigation polyline
     * colors.
     * 
     * @param navigationMode
     *            : NavPolyline.NavigationMode
     */
    public void setCurrentMode(NavigationMode navigationMode);

    /**
     * Set the current night mode to switch between night and not night polyline colors.
     * 
     * @param isNight
     *            night mode value
     */
    public void setCurrentNightMode(boolean isNight);

    /**
     * Sets the visibility of this polyline. If this polyline is not visible then it will not be drawn.
     * All other state is preserved.
     * 
     * @param visible
     *            If false, polyline will not be drawn.
     */

    public void setVisible(boolean visible);

    /**
     * Set the display width of the line.
     * 
     * @param width
     *            The width is in the screen space, in dp.
     */

    public void setWidth(float width);

    /**
     * Set the Z-index of the polyline. This setting lets you control the apparent stacking of graphics
     * and markers on the map tiles.
     * 
     * @param zOrder
     *            higher zOrder will be drawn on top of overlapping polylines which have lower zOrder
     */

    public void setZOrder(int zOrder);

    /**
     * Update polyline traffic.
     */
    public void updatePolylineTraffic(List colorList, List indexList, int indexOffset);
}
