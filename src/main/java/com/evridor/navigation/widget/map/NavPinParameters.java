package com.evridor.navigation.widget.map;

import android.graphics.Bitmap;

import com.evridor.common.data.Place;

/**
 * NavPin with its parameters to set including: place, selected and unselected images
 * and visibility.
 *
 */
public class NavPinParameters {

    /**
     * Image of a pin with its pin anchor and bubble anchor; both anchors default to 0.5, 0.5.
     */
    public static class NavPinImageInfo {
        /**
         * Pin and bubble anchors start from the same constants but live in separate arrays, so
         * moving one anchor never moves the other.
         */
        private static final float OffsetX = 0.5f;
        private static final float OffsetY = 0.5f;

        /**
         * Stays null until bitmap() is called.
         */
        private Bitmap bitmap;
        /**
         * Only the array references are final. The contents change through pinAnchor() and
         * bubbleAnchor(), and the getters hand out these arrays directly.
         */
        private final float[] pinAnchor = new float[2];
        private final float[] bubbleAnchor = new float[2];

        /**
         * Constructor.
         */
        public NavPinImageInfo() {
            pinAnchor[0] = OffsetX;
            pinAnchor[1] = OffsetY;

            bubbleAnchor[0] = OffsetX;
            bubbleAnchor[1] = OffsetY;
        }

        /**
         * Set the bitmap.
         * @param bitmap the bitmap.
         * @return NavPinImageInfo for function chaining.
         */
        public NavPinImageInfo bitmap(final Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Set the bubble anchor x and y coordinates.
         * @param x bubble anchor x coordinate.
         * @param y bubble anchor y coordinate.
         * @return NavPinImageInfo for function chaining.
         */
        public NavPinImageInfo bubbleAnchor(final float x, final float y) {
            this.bubbleAnchor[0] = x;
            this.bubbleAnchor[1] = y;
            return this;
        }

        /**
         * Get the bitmap for this image.
         * @return the bitmap.
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Get the bubble anchor x, y coordinates.
         * @return the bubble anchor.
         */
        public float[] getBubbleAnchor() {
            // Returns the internal array. Writes through it move the bubble anchor of this image
            // and of every pin sharing it.
            return bubbleAnchor;
        }

        /**
         * Get the pin anchor center x, y coordinates.
         * @return the pin anchor.
         */
        public float[] getPinAnchor() {
            return pinAnchor;
        }

        /**
         * Set the pin anchor x and y coordinates.
         * @param x pin anchor x coordinate.
         * @param y pin anchor y coordinate.
         * @return NavPinImageInfo for function chaining.
         */
        public NavPinImageInfo pinAnchor(final float x, final float y) {
            this.pinAnchor[0] = x;
            this.pinAnchor[1] = y;
            return this;
        }
    }

    /**
     * With the no-arg constructor, place and both images stay null and visible stays false until
     * set.
     */
    private Place place;

    private NavPinImageInfo selectedImage;

    private NavPinImageInfo unselectedImage;

    private boolean visible;

    /**
     * Constructor.
     */
    public NavPinParameters() {

    }

    /**
     * Constructor.
     * @param place the place to set.
     * @param selectedImage the selected image.
     * @param unselectedImage the unselected image.
     * @param visible the visibility.
     */
    public NavPinParameters(final Place place,
                        final NavPinImageInfo selectedImage,
                        final NavPinImageInfo unselectedImage,
                        final boolean visible) {
        // The images are kept by reference. If the same NavPinImageInfo is passed for both
        // selected and unselected, changing its anchors or bitmap changes both.
        this.place = place;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
        this.visible = visible;
    }

    /**
     * Get place.
     * @return place.
     */
    public Place getPlace() {
        return place;
    }

    /**
     * Return the selected image.
     * @return the selected image.
     */
    public NavPinImageInfo getSelectedImage() {
        return selectedImage;
    }

    /**
     * Return the unselected image.
     * @return the unselected image.
     */
    public NavPinImageInfo getUnselectedImage() {
        return unselectedImage;
    }

    /**
     * Get the visibility of the pin.
     * @return true if this graphic is visible, false otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set the position for the pin.
     * @param place the place to set.
     * @return NavPinParameters for function chaining.
     */
    public NavPinParameters position(final Place place) {
        // This is the setter for place and the only one here that returns this for chaining. The
        // image and visibility setters return void.
        this.place = place;
        return this;
    }

    /**
     * Set the selected image.
     * @param selectedImage the selected image.
     */
    public void setSelectedImage(final NavPinImageInfo selectedImage) {
        // Stores the reference as given, null included. The pin's unselected image is not
        // affected.
        this.selectedImage = selectedImage;
    }

    /**
     * Set the unselected image.
     * @param unselectedImage the unselected image.
     */
    public void setUnselectedImage(final NavPinImageInfo unselectedImage) {
        this.unselectedImage = unselectedImage;
    }

    /**
     * Set the visible.
     * @param visible the visibility.
     */
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

}
