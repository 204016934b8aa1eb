package com.evridor.common;

import analytics.SdkConfig2;

/**
 * Class responsible to store all the DevTools options.
 * QA menu options can be accessed with this class.
 *
 */
public class DevToolsOptions {
	
	/**
	 * The single shared instance. It is created on the first call to getDevToolsOptions() and
	 * never replaced, so every setting below applies to the whole process.
	 */
	private static DevToolsOptions instance = null;
	
	/**
	 * This defaults to true, so routes with way points ask for the full route until
	 * setWantCompleteRoute(false) is called.
	 */
	private boolean completeRouteEnabled = true;
	private boolean phoneticsEnabled = false;
	
	private DevToolsOptions() {}
	
	/**
	 * Gets the instance of DevToolsOptions class.
	 * 
	 * @return instance of DevToolsOptions class.
	 */
	public static DevToolsOptions getDevToolsOptions(){
		// Creation happens under the class lock, so two threads making the first call at the same
		// moment still get one shared instance.
		synchronized (DevToolsOptions.class) {
			if(instance == null){
				instance = new DevToolsOptions();
			}
		}
		return instance;
	}

	/**
	 * Checks if client wants complete route during multiple way point route 
	 * calculation
	 * 
	 * @return true: if complete route is required
	 *         false: if partial route is required
	 */
	public boolean isCompleteRouteEnabled() {
		return completeRouteEnabled;
	}

	/**
	 * Checks if phonetics is enabled or not.
	 *  
	 * @return true if phonetics is enabled
	 * 		   false if phonetics is disabled
	 */
	public boolean isPhoneticsEnabled() {
		return phoneticsEnabled;
	}

	/**
	 * Enables or disables phonetics.
	 * 
	 * @param phoneticEnabled true to enable phonetics, false to disable phonetics. 
	 */
	public void setPhoneticsEnabled(boolean phoneticEnabled) {
		this.phoneticsEnabled = phoneticEnabled;
	}

	/**
	 * Activates or disactivates the QA verbose logging.
	 * @param enabled  // true means that verbose mode will be set to true
	 */
	public void setQALoggingVerbose(boolean enabled) {
		SdkConfig2.enableVoice = enabled;
	}

	/**
	 * Determines if the full route data should be requested on routes with 
	 * way points. Enabled by default.
	 * 
	 * @param completeRouteEnabled true to request the complete route or false to only request a partial route
	 */
	public void setWantCompleteRoute(boolean completeRouteEnabled) {
		this.completeRouteEnabled = completeRouteEnabled;
	}
}
