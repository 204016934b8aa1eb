package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A circle added by MapController.addCircle.
 */
public interface Circle {
    Coordinates getCenter();

    int getFillColor();

    float getRadius();

    int getStrokeColor();

    int getZOrder();

    boolean isVisible();

    void remove();

    void setCenter(Coordinates center);

    void setFillColor(int color);

    void setRadius(float radius);

    void setStrokeColor(int color);

    void setVisible(boolean visible);

    void setZOrder(int zOrder);
}
