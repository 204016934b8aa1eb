package com.evridor.appsupport.servermessage.internal;

import com.evridor.appsupport.servermessage.ServerMessageStatusInformation;

import analytics.OptionsProvider;

/**
 * Contains the ServerMessageStatusInformationImpl returned after a Server request is processed
 * 
 */
public class ServerMessageStatusInformationImpl implements ServerMessageStatusInformation{
    /**
     * Cast in the constructor. A value that is not an OptionsProvider throws ClassCastException,
     * and null makes both getters throw NullPointerException.
     */
    private OptionsProvider statusInformation;
    
    /**
     * 
     * @param statusInformation the server message status information from evridor internal.
     */
    public ServerMessageStatusInformationImpl(Object statusInformation) {
        this.statusInformation = (OptionsProvider) statusInformation;
    }
    
    public Object getInternalObject(){
        return this.statusInformation;
    }

    /**
     * get revoked message id
     */
    public String[] getRevokedMessageIDs() {
        // Revoked IDs come from getNames and the pending flag from isEnabled; keep this mapping
        // when changing the wrapped type.
        return statusInformation.getNames();
    }

    /**
     * is message pending
     */
    public boolean isMessageIsPending() {
        return statusInformation.isEnabled();
    }   
}
