/*
 * Contract for a location source: one-shot and continuous fixes per listener, cancelling and
 * stopping them, the last known fix, a token and release.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;

public interface LocationService {

    void requestOneShot(LocationListener listener, int priority) throws LocationException;

    void startTracking(LocationListener listener) throws LocationException;

    void setToken(String token);

    void cancelRequest(LocationListener listener) throws LocationException;

    void stopTracking(LocationListener listener) throws LocationException;

    void requestLastFix(LocationListener listener);
    
    void release();
}
