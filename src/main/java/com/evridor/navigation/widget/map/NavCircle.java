package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/**
 * A circle drawn on the navigation map.
 */
public interface NavCircle {
    Coordinates getCenter();

    int getFillColor();

    float getRadius();

    int getStrokeColor();

    int getZOrder();

    boolean isVisible();

    void remove();

    void setCenter(Coordinates center);

    void setFillColor(int fillColor);

    void setRadius(float radius);

    void setStrokeColor(int strokeColor);

    void setVisible(boolean visible);

    void setZOrder(int zOrder);
}
