package com.evridor.appsupport.servermessage;

import analytics.ServerMessageQuery;

/**
 * The class ServerMessageParameters is used to define which information to be 
 * included in server message request.
 * 
 *
 */
public class ServerMessageParameters {
    /**
     * Built once in the constructor. The setter changes this query in place, and getParameters
     * hands out this same instance rather than a new one.
     */
    private ServerMessageQuery parameters;
    
    /**
     * Constructor
     * 
     * @param ts The timestamp of the last message request/reply timestamp in 
     *           seconds since January 1, 1970, UTC.
     * @param lang The 3x3 language in ISO 639-2 standard. 
     */
    public ServerMessageParameters(long ts, String lang) {
        this.parameters = new ServerMessageQuery(ts, lang);
    }


	/**
	 * Get the ServerMessageQuery which represents the parameters.
	 * 
	 * @return The ServerMessageQuery which represents the parameters.
	 */
    ServerMessageQuery getParameters() {
		// Package-private, so only classes in this package, such as ServerMessageRequest, reach
		// the underlying query.
		return this.parameters;
	}

    /**
     * Set whether the server message reply should contain message pending flag.
     * 
     * @param wantMessageNotification whether the server message reply should 
     *          contain message pending flag
     */
    public void setWantMessageNotification(boolean wantMessageNotification) {
        this.parameters.setWantMessageNotification(wantMessageNotification);
    }    
}
