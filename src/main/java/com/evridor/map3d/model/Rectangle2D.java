package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A textured rectangle added by MapController.addRectangle2D. The setters return the rectangle.
 */
public interface Rectangle2D {
    Rectangle2D Update(Coordinates newCenter, float newHeading);

    Coordinates getCenter();

    float getHeading();

    float[] getSize();

    boolean isRemoved();

    boolean isVisible();

    void remove();

    Rectangle2D setSize(float widthInDip, float heightInDip);

    Rectangle2D setVisible(boolean visible);
}
