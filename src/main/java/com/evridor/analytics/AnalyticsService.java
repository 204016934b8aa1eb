/*
 * Single shared dispatcher that keeps an ordered list of AnalyticsHandler objects and forwards
 * each analytics event to every one of them. Handlers enter the list through addPluginHandler or
 * through the two loaders, which create at most one built-in handler each. Every handle method
 * walks the list in insertion order. With an empty list an event is simply dropped, and an
 * exception from one handler stops delivery to the handlers after it.
 */
package com.evridor.analytics;

import android.app.Activity;

import com.evridor.analytics.internal.CricketAnalyticsHandler;
import com.evridor.analytics.internal.DefaultAnalyticsHandler;
import com.evridor.appsupport.analytics.AnalyticsSessionListener;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.evridor.appsupport.analytics.WifiNetwork;
import com.evridor.common.LTKException;
import com.evridor.common.data.POI;
import com.evridor.location.Location;

import java.util.ArrayList;

public class AnalyticsService 
{
    /**
     * Raw list of registered handlers. Entries come only from addPluginHandler and the two
     * loaders, so each is an AnalyticsHandler, which the cast in every dispatch loop relies on.
     */
    private ArrayList handlerList = new ArrayList();
	private static AnalyticsService instance;
	/**
	 * Set once by loadDefaultHandler and loadCricketHandler respectively. A non-null value marks
	 * that the built-in handler is already in the list.
	 */
	private DefaultAnalyticsHandler defaultHandler;
	private CricketAnalyticsHandler cricketHandler;
	/**
	 * It is a Singleton instance, so get it from <code>getInstance()</code> 
	 */
	private AnalyticsService(){;}
	/**
     * Gets the application's AnalyticsService instance. 
     * 
     * @return the application's AnalyticsService instance.
     */
	public static AnalyticsService getInstance(){
		// Created on the first call and reused for every later call, so all callers share one
		// handler list.
		if(instance != null){
			return instance;
		} else {
			instance = new AnalyticsService();
		}
		return instance;
	}
	/**
	 * add plugin handler into service.
	 * @param handler
	 */
	public void addPluginHandler(AnalyticsHandler handler){
		// There is no duplicate check, so adding the same handler twice makes it receive every
		// event twice. Handlers added here are not tracked by the loader fields.
		handlerList.add(handler);
	}
	public void handleAppPauseEvent()
	{
        // Dispatch order is registration order. For example, after loadDefaultHandler and then
        // loadCricketHandler, the default handler sees each pause event first.
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleAppPauseEvent();
	}
	public void handleAppResumeEvent()
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleAppResumeEvent();
	}
	public void handleConfigAnalyticsEvent(Activity activity)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleConfigAnalyticsEvent(activity);
	}
	public void handleLogASREvent(String query, String addressTextType)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogASREvent(query, addressTextType);
	}
	public void handleLogAppErrorEvent(int errorCode, String errorDetailDesc, String serverHost)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogAppErrorEvent(errorCode, errorDetailDesc, serverHost);
	}
	public void handleLogAppErrorEvent(LTKException ltkException, String serverHost)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogAppErrorEvent(ltkException, serverHost);
	}
	public void handleLogAppSessionStartEvent(Location location)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogAppSessionStartEvent(location);
	}
	public void handleLogEnableGpsProbesEvent(boolean enable)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogEnableGpsProbesEvent(enable);
	}
	public void handleLogGPSLocationEvent(Location location)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogGPSLocationEvent(location);
	}
	public void handleLogSSBClearEvent()
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogSSBClearEvent();
	}
	public void handleLogSSBClickEvent()
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogSSBClickEvent();
	}
	public void handleLogShareEvent(POI poi, long elapseTime)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogShareEvent(poi, elapseTime);
	}
	public void handleLogUpdateGpsLocationEvent(Location location)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogUpdateGpsLocationEvent(location);
	}
	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent userSettingEvent)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogUserSettingEvent(userSettingEvent);
	}
	public void handleLogWifiEvent(Location location, WifiNetwork[] wifiNetworkList)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleLogWifiEvent(location, wifiNetworkList);
	}
	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener sessionListener)
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleSetAnalyticsSessionListener(sessionListener);
	}
	public void handleUploadEvent()
	{
        for (AnalyticsHandler h:(ArrayList<AnalyticsHandler>)handlerList)
        	h.handleUploadEvent();
	}
		
	
	/**
	 * Each loader adds its handler to the service only once.
	 */
	
	public void loadCricketHandler(){
		// Calling this twice adds only one CricketAnalyticsHandler, since the second call finds
		// the field already set.
		if(cricketHandler == null){
			cricketHandler = new CricketAnalyticsHandler();
			handlerList.add(cricketHandler);
		}
	}
	
	public void loadDefaultHandler(){
		if(defaultHandler == null){
			defaultHandler = new DefaultAnalyticsHandler();
			handlerList.add(defaultHandler);
		}
	}
}
