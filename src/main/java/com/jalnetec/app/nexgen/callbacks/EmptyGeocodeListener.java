package com.jalnetec.app.nexgen.callbacks;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.geocode.GeocodeInformation;
import com.evridor.common.geocode.GeocodeListener;
import com.evridor.common.geocode.GeocodeRequest;

/**
 * The Class EmptyGeocodeListener.
 */
public class EmptyGeocodeListener implements GeocodeListener {

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onGeocode(com.evridor.common.geocode.GeocodeInformation, com.evridor.common.geocode.GeocodeRequest)
     */
    @Override
    public void onGeocode(GeocodeInformation geocodeInfo, GeocodeRequest geocodeRequest) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestCancelled(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestCancelled(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestComplete(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestComplete(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestError(com.evridor.common.LTKException, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestError(LTKException e, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestProgress(int, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestProgress(int progress, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestStart(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestStart(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.GeocodeListener#onRequestTimeOut(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {}
}
