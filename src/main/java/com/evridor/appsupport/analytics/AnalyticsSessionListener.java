package com.evridor.appsupport.analytics;

import analytics.SessionListener2;

/**
 * The AnalyticsSessionListener class is used to listen the creation of a
 * new analytics session
 * 
 */
public class AnalyticsSessionListener implements SessionListener2 
{
	/**
	 * This does nothing; subclass and override it to receive the new session ID and key.
	 */
	@Override
	public void onSessionCreated(byte[] sessionID,byte[] sessionKey) 
	{ 
	}
}
