/*
 * Handler that accepts every analytics event AnalyticsService forwards but does nothing with any
 * of them: each override, including both error overloads, has an empty body. Loading it through
 * loadCricketHandler adds a list entry without changing what gets logged. It keeps no state, so
 * call order does not matter.
 */
package com.evridor.analytics.internal;

import android.app.Activity;

import com.evridor.analytics.AnalyticsHandler;
import com.evridor.appsupport.analytics.AnalyticsSessionListener;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.evridor.appsupport.analytics.WifiNetwork;
import com.evridor.common.LTKException;
import com.evridor.common.data.POI;
import com.evridor.location.Location;

public class CricketAnalyticsHandler extends AnalyticsHandler {

	/**
	 * The constructor does no setup, so creating an instance has no side effects.
	 */
	public CricketAnalyticsHandler() {
        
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
	 * Overrides the code-and-text error overload separately from the LTKException one below; both
	 * are no-ops here.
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
