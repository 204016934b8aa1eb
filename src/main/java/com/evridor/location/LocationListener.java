package com.evridor.location;

/**
 * Listener of the {@link LocationProvider}: it receives each fix (a copy of its own), the error
 * code of a failed fix, and the provider's state changes (the LocationProvider STATE_ values).
 */
public interface LocationListener {

    void locationUpdated(Location location);

    void onLocationError(int errorCode);

    void providerStateChanged(int state);
}
