package com.evridor.appsupport.roadsideassist;

import com.evridor.common.LTKContext;

import analytics.AndroidMapHost;
import analytics.MessageList;
import analytics.PhoneNumber;
import analytics.ZoomableViewport;
import analytics.RequestFactory6;
import analytics.ErsInformationListener;

/**
 * Perform "Road Side Assistance" request asynchronously. RSARequest may be
 * cancelled by calling cancel().
 *
 */
public class RSARequest{
	
	/**
	 * Set once in the constructor; cancel and isRequestInProgress still tolerate null.
	 */
	private RequestFactory6 request;
	private MessageList requestParameters;

	/**
     * Constructor
     * 
     * @param ltkContext 
     *               the LTKContext instance
     * @param rsaPn 
     *               1.The phone number of the road side assistance provider 
     *                 contains the digits, +, -; 2.cell phone number 
     *                 for road side assistance request for 
     *                 free form mode; 3. Road side assistance request parameters 
     *                 in XML UASD form; for UASD mode.
     * @param gps 
     *               Geographical co-ordinates to be sent with the RSA request.
     * @param handler 
     *               ERSHandler object which handls response from RSA request.               
     */
	public RSARequest(LTKContext ltkContext,
					  String       rsaPn,
					  ZoomableViewport  gps, 
					  ErsInformationListener    handler) 
	{
		// A null context fails here rather than in the cast below.
		if (ltkContext == null)
		    throw new IllegalStateException("no context");
		
		// On a fresh instance the field is always null, so this always creates the request. The
		// context's internal object must be an AndroidMapHost, or the cast throws
		// ClassCastException.
		if(this.request == null)
			this.request = RequestFactory6.create(handler, ((AndroidMapHost)ltkContext.getInternalObject()).getNBContext());
		
		this.requestParameters = new MessageList((byte)3);
		
		// Without coordinates the entry carries only the phone number; with them the viewport is
		// added as an extra argument.
		if (gps == null)
		{
			this.requestParameters.addEntry("", "", new PhoneNumber(0, null, null,rsaPn));
		}
		else
		{
			this.requestParameters.addEntry("", "", new PhoneNumber(0, null, null,rsaPn), gps);
		}
	}
	

	public void cancel()
	{
		if(this.request != null)
			this.request.cancelRequest();
	}
	
	public boolean isRequestInProgress()
	{
		return (this.request == null) ? false : this.request.isRequestInProgress();
	}
				
	/**
	 * Start a road side assistance request
	 */
	public void start()
	{
		// Each call hands the same parameter list to the same request object.
		if (this.request == null)
			throw new IllegalStateException("handler is not initiated");
		if (this.requestParameters == null)
			throw new IllegalStateException("no input parameters for the request");
		this.request.handle(this.requestParameters);
	}
}
