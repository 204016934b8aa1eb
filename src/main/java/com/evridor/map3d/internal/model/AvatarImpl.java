/*
 * Keeps the avatar's location, mode and scale on the Java side and forwards each change to the
 * native map controller, so the getters report the last value set rather than reading native
 * state. Mode starts as map mode and scale starts as 1, and location stays null until setLocation
 * is called.
 */
package com.evridor.map3d.internal.model;

import com.evridor.common.data.Location;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.Avatar.AvatarMode;

public class AvatarImpl implements Avatar {
    private Location location;
    private AvatarMode mode;
    private float scale;
    private NativeMapController nativeMapController;

    public AvatarImpl(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
        this.mode = AvatarMode.AVATAR_MODE_MAP;
        this.scale = 1f;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public AvatarMode getMode() {
        return mode;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setLocation(Location newLocation) {
        location = newLocation;
        nativeMapController.setAvatar(newLocation);
    }

    @Override
    public void setMode(AvatarMode newMode) {
        mode = newMode;
        nativeMapController.setAvatarMode(mode.value());
    }

    @Override
    public void setScale(float newVal) {
        // A negative scale is clamped to 0, so -2.5 becomes 0.0, and the clamped value is both
        // stored and sent to native.
        scale = (newVal < 0.0f) ? 0.0f : newVal;
        nativeMapController.setAvatarScale(scale);
    }
}
