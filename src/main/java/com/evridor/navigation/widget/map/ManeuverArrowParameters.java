/*
 * Holds the geometry and look of one maneuver arrow: a point list, a color, a draw order, two
 * widths, an arrow length, and U-turn and header flags. The constructor sets every field, and each
 * field has a plain getter and setter, so an instance can be changed after it is built. Nothing
 * here draws the arrow or checks the values.
 */
package com.evridor.navigation.widget.map;

import java.util.List;

/** Parameter class, collecting maneuver arrow geometry and appearance information.
 *
 *  Note that the getters and setters does not protect against inconsistent parameters.
 *
 */
public class ManeuverArrowParameters {
    private int arrowLength;

    private int arrowWidth;

    private int color;

    private int drawOrder;

    private int maneuverwidth;

    /**
     * This is a raw List, so its element type isn't checked at compile time. The constructor and
     * setPoints store the caller's list by reference, so later changes to that list show through
     * getPoints.
     */
    private List points;

    private boolean isUTurn;

    private boolean isHeader;

    /**
     * Arguments come in a different order from the field declarations: points first, then color,
     * draw order, maneuver width, arrow width, arrow length and the two flags.
     */
    public ManeuverArrowParameters(final List points,
                                   final int color,
                                   final int drawOrder,
                                   final int maneuverwidth,
                                   final int arrowWidth,
                                   final int arrowLength,
                                   final boolean isUTurn,
                                   final boolean isHeader) {
        this.points = points;
        this.color = color;
        this.drawOrder = drawOrder;
        this.maneuverwidth = maneuverwidth;
        this.arrowWidth = arrowWidth;
        this.arrowLength = arrowLength;
        this.isUTurn = isUTurn;
        this.isHeader = isHeader;
    }

    public int getArrowLength() {
        return arrowLength;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public int getColor() {
        return color;
    }

    public int getDrawOrder() {
        return drawOrder;
    }

    public int getManeuverwidth() {
        return maneuverwidth;
    }

    public List getPoints() {
        return points;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isUTurn() {
        return isUTurn;
    }

    public void setArrowLength(final int arrowLength) {
        this.arrowLength = arrowLength;
    }

    public void setArrowWidth(final int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    public void setDrawOrder(final int drawOrder) {
        this.drawOrder = drawOrder;
    }

    public void setHeader(final boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setManeuverwidth(final int maneuverwidth) {
        this.maneuverwidth = maneuverwidth;
    }

    public void setPoints(final List points) {
        this.points = points;
    }

    public void setUTurn(final boolean isUTurn) {
        this.isUTurn = isUTurn;
    }

}
