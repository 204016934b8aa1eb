package com.evridor.map3d.model;

import com.evridor.common.data.Location;

/**
 * Avatar shown on the map.
 * You can control the appearance and location of the avatar.
 *
 */
public interface Avatar 
{
    /**
     * Avatar display mode.
     */
    enum AvatarMode {
        /**
         * No Avatar mode
         */
        AVATAR_MODE_NONE(0),
        /**
         * Map Avatar mode
         */
        AVATAR_MODE_MAP(1),
        /**
         * Arrow Avatar mode
         */
        AVATAR_MODE_ARROW(2),
        /**
         * Car Avatar mode
         */
        AVATAR_MODE_CAR(3);

        /**
         * Numeric code for the mode. It is set explicitly, so reordering the constants does not
         * change the codes.
         */
        private int value = 0;

        private AvatarMode(final int value) {
            this.value = value;
        }

        /**
         * @return The value associated with the AvatarMode.
         */
        public int value() {
            // Codes run from 0 to 3, and AVATAR_MODE_NONE is 0. Each code is fixed when its
            // constant is constructed.
            return value;
        }
    }

    /**
     * Gets the location of the avatar.
     * 
     * @return The location of the avatar
     */
    Location getLocation();
    /**
     * Gets the mode of the avatar.
     * 
     * @return The mode of the avatar
     */
    AvatarMode getMode();
    /**
     * The scale of the avatar.
     * 
     * @return The scale of the avatar
     */
    float getScale();
    /**
     * Sets the location of the avatar.
     * 
     * @param location
     */
    void setLocation(Location location);
    /**
     * Set the mode of the avatar.
     * 
     * @param mode
     */
    void setMode(AvatarMode mode);
    /**
     * Set the scale of the avatar.
     * @param scale
     */
    void setScale(float scale);
}
