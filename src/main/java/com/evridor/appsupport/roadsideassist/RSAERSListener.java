package com.evridor.appsupport.roadsideassist;

import com.evridor.location.Location;
import com.jalnetec.core.NBError;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import analytics.LocationConverter;
import analytics.ErsInformationListener;
import analytics.PhoneNumber;
import analytics.ProductLicenseInfo;
import analytics.ZoomableViewport;

/**
 *  RSAERSListener implements ErsInformationListener
 *  and is used internally for RSA request. 
 *  RSAERSListener invokes methods in RSAERSHandler to update RSA request status.
 */
public class RSAERSListener implements ErsInformationListener
{
	/**
	 * Every callback is forwarded to this handler. It is set only in the constructor, so a null
	 * handler makes the first callback throw NullPointerException.
	 */
	private RSAERSHandler handler;
	
	/**
	 * Constructor
	 * 
	 * @param handler RSAERSHandler
	 */
	public RSAERSListener(RSAERSHandler handler)
	{
        this.handler = handler;
	}
	
	// converting the Location to ZoomableViewport
	public ZoomableViewport locationToGPSPosition(Location location) 
	{
        return LocationConverter.convert(location); 
	}
	
    /**
     * The license description is wrapped in a PhoneNumber with zero and nulls for the other
     * fields. The handler gets the string form of that PhoneNumber, not the license object.
     * productLicenseInfo must not be null.
     */
    public void onERSInformation(ProductLicenseInfo productLicenseInfo, NBError request) 
    {
        PhoneNumber phoneNumber = new PhoneNumber(0, null, null, productLicenseInfo.getDescription());
    	this.handler.onERSInformation(phoneNumber.toString());
    }
	
	/**
	 * Call onRequestCancelled() in handler
	 */
    public void onRequestCancelled(NBRequest request)
    {
    	// In all forwarding callbacks the request argument is dropped, so the handler never learns
    	// which request reported the status.
    	this.handler.onRequestCancelled();
    }
	
	/**
	 * Call onRequestComplete() in handler
	 */
    public void onRequestComplete(NBRequest request)
    {
    	this.handler.onRequestComplete();
    }

    /**
     * Call onRequestError() in handler
     */
    public void onRequestError(NBException e, NBRequest request)
    {
    	// The exception is dropped here; the handler only learns that an error occurred.
    	this.handler.onRequestError();
    }
    
    /**
     * Call onRequestProgress() in handler
     */
    public void onRequestProgress(int percentCompleted, NBRequest request) 
    {
    	this.handler.onRequestProgress(percentCompleted);
    }
    
    /**
     * Call onRequestStart() in handler
     */
    public void onRequestStart(NBRequest request)
    {
    	this.handler.onRequestStart();
    }
    
    /**
     * Call onRequestTimedOut() in handler
     */
    public void onRequestTimedOut(NBRequest request)
    {
    	this.handler.onRequestTimedOut();
    }
}
