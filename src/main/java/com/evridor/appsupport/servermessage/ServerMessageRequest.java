package com.evridor.appsupport.servermessage;

import com.evridor.appsupport.servermessage.internal.ServerMessageListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.ServerMessageHandler;
import analytics.Debug2;

/**
 * The asynchronous request to post a server message request task to Netserver 
 * to obtain the message list. The result will be available through ServerMessageListener 
 * interface.
 */
public class ServerMessageRequest implements LTKRequest,LTKObject{
	
	private LTKContext ltkContext;
	private ServerMessageListenerImpl listenerImpl;
	private ServerMessageHandler request;
	private ServerMessageParameters requestParameters;
	
	 /**
     * Constructor
     * 
     * @param context 
     *               the LTKContext instance
     * @param listener 
     *               ServerMessageListener interface to get the response
     * @param requestParameters 
     *               parameters for the message request
     */
	public ServerMessageRequest(LTKContext context, ServerMessageListener listener, 
			ServerMessageParameters requestParameters) {
        // Only context and listener are checked. A null requestParameters is accepted here and
        // fails at startRequest with NullPointerException.
        if (context == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        this.ltkContext = context;
        // One adapter per request object, reused by every startRequest call.
        this.listenerImpl = new ServerMessageListenerImpl(this, listener);
        this.requestParameters = requestParameters;    
 	
	}
	
	/**
     * Cancel a server message request.
     */
	public void cancelRequest() {
		// Before startRequest the handler is null, so cancel does nothing and isRequestInProgress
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
     * Start a server mssage request. After its completion, you will get a 
     * ServerMessageInformation object which holds the information requested by 
     * you through the LTKListener, which you have initially passed in while creating 
     * this request.
     * <p>
     * If a progress or statusUpdate listener is set, additional callbacks would be 
     * made on the ServerMessageListener using the LTKProgressListener interface.
     */
	public void startRequest() {    
	    // Logging runs only in debug builds, once before and once after the handler is started.
	    if (Debug2.isDebug)
	     LocationLogger.logApiCall((byte)0,"ServerMessageRequest.startRequest()","");
        // Each start creates a new handler and replaces the previous reference, so cancelRequest
        // reaches only the latest one. The context's internal object must be an AndroidMapHost.
        request = ServerMessageHandler.create(listenerImpl, ((AndroidMapHost)this.ltkContext.getInternalObject()).getNBContext());
        request.execute(this.requestParameters.getParameters());
        if (Debug2.isDebug)
         LocationLogger.logApiCall((byte)1,"ServerMessageRequest.startRequest()","");
	}
}
