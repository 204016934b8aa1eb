/*
 * Holds one map marker: a position that can be moved, two text lines fixed at construction, and a
 * selection flag that starts false.
 */
package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Point;

public class Placemark {
    private final String line1;
    private final String line2;
    /**
     * Not final, unlike the two text lines, so setPosition can move the marker while its labels
     * stay the same.
     */
    private Point position;
    private boolean isSelected = false;

    public Placemark(Point position, String line1, String line2) {
        this.position = position;
        this.line1 = line1;
        this.line2 = line2;
    }

    public String getLine1() {
        return this.line1;
    }

    public String getLine2() {
        return this.line2;
    }

    public Point getPosition() {
        return this.position;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
