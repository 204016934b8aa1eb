/*
 * Adapts a map Pin to NavPin; remove deletes the pin and does nothing when the pin is null.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.map.NavPin;

public class PinWrapper implements NavPin {
    private Pin pin;

    public PinWrapper(Pin pin) {
        this.pin = pin;
    }

    @Override
    public void remove() {
        if (this.pin != null) {
            this.pin.remove();
        }
    }
}
