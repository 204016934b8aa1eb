package com.evridor.appsupport.servermessage.internal;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.servermessage.ServerMessageListener;
import com.evridor.common.LTKRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import analytics.RequestListenerAdapter;
import analytics.LocationLogger;
import analytics.ServerMessageHandler;
import analytics.MapRequest;
import analytics.ContentCatalog;
import analytics.OptionsProvider;
import analytics.MessageListener2;
import analytics.Debug2;

/** 
 * The ServerMessageListenerImpl acts as a post processing layer between the
 * MessageListener2 implementation and ServerMessageListener
 * interface of this SDK.
 * 
 * The documentation for this class is hidden.
 *
 */
  
public class ServerMessageListenerImpl extends RequestListenerAdapter implements MessageListener2{
    /**
     * 
     * @param ltkRequest 
     *               LTKRequest instance
     * @param listener
     *               ServerMessageListener instance
     */
    public ServerMessageListenerImpl(LTKRequest ltkRequest,  ServerMessageListener listener){
        // The adapter keeps the listener as mListener. The casts below hold because this
        // constructor accepts only a ServerMessageListener.
        super(ltkRequest, listener);
      
    }
    /**
     * pass the obtained server message information to the listener
     */
    public void onMessage(ContentCatalog serverMessage, ServerMessageHandler request) {
        // The catalog is wrapped in a new ServerMessageInformationImpl for each reply, and the
        // debug-only logging brackets the listener call.
        if (Debug2.isDebug)
           LocationLogger.logApiCall((byte)2,"ServerMessageListenerImpl.onMessage()","");
        ((ServerMessageListener) this.mListener).onMessage(new ServerMessageInformationImpl(serverMessage));
        if (Debug2.isDebug)
         LocationLogger.logApiCall((byte)3,"ServerMessageListenerImpl.onMessage()","");
    }      

    /**
     * forward the error and log it as an application error
     */
    public void onRequestError(NBException e, NBRequest nbRequest) {
        // The superclass forwards the error first, and the analytics log follows. e must not be
        // null, since its code and message are read.
        super.onRequestError(e, nbRequest);
        AnalyticsRequest.logAppError(e.getErrorCode(), "server message requset error, error message:" + e.getMessage());
    }
    
    /**
     * pass the status update to the listener as ServerMessageStatusInformationImpl
     */
    public void onStatusUpdate(OptionsProvider statusUpdate, MapRequest request) {
        // The status payload is wrapped in a new ServerMessageStatusInformationImpl for each
        // update.
        if (Debug2.isDebug)
         LocationLogger.logApiCall((byte)2,"ServerMessageListenerImpl.onStatusUpdate()","");
        ((ServerMessageListener) this.mListener).onStatusUpdate(new ServerMessageStatusInformationImpl(statusUpdate));
        if (Debug2.isDebug)
         LocationLogger.logApiCall((byte)3,"ServerMessageListenerImpl.onStatusUpdate()","");
    }
}
