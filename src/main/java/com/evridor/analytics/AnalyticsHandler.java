/*
 * Declares the event callbacks that AnalyticsService forwards to each registered handler. Every
 * method here has an empty body, so a subclass overrides only the events it reports and inherits a
 * no-op for the rest. The class stores no state and enforces no call order.
 */
package com.evridor.analytics;

import android.app.Activity;

import com.evridor.appsupport.analytics.AnalyticsSessionListener;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.evridor.appsupport.analytics.WifiNetwork;
import com.evridor.common.LTKException;
import com.evridor.common.data.POI;
import com.evridor.location.Location;

public abstract class AnalyticsHandler{
	public AnalyticsHandler(){
		
	}
	

	public void handleAppPauseEvent(){
		
	}
	public void handleAppResumeEvent(){
		
	}
	public void handleConfigAnalyticsEvent(Activity activity){
		
	}
	public void handleLogASREvent(String query, String addressTextType){
		
	}

	/**
	 * Two overloads log an app error: this one takes a raw code and text, the next takes an
	 * LTKException. Subclasses override each one separately.
	 */
	public void handleLogAppErrorEvent(int errorCode, String errorDetailDesc,
			String serverHost){
		
	}
	public void handleLogAppErrorEvent(LTKException ltkException, String serverHost){
		
	}
	public void handleLogAppSessionStartEvent(Location location){
		
	}
	public void handleLogEnableGpsProbesEvent(boolean enable){
		
	}
	public void handleLogGPSLocationEvent(Location location){
		
	}

	public void handleLogSSBClearEvent(){
		
	}
	public void handleLogSSBClickEvent(){
		
	}
	public void handleLogShareEvent(POI poi, long elapseTime){
		
	}
	public void handleLogUpdateGpsLocationEvent(Location location){
		
	}
	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent userSettingEvent){
		
	}
	public void handleLogWifiEvent(Location location, WifiNetwork[] wifiNetworkList){
		
	}
	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener sessionListener){
		
	}
	public void handleUploadEvent(){
		
	}
}
