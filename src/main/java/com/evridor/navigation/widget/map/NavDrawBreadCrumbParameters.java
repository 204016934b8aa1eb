package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/**  A class used to draw breadCrumb on the map.
 */
public class NavDrawBreadCrumbParameters {
    /**
     * The mode used to draw the bread crumbs.
     */
    public enum DrawStyle {
        /**
         * DrawArrow mode used to draw the bread crumbs as arrows.
         */
        DrawArrow,
        /**
         * DrawDot mode used to draw bread crumbs as dots.
         */
        DrawDot
    }

    private Coordinates center;

    private float heading;

    /* Width and height of the breadcrumb. */
    private final float[] size;

    /**
     * Final with no setter, so the draw style is fixed at construction. Switching between
     * DrawArrow and DrawDot needs a new object.
     */
    private final DrawStyle style;

    private boolean visible;

    /** Create a NavDrawBreadCrumbParameters object.
     * @param center set the center of the parameter.
     * @param width set the width of the parameter.
     * @param height set the height of the parameter.
     * @param heading set the heading of the bread crumb.
     * @param visible set the visible of the parameter.
     * @param style set the draw style of the bread crumb, DrawDot or DrawArrow.
     */
    public NavDrawBreadCrumbParameters(final Coordinates center, final float width,
    	    final float height, final int heading, final boolean visible, final DrawStyle style) {
        this.center = center;
        // The size array is created once here. Index 0 is the width and index 1 is the height, and
        // size() writes into this same array.
        this.size = new float[2];
        this.size[0] = width;
        this.size[1] = height;
        // The constructor takes heading as an int, widened to float here (45 becomes 45.0f).
        // Fractional headings can only be set through heading(float).
        this.heading = heading;
        this.visible = visible;
        this.style = style;
    }

    /**
     * Set the center of the breadcrumb.
     * @param center set the center of the parameter.
     * @return NavDrawBreadCrumbParameters the parameter object.
     */
    public NavDrawBreadCrumbParameters center(final Coordinates center) {
        // Stores the reference without a null check or a copy.
        this.center = center;
        return this;
    }

    /**
     * Get the center of the breadcrumb.
     * @return center of the breadcrumb.
     */
    public Coordinates getCenter() {
        return this.center;
    }

    /**
     * Get the drawstyle of the breadcrumb.
     * @return the drawStyle of the breadcrumb.
     */
    public DrawStyle getDrawStyle() {
        return this.style;
    }

    /**
     * Get the heading of the breadcrumb.
     * @return the heading of the breadcrumb.
     */
    public float getHeading() {
        return this.heading;
    }

    /**
     * Get the size of the breadcrumb.
     * @return the size of the breadcrumb.
     */
    public float[] getSize() {
        // Returns the internal array itself. Writing into it changes this breadcrumb's size
        // without calling size().
        return this.size;
    }

    /**
     * Set the heading of the breadcrumb.
     * @param heading the heading of the breadcrumb.
     * @return the breadCrumbparameter object.
     */
    public NavDrawBreadCrumbParameters heading(final float heading) {
        this.heading = heading;
        return this;
    }

    /** Get the visibility of the breadcrumb.
     * @return true if this breadcrumb is visible and false otherwise.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /** Set the two dimensions of the breadcrumb.
     * @param width the width of the breadcrumb.
     * @param height the height of the breadcrumb.
     * @return the breadcrumb parameter object.
     */
    public NavDrawBreadCrumbParameters size(final float width, final float height) {
        this.size[0] = width;
        this.size[1] = height;
        return this;
    }

    /**
     * Set the visibility of the breadcrumb.
     * @param visible keep track of the visibility parameter.
     * @return the bread crumb parameter object.
     */
    public NavDrawBreadCrumbParameters visible(final boolean visible) {
        this.visible = visible;
        return this;
    }

}
