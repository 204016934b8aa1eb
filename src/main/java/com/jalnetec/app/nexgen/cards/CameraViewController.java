/*
 * Abstract camera controller with setters for zoom, label, tracking, follow, compass, traffic,
 * north-up, label visibility and satellite, getters for camera parameters and readiness, and
 * start, stop, reset and update calls. Compass and traffic each pair a setter with a boolean
 * query, so their state can be read back; the other toggles have no getter here.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.LTKRequest;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.singlesearch.SingleSearchInformation;

abstract public class CameraViewController {
    public abstract void reset();

    public abstract void setZoom(int zoom);

    /**
     * Besides the request and search information, takes a plain Object array, so the signature
     * fixes neither the count nor the types of its elements.
     */
    public abstract void requestSearch(LTKRequest lTKRequestIn, SingleSearchInformation singleSearchInformationIn, Object[] args);

    public abstract void setCamera(CameraParameters cameraParametersIn);

    public abstract void setLabel(String label);

    public abstract void setTracking(boolean tracking);

    /**
     * Follow and snap arrive as two separate flags in one call, so any subclass must handle each
     * combination of the two.
     */
    public abstract void setFollow(boolean follow, boolean snap);

    public abstract void setCompass(boolean compass);

    public abstract boolean isCompassOn();

    public abstract void setTraffic(boolean traffic);

    public abstract boolean isTrafficOn();

    public abstract void start();

    public abstract void setNorthUp(boolean northUp);

    public abstract void stop();

    public abstract void setLabelsVisible(boolean visible);

    public abstract CameraParameters getCamera();

    public abstract void setSatellite(boolean satellite);

    public abstract void update();

    public abstract boolean isReady();
}
