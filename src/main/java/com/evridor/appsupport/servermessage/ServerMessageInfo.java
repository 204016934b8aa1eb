package com.evridor.appsupport.servermessage;

import analytics.BaseRecord;

/**
 * ServerMessageInfo provides information about a server message such as the
 * activation time and exparation time.
 * 
 */
public class ServerMessageInfo {

    /**
     * Cast in the constructor. A value that is not a BaseRecord throws ClassCastException, and
     * null makes both getters throw NullPointerException.
     */
    private BaseRecord info;

    /**
     * The ServerMessageInfo constructor is hidden. An object is returned
     * by the {@link ServerMessage}.
     * 
     * @param info
     *            BaseRecord Interna data behind ServerMessageInfo.
     */
    
    public ServerMessageInfo(Object info) {
        this.info = (BaseRecord) info;
    }

    /**
     * The activation time of the message.
     * 
     * @return the activation time of the message.
     */
    public long getActivationTime() { 
        // Activation reads timestamp A and expiration reads timestamp B; swapping them reverses
        // the message's validity window.
        return info.getTimestampA(); 
    }

    /**
     * The expiration time of the message.
     * 
     * @return the expiration time of the message.
     */
    public long getExpirationTime() { 
        return info.getTimestampB(); 
    }
    
}
