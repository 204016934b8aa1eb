/*
 * Wraps an authentication response, cast to Route2 when constructed, and exposes its parts through
 * AuthInformation. Elements are read as features, points as messages, start and end as single
 * messages, route type as the status code and name as the transaction id. The count, list, status
 * and transaction-id accessors return a fallback of 0, null or 1 when no response is held.
 */
package com.evridor.appsupport.auth.internal;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.appsupport.auth.Feature;
import com.evridor.appsupport.servermessage.ServerMessage;

import java.util.Vector;

import analytics.ContentEntry;
import analytics.ParamInfo;
import analytics.Route2;

public class AuthInformationImpl implements AuthInformation {

	private Route2 authResponse;
	
	public AuthInformationImpl(Object resObject) {
		// A non-Route2 argument fails here with ClassCastException; a null argument is stored as
		// is.
		authResponse = (Route2) resObject;
	}

	public ServerMessage getClientStoreMessage() {
		return authResponse.getStart() == null ? null : new ServerMessage(authResponse.getStart());
	}

	
	public Feature getFeature(int index) {
		
		// Each call wraps a new Feature around the element, so the index must lie in 0 to
		// getFeatureCount() - 1.
		return new Feature((ParamInfo)authResponse.getElements().elementAt(index));
	}

	
	public int getFeatureCount() {
		
		return authResponse != null ? authResponse.getElements().size() : 0;
	}

	
	public Vector getFeatures() {
		
		return authResponse == null ? null : authResponse.getElements();
	}

	
	public Object getInternalObject() {
	
		return authResponse;
	}

	
	public ServerMessage getMessage(int index) {
		
		return new ServerMessage((ContentEntry)authResponse.getPoints().elementAt(index));
	}

	
	public int getMessageCount() {
		return authResponse != null ? authResponse.getPoints().size() : 0;
	}

	
	public Vector getMessages() {
	
		return authResponse == null ? null : authResponse.getPoints();
	}


	
	public int getStatusCode() {
	
		// With no response held, the status reported is 1.
		return authResponse != null ? authResponse.getRouteType() : 1;
	}


	
	public ServerMessage getSubscribedMessage() {
		return authResponse.getEnd() == null ? null : new ServerMessage(authResponse.getEnd());
	}

	
	public String getTransactionid() {
		return authResponse != null ? ((Route2)authResponse).getName() : null;
	}
}
