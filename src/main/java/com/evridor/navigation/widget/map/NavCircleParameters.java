package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/** Parameter class, collecting circle position and appearance information.
 *
 *  Note: Setter functions return "this" for chaining calls.
 */
public class NavCircleParameters {
    private Coordinates center;

    /**
     * Field defaults matter only for the no-arg constructor, because the full constructor
     * overwrites every one of them.
     */
    private int fillColor = 0xffffffff;  // White
    /** The radius of the circle in meters. */
    private float radius;

    /** The color value for the stroke circumference in 0xAARRGGBB form. The default value is 0x00000000. */
    private int strokeColor = 0x00000000;  // default


    /**
     * Defaults to false, so a circle built with the no-arg constructor stays hidden until
     * visible(true) is called.
     */
    private boolean visible;

    /** The zIndex of the circle, used to order circles along the z-axis. */
    private int zOrder;

    /**
     * Create a NavCircleParameters.
     */
    public NavCircleParameters() {
        // After this constructor the fill is opaque white (0xffffffff). The stroke is 0x00000000,
        // whose zero alpha leaves the outline invisible. Radius and zOrder are 0 and visible is
        // false. Only here is center non-null by construction.
        this.center = new Coordinates();
    }

    /**
     * The constructor.
     * @param center The center of the circle.
     * @param radius The radius of the circle in meters.
     * @param fillColor The color value for the fill circumference in 0xAARRGGBB form.
     * @param strokeColor The color value for the stroke circumference in 0xAARRGGBB form.
     * @param zIndex The zIndex of the circle, used to order circles along the z-axis.
     * @param visible The visibility of the circle.
     */
    public NavCircleParameters(final Coordinates center,
                               final float radius,
                               final int fillColor,
                               final int strokeColor,
                               final int zIndex,
                               final boolean visible) {
        // No checks are made: a null center, a negative radius or any color int is stored as
        // given.
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.zOrder = zIndex;
        this.visible = visible;
    }

    /**
     * Set the center of the circle.
     * @param center The center of the circle.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters center(final Coordinates center) {
        // Returns the same mutable object rather than a copy, so chained calls all modify one
        // instance. A null center is accepted.
        this.center = center;
        return this;
    }

    /**
     * Set the fill color of the circle.
     * @param color the color value for the fill circumference in 0xAARRGGBB form.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters fillColor(final int color) {
        this.fillColor = color;
        return this;
    }

    /**
     * Get the center of the circle.
     * @return The center of the circle.
     */
    public Coordinates getCenter() {
        return center;
    }

    /**
     * Get the fill color of the circle.
     * @return the color value for the fill circumference in 0xAARRGGBB form.
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Get the radius of the circle in meters.
     * @return the radius of the circle in meters.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Get the stroke color of the circle.
     * @return the color value for the stroke circumference in 0xAARRGGBB form.
     */
    public int getStrokeColor() {
        return this.strokeColor;
    }

    /**
     * Get the zIndex of the circle.
     * @return the zIndex of the circle, used to order circles along the z-axis.
     */
    public int getZOrder() {
        return zOrder;
    }

    /**
     * Get the visibility of the circle.
     * @return the visibility of the circle.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set the radius of the circle.
     * @param radius The radius of the circle in meters.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters radius(final float radius) {
        // No check for zero or negative radius. The unit is meters, as stated for the field.
        this.radius = radius;
        return this;
    }

    /**
     * Set the stroke color of the circle.
     * @param strokeColor the color value for the stroke circumference in 0xAARRGGBB form.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters strokeColor(final int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Set the visibility of the circle.
     * @param visible the visibility of the circle.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters visible(final boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Set the zIndex of the circle.
     * @param zOrder the zIndex of the circle, used to order circles along the z-axis.
     * @return The NavCircleParameters itself, used for operation chaining.
     */
    public NavCircleParameters zOrder(final int zOrder) {
        this.zOrder = zOrder;
        return this;
    }

}
