/*
 * Holds a pin with get and set, takes a location, reports pin visibility and exposes the bubble.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.MapLocation;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;

public interface PinOverlay {
    Pin getPin();

    void setLocation(MapLocation mapLocationIn);

    void setPin(Pin pinIn);

    boolean isPinVisible();

    Bubble getBubble();
}
