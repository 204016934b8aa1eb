package com.evridor.appsupport.servermessage;

import com.evridor.appsupport.servermessage.internal.ServerMessageListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.StringArrayPayload;
import analytics.MapRequest;
import analytics.Debug2;

/**
 * This request makes a light request to Netserver to get the status of the pending 
 * message requests. The status is available through a ServerMessageListener.
 */
public class ServerMessageStatusRequest implements LTKRequest,LTKObject{
	
	private LTKContext ltkContext;
	private ServerMessageListenerImpl listenerImpl;
	private MapRequest request;
	private StringArrayPayload requestParameters;
	
	/**
     * Constructor
     * 
     * @param context 
     *               the LTKContext instance
     * @param listener 
     *               ServerMessageListener interface to get the response 
     * @param lastContactTime 
     *               the time in UTC seconds when client received the latest message.
     * @param lang 
     *               3x3 language in ISO 639-2 standard.
     * @param revokeMessageIds 
     *               message ids which the client wants to revoke
     */
    public ServerMessageStatusRequest(LTKContext context, ServerMessageListener listener, 
            long lastContactTime, String lang, String [] revokeMessageIds) {
        // Only context and listener are checked; lang and revokeMessageIds are passed on as given,
        // null included.
        if (context == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        this.ltkContext = context;
        // The same adapter class as ServerMessageRequest; status replies arrive through its
        // onStatusUpdate.
        this.listenerImpl = new ServerMessageListenerImpl(this, listener);
        // The payload is fixed at construction, so every startRequest sends the same time,
        // language and revoke list.
        this.requestParameters = new StringArrayPayload(lastContactTime, lang, revokeMessageIds); 
        
    }
	
	
	/**
     * Cancel a server message status request.
     */
	public void cancelRequest() {
		// Before startRequest the request is null, so cancel does nothing and isRequestInProgress
		// reports false.
		if (request != null){
		    request.cancelRequest();
		}
	}

	/**
     * Get the internal object (for internal use)
     * 
     * @return null
     * 
     */
	public Object getInternalObject() {
		// Always null; this request exposes no internal object.
		return null;
	}
	
	/**
     * Find if a server message request for this request object is being executed.
     * 
     * @return True if a server message request for this request object is 
     *         being executed. False if the task has completed or not started.
     * 
     */
	public boolean isRequestInProgress() {
		return (request == null) ? false : request.isRequestInProgress();
	}

	/**
     * Start a server mssage status request. After its completion, you will get a 
     * ServerMessageStatusInformation object which holds the information requested by 
     * you through the LTKListener, which you have initially passed in while creating 
     * this request.
     * <p>
     * If a progress or statusUpdate listener is set, additional callbacks would be 
     * made on the ServerMessageListener using the LTKProgressListener interface.
     */
	public void startRequest() {    
	    if (Debug2.isDebug)
	     LocationLogger.logApiCall((byte)0,"ServerMessageStatusRequest.startRequest()","");
        // Each start creates a new MapRequest and replaces the previous reference, so
        // cancelRequest reaches only the latest one. The context's internal object must be an
        // AndroidMapHost.
        request = MapRequest.create(this.listenerImpl,((AndroidMapHost)this.ltkContext.getInternalObject()).getNBContext());
        request.execute(this.requestParameters);
        if (Debug2.isDebug)
         LocationLogger.logApiCall((byte)1,"ServerMessageStatusRequest.startRequest()","");
	}
}
