package com.jalnetec.app.nexgen.callbacks;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;

/**
 * The Class EmptyReverseGeocodeListener.
 */
public class EmptyReverseGeocodeListener implements ReverseGeocodeListener {

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onReverseGeocode(com.evridor.common.geocode.ReverseGeocodeInformation, com.evridor.common.geocode.ReverseGeocodeRequest)
     */
    @Override
    public void onReverseGeocode(ReverseGeocodeInformation reverseGeocodeInfo, ReverseGeocodeRequest reverseGeocodeRequest) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestCancelled(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestCancelled(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestComplete(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestComplete(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestError(com.evridor.common.LTKException, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestError(LTKException e, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestProgress(int, com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestProgress(int progress, LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestStart(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestStart(LTKRequest request) {}

    /* (non-Javadoc)
     * @see com.evridor.common.geocode.ReverseGeocodeListener#onRequestTimeOut(com.evridor.common.LTKRequest)
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {}
}
