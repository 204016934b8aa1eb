package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 * A set of parameters for a 2D rectangle layer object.
 *
 *
 */
public class Rectangle2DParameters {
    /**
     * The center of the rectangle.
     */
    private Coordinates center;

    /**
     * The size of the rectangle, defined with 2 parameters:
     *     - width of the rectangle in pixels. Corresponds to the rectangle's latitude side.
     *     - height of the rectangle in pixels. Corresponds to the rectangle's longitude side.
     */
    private float[] size;

    /**
     * The heading of the rectangle, in degrees.
     */
    private float heading;

    /**
     * A bitmap to draw on the rectangle.
     */
    private Bitmap bitmap;

    /**
     * A texture to draw on the rectangle.
     */
    private Texture texture;

    /**
     * Tells if the rectangle is visible or not.
     */
    private boolean visible;

    /**
     * Constructor 1, without any argument.
     */
    public Rectangle2DParameters() {
        // Defaults: center is a fresh Coordinates, size is {0, 0}, heading is 0, visible is false,
        // and bitmap and texture are both null.
        this.center = new Coordinates();
        this.size = new float[2];
    }

    /**
     * Constructor 2, with bitmap.
     */
    public Rectangle2DParameters(Coordinates center,
                                 float sizeX,
                                 float sizeY,
                                 int heading,
                                 Bitmap bitmap,
                                 boolean visible) {
        // center is kept by reference, so later changes to the caller's Coordinates move this
        // rectangle. The int heading is widened to float.
        this.center = center;
        this.size = new float[2];
        this.size[0] = sizeX;
        this.size[1] = sizeY;
        this.heading = heading;
        // Only the bitmap is set here, so texture stays null and the bitmap/texture exclusivity
        // holds from the start.
        this.bitmap = bitmap;
        this.visible = visible;
    }

    /**
     * Constructor 3, with texture.
     */
    public Rectangle2DParameters(Coordinates center,
                                 float sizeX,
                                 float sizeY,
                                 int heading,
                                 Texture texture,
                                 boolean visible) {
        this.center = center;
        this.size = new float[2];
        this.size[0] = sizeX;
        this.size[1] = sizeY;
        this.heading = heading;
        // Only the texture is set here, so bitmap stays null and the exclusivity holds from the
        // start.
        this.texture = texture;
        this.visible = visible;
    }

    /**
     * Setter for the bitmap of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param bitmap The new bitmap of the
     * rectangle this parameter describes.
     *
     * @return The new configuration of the rectangle this parameter describes.
     *
     * Throws an exception if bitmap is not null and texture is already set,
     * bitmap and texture are mutually exclusive.
     */
    public Rectangle2DParameters bitmap(Bitmap bitmap) {
        // The check applies only to a non-null bitmap. bitmap(null) always succeeds, so switching
        // to a texture takes bitmap(null) followed by texture(t).
        if (bitmap != null && this.texture != null) {
            throw new RuntimeException("Cannot set both bitmap and texture for Rectangle2D!");
        }
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Setter for the center of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param center The new center of the rectangle this parameter describes.
     *
     * @return The new configuration of the rectangle this parameter describes.
     */
    public Rectangle2DParameters center(Coordinates center) {
        // Stored by reference with no null check.
        this.center = center;
        return this;
    }

    /**
     * Getter for the bitmap of the rectangle this parameter describes.
     *
     * @return The bitmap of the rectangle this parameter describes.
     */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Getter for the center of the rectangle this parameter describes.
     *
     * @return The center of the rectangle this parameter describes.
     */
    public Coordinates getCenter() {
        return this.center;
    }

    /**
     * Getter for the heading of the rectangle this parameter describes.
     *
     * @return The heading of the rectangle this parameter describes.
     */
    public float getHeading() {
        return this.heading;
    }

    /**
     * Getter for the size of the rectangle this parameter describes.
     *
     * @return The size of the rectangle this parameter describes.
     */
    public float[] getSize() {
        // Returns the internal array itself. Writing into it changes this rectangle's size without
        // going through size().
        return this.size;
    }

    /**
     * Getter for the texture of the rectangle this parameter describes.
     *
     * @return The texture of the rectangle this parameter describes.
     */
    public Texture getTexture() {
        return this.texture;
    }

    /**
     * Setter for the heading of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param heading The new heading of the rectangle this parameter describes.
     *
     * @return The new configuration of the rectangle this parameter describes.
     */
    public Rectangle2DParameters heading(float heading) {
        // No normalisation is done. A heading of 370 is stored as 370, not 10.
        this.heading = heading;
        return this;
    }

    /**
     * Tells if the rectangle this parameter describes is visible or not.
     *
     * @return true if the rectangle this parameter describes is visible, false otherwise.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Setter for the size of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param sizeX the width of the rectangle in pixels. Corresponds to the rectangle's
     *            latitude side.
     * @param sizeY the height of the rectangle in pixels. Corresponds to the rectangle's
     *            longitude side.
     *
     * @return The new configuration of the rectangle this parameter describes.
     */
    public Rectangle2DParameters size(float sizeX, float sizeY) {
        // Writes into the existing array in place, so an array obtained earlier from getSize shows
        // the new values.
        this.size[0] = sizeX;
        this.size[1] = sizeY;
        return this;
    }

    /**
     * Setter for the texture of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param texture The new texture of the rectangle this parameter describes.
     *
     * @return The new configuration of the rectangle this parameter describes.
     *
     * Throws an exception if texture is not null and bitmap is already set,
     * bitmap and texture are mutually exclusive.
     */
    public Rectangle2DParameters texture(Texture texture) {
        // Mirror of the bitmap check. texture(null) always succeeds, so switching to a bitmap
        // takes texture(null) followed by bitmap(b).
        if (texture != null && this.bitmap != null) {
            throw new RuntimeException("Cannot set both bitmap and texture for Rectangle2D!");
        }
        this.texture = texture;
        return this;
    }

    /**
     * Setter for the visibility of the rectangle this parameter describes.
     * Fluent API.
     *
     * @param visible The new visibility of the rectangle this parameter describes.
     *
     * @return The new configuration of the rectangle this parameter describes.
     */
    public Rectangle2DParameters visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
