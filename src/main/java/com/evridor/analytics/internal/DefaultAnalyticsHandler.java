/*
 * Handler that turns each forwarded analytics event into a static AnalyticsRequest call, passing
 * the arguments through mostly unchanged. Pause, resume and config events have empty bodies, so
 * they reach no request. Error events are first packed into an AnalyticsErrorEvent with a detailed
 * code, description and host before logging. The class holds no fields, so each call stands alone.
 */
package com.evridor.analytics.internal;

import android.app.Activity;

import com.evridor.analytics.AnalyticsHandler;
import com.evridor.appsupport.analytics.AnalyticsErrorEvent;
import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.analytics.AnalyticsSessionListener;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.evridor.appsupport.analytics.WifiNetwork;
import com.evridor.common.LTKException;
import com.evridor.common.data.POI;
import com.evridor.location.Location;

import java.util.UUID;

public class DefaultAnalyticsHandler extends AnalyticsHandler {

	public DefaultAnalyticsHandler() {
        
	}
	
	public void handleAppPauseEvent(){
        
	}
	public void handleAppResumeEvent(){
        
	}
	public void handleConfigAnalyticsEvent(Activity activity){
        
	}
	public void handleLogASREvent(String query, String addressTextType){
		// Each call generates a fresh random UUID string, so two identical queries still get
		// distinct ids. The screen name is fixed and the fourth argument is always empty.
		AnalyticsRequest.logASR("asr-screen", UUID.randomUUID().toString(), query, "", addressTextType);
	}
	
	public void handleLogAppErrorEvent(int errorCode, String errorDetailDesc,
			String serverHost){
        AnalyticsErrorEvent errorEvent = new AnalyticsErrorEvent(errorCode, errorDetailDesc);
        // The detailed code wraps the number in text; for example, errorCode 404 gives
        // "errorCode(404)".
        errorEvent.setDetailedCode("errorCode("+errorCode+")");
        errorEvent.setDetailedDescription(errorDetailDesc);
        errorEvent.setHost(serverHost);
        AnalyticsRequest.logAppError(errorEvent);
	}
	
	/**
	 * ltkException must be non-null because its getErrorCode and toString are called directly. The
	 * description here is the exception's toString rather than caller-supplied text.
	 */
	public void handleLogAppErrorEvent(LTKException ltkException, String serverHost){
        AnalyticsErrorEvent errorEvent = new AnalyticsErrorEvent(ltkException);
        errorEvent.setDetailedCode("errorCode("+ltkException.getErrorCode()+")");
        errorEvent.setDetailedDescription(ltkException.toString());
        errorEvent.setHost(serverHost);
        AnalyticsRequest.logAppError(errorEvent);	
	}
	
	public void handleLogAppSessionStartEvent(Location location){
		AnalyticsRequest.logSessionStart(location);
	}
	
	public void handleLogEnableGpsProbesEvent(boolean enable){
		AnalyticsRequest.logEnableGpsProbes(enable);
	}
	
	public void handleLogGPSLocationEvent(Location location){
        AnalyticsRequest.logGpsLocation(location);
	}
	
	public void handleLogSSBClearEvent(){
        AnalyticsRequest.logSSBClear();
	}
	
	public void handleLogSSBClickEvent(){
        AnalyticsRequest.logSSBClick();
	}
	
	public void handleLogShareEvent(POI poi, long elapseTime){
        AnalyticsRequest.logShare(poi, elapseTime);	    
	}
	
	public void handleLogUpdateGpsLocationEvent(Location location){
        AnalyticsRequest.logUpdateGpsLocation(location);
	}
	
	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent userSettingEvent){
        AnalyticsRequest.logUserSetting(userSettingEvent);
	}
	
	public void handleLogWifiEvent(Location location, WifiNetwork[] wifiNetworkList){
        AnalyticsRequest.logWifi(location, wifiNetworkList);
	}
	
	/**
	 * Passes the listener straight to AnalyticsRequest; this handler keeps no copy of it.
	 */
	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener sessionListener){
        AnalyticsRequest.setAnalyticsSessionListener(sessionListener);
	}
	
	public void handleUploadEvent(){
        AnalyticsRequest.uploadLog();
	}
}
