/*
 * Adapts a map Circle to NavCircle; only setCenter, setVisible and setZOrder reach the circle,
 * while the getters return fixed zero, null or false values and the other setters and remove do
 * nothing.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.Circle;
import com.evridor.navigation.widget.map.NavCircle;

public class CircleWrapper implements NavCircle {
    /**
     * Used directly by the three forwarding setters, so a null circle makes them throw
     * NullPointerException.
     */
    private Circle circle;

    public CircleWrapper(Circle circle) {
        this.circle = circle;
    }

    @Override
    public Coordinates getCenter() {
        return null;
    }

    @Override
    public int getFillColor() {
        return 0;
    }

    @Override
    public float getRadius() {
        return 0;
    }

    @Override
    public int getStrokeColor() {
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
    public void remove() {
    }

    @Override
    public void setCenter(Coordinates center) {
        // Forwards to the circle, but getCenter does not read it back.
        this.circle.setCenter(center);
    }

    @Override
    public void setFillColor(int fillColor) {
    }

    @Override
    public void setRadius(float radius) {
    }

    @Override
    public void setStrokeColor(int strokeColor) {
    }

    @Override
    public void setVisible(boolean visible) {
        this.circle.setVisible(visible);
    }

    @Override
    public void setZOrder(int zOrder) {
        this.circle.setZOrder(zOrder);
    }
}
