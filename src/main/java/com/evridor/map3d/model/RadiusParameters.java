package com.evridor.map3d.model;

/**
 * Mutable holder for a radius's width and fill color. Its fluent setters return this same
 * instance, not a copy.
 */
public class RadiusParameters {
    
    private int width;

    private int colorFill;

    /**
     * Neither value is validated. colorFill uses the ARGB layout described on getColorFill.
     */
    public RadiusParameters(int width, int colorFill) {
        super();
        this.width = width;
        this.colorFill = colorFill;
    }

    /**
     * Fluent setter. It changes this object and returns it, so chained calls all act on one shared
     * instance.
     */
    public RadiusParameters colorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }

    /**
     * Getter for the fill color of the radius this parameter describes.
     * Fill color is defined with an int in ARGB layout,
     * where:
     *  - A is the Alpha component of the color, defined on 8 bits
     *  - R is the Red component of the color, defined on 8 bits
     *  - G is the Green component of the color, defined on 8 bits
     *  - B is the Blue component of the color, defined on 8 bits
     *
     * @return The fill color of the radius this parameter describes.
     */
    public int getColorFill() {
        return colorFill;
    }

    /**
     * Getter for the width of the radius this parameter describes.
     *
     * @return The width of the radius this parameter describes.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Setter for the width of the radius this parameter describes.
     *
     * @param width The new width of the radius this parameter describes.
     *
     * @return The new configuration of the radius this parameter describes.
     */
    public RadiusParameters width(int width) {
        this.width = width;
        return this;
    }
}
