/*
 * Reads and writes the app's stored settings through one PreferenceStore. These include the GPS
 * file name, the server token, the last user location, the push registration ID, the display
 * toggles, the EULA data and the carrier. Most methods map a fixed key to a typed get or put call,
 * with the default used when the key is missing. setPreferenceStore must run first, because every
 * other method dereferences the store field. A few methods add their own logic: the last location
 * is packed into one comma-separated string, and the token and registration ID depend on debug
 * mode and the app version.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.core.util.PreferenceStore;

public class PreferenceEngine {
	
	/**
	 * Each key string is shared by a getter and its setter; changing a key means values saved
	 * under the old key are no longer found.
	 */
	private static final String gpsFileName = "gps_file_name";
	private static final String serverToken = "server_token";
	private static final String needShowWorldMap = "need_show_world_map";
	private static final String userLastLocation = "user_last_location";
	private static final String registrationId = "registration_id";
	private static final String registeredAppVersion = "registered_app_version";
	private static final String isShowTrafficKey = "is_show_trffic";
	private static final String isShowDopplerKey = "is_show_doppler";
	private static final String isShowFavLayerKey = "is_show_favlayer";
	private static final String isShowSatelliteKey = "is_show_statellite";
	private static final String isShowWeatherKey = "is_show_weather";
	private static final String isShowDebugInfoKey = "is_show_debug_info";
    private static final String carrierKey = "carrier";
    private static final String thumbEnabledKey = "thumb_enabled";
    /**
     * This is not a key; it is the GPS file name returned when none has been saved.
     */
    private static final String realGpsName = "Real GPS";
    private static final String eulaVersionKey = "preference_eula_version";
	private static final String eulaMessageKey = "preference_eula_message";
	private static final String privacyPolicyUrlKey = "pref_privacy_policy_url";
	private static final String tokenIndexKey = "pref_token_index";

	private static final String panelStateFull = "panel_state_full";
	private static final String panelStateMiddle = "panel_state_middle";
	private static final String panelStateCollapse = "panel_state_collapse";

	private PreferenceStore preferenceStore;
	
	int getInt(String aKey, int aDefault){
		return this.preferenceStore.getInt2(aKey, aDefault);
	}
	
	String getGpsFileName(){
		// The local variable shadows the field, so this.gpsFileName is needed to read the key
		// constant.
		String gpsFileName = this.preferenceStore.getString2(this.gpsFileName, this.realGpsName);
		AppLog.warn("", "[PreferenceEngine][getGpsFileName]gps file: "+ gpsFileName );
		return gpsFileName;
	}
	
	void saveLastLocation(double aLatitude, double aLongitude){
		// The value is stored as time, latitude and longitude separated by commas. For example, a
		// save at time 1000 of 33.5 and -117.5 gives "1000,33.5,-117.5", which getLastLocation
		// splits back into three parts.
		String lastLocationValue = System.currentTimeMillis()+","+aLatitude+","+aLongitude;
		this.preferenceStore.putString(this.userLastLocation, lastLocationValue);
	}
	
	public void saveTokenIndex(int aTokenIndex){
		this.preferenceStore.putInt(this.tokenIndexKey, aTokenIndex);
	}
	
	void setPreferenceStore(PreferenceStore preferenceStore){
		this.preferenceStore = preferenceStore;
	}
	
	void saveGpsFileName(String aFileName){
		this.preferenceStore.putString(this.gpsFileName,aFileName);
	}
	
	void putString(String aKey, String aValue){
		this.preferenceStore.putString(aKey,aValue);
	}
	
	void setFirstBoot(boolean aEnabled){
		this.preferenceStore.setFirstBoot(aEnabled);
	}

	void saveBytes(byte[] aData){
		this.preferenceStore.setBytes(aData);
	}
	
	boolean getBoolean(String aKey, boolean aDefault){
		return this.preferenceStore.getBoolean2(aKey , aDefault);
	}
	
	Location getLastLocation(){
		// When nothing has been saved, the default string has only two parts, the current time and
		// the session ID, so the result gets a GPS time but no latitude or longitude.
		String currentTimeStr = System.currentTimeMillis()+","+NavigationApp.getInstance().getSessionId();
		String [] localStrArray = this.preferenceStore.getString2(this.userLastLocation, currentTimeStr).split(",");
		Location lastLocation = new Location();
		// The first part is always parsed as a long, so a value that does not start with a whole
		// number makes Long.valueOf throw NumberFormatException.
		lastLocation.setGpsTime(Long.valueOf(localStrArray[0]));
        // Coordinates are set only when at least three parts exist, which is the layout
        // saveLastLocation writes.
        if (localStrArray.length > 2) {
            lastLocation.setLatitude(Double.valueOf(localStrArray[1]));
            lastLocation.setLongitude(Double.valueOf(localStrArray[2]));
        }
		return lastLocation;
	}
	
	String getString(String aKey, String aDefault){
		return this.preferenceStore.getString2(aKey , aDefault);
	}
	
	void saveServerToken(String aServerToken){
		this.preferenceStore.putString(this.serverToken,aServerToken);
	}
	
	void putInt(String aKey, int aValue){
		this.preferenceStore.putInt(aKey,aValue);
	}
	
	void putBoolean(String aKey, boolean aValue){
		this.preferenceStore.putBoolean2(aKey, aValue);
	}

	void setVersionFirstBoot(boolean aVisible){
		this.preferenceStore.setVersionFirstBoot(aVisible);
	}
	
	int loadInt(String aKey, int aDefault){
		return this.preferenceStore.getIntSafe(aKey,aDefault);
	}

	String getToken(){
	    String modelToken = SettingsHolder.getModel();
	    String token = modelToken;
		// Outside debug mode the model token is always used and any saved server token is ignored.
		// In debug mode a saved server token wins, with the model token as its default.
		if (SettingsHolder.isDebug()) {
		    token = this.preferenceStore.getString2(this.serverToken,modelToken);
		}
		AppLog.warn("", "[PreferenceEngine][getToken]: "+ token);
		return token;
	}

	void saveRegistrationId(String regId){
		this.preferenceStore.putString(registrationId, regId);
		// The app version code is saved with the ID so that getRegistrationId can reject the ID
		// after the version changes.
		this.preferenceStore.putInt(registeredAppVersion, NavigationApp.getInstance().getVersionCode());
	}

	void setNeedShowWorldMap(boolean aNeed){
		this.preferenceStore.putBoolean2(this.needShowWorldMap,aNeed);
	}
	
	void commitNavInt(String aKey, int aValue){
		this.preferenceStore.commitNavInt(aKey, aValue);
	}

    void setShowTraffic(boolean show){
        this.preferenceStore.putBoolean2(isShowTrafficKey, show);   
    }
    
	boolean isFirstBoot(){
		return this.preferenceStore.isFirstBoot();
	}
	
    boolean hasPreference(String key) {
        return preferenceStore.contains2(key);
    }

    // A null string removes the key from the store.
    void clearPreference(String key) {
        this.preferenceStore.putString(key, null);
    }
    
	int fetchInt(String aKey, int aDefault){
		return this.preferenceStore.getIntFallback(aKey,aDefault);
	}
	
	public void saveCarrier(String aCarrier){
		this.preferenceStore.putString(this.carrierKey, aCarrier);
	}

	void setShowDoppler(boolean show){
	    this.preferenceStore.putBoolean2(isShowDopplerKey, show);       
	}
	
	boolean isVersionFirstBoot(){
	    return this.preferenceStore.isVersionFirstBoot();
	}
	
	void saveIntValue(String key, int intValue){
		this.preferenceStore.putNavInt(key, intValue);
	}
	
	void setShowFavLayer(boolean show){
        this.preferenceStore.putBoolean2(isShowFavLayerKey, show);       
    }
	
	boolean shouldShowWorldMap(){
		// Unlike the display toggles, which default to false, the world map counts as needed until
		// setNeedShowWorldMap stores a value.
		return this.preferenceStore.getBoolean2(this.needShowWorldMap,true);
	}
	
	public boolean isEulaAccepted(String aEulaVersion){
		String lAcceptedVersion = preferenceStore.getString2(eulaVersionKey, "");
		// Both sides are trimmed, so " 3.1 " matches a stored "3.1". A null argument makes trim
		// throw.
		return aEulaVersion.trim().equals(lAcceptedVersion.trim());
	}
	
	String getRegistrationId(){
		
		String regId = preferenceStore.getString2(registrationId, "");
		if(regId.isEmpty()){
			AppLog.warn("", "[getPushMessageGUID] PushMessageGUID not found in Preference.");
			regId = "";
		}else if(preferenceStore.getInt2(registeredAppVersion, -1) != NavigationApp.getInstance().getVersionCode()){
			AppLog.warn("", "[getPushMessageGUID] App version changed.");
			regId = "";
		}else{
			AppLog.warn("", "[getSavedRegistrationID] Registration ID="+regId);
		}
		return regId;
	}
	
	public void saveEulaVersion(String aEulaVersion){
		// The version is trimmed on save so that it matches the trimmed comparison in
		// isEulaAccepted.
		preferenceStore.putString(eulaVersionKey, aEulaVersion.trim());
	}
  
    void setShowSatellite(boolean show){
        this.preferenceStore.putBoolean2(isShowSatelliteKey, show);       
    }
    
    public void saveEulaMessage(String aEulaMessage){
		preferenceStore.putString(eulaMessageKey, aEulaMessage);
	}
	
    void setShowWeather(boolean show){
        this.preferenceStore.putBoolean2(isShowWeatherKey, show);       
    }
    
    byte [] getBytes(){
    	return preferenceStore.getBytes();
    }
	
	public void savePrivacyPolicyUrl(String aPrivacyPolicyUrl){
		preferenceStore.putString(privacyPolicyUrlKey, aPrivacyPolicyUrl);
	}
	
    void setShowDebugInfo(boolean show){
        this.preferenceStore.putBoolean2(isShowDebugInfoKey, show);       
    }
    
    boolean isShowTraffic(){
        return this.preferenceStore.getBoolean2(isShowTrafficKey, false);
    }
    
    public void setThumbEnabled(boolean aThumbEnabled){
        preferenceStore.putBoolean2(thumbEnabledKey, aThumbEnabled);
    }
    
    boolean isShowDoppler(){
        return this.preferenceStore.getBoolean2(isShowDopplerKey, false);
    }
    
    public void setWifiCollectEnabled(boolean aEnabled){
        preferenceStore.setWifiCollectEnabled(aEnabled);
    }
    
    boolean isShowFavLayer(){
        return this.preferenceStore.getBoolean2(isShowFavLayerKey, false);
    }
    
    boolean isShowSatellite(){
        return this.preferenceStore.getBoolean2(isShowSatelliteKey, false);
    }
    
    boolean isShowWeather(){
        return this.preferenceStore.getBoolean2(isShowWeatherKey, false);
    }
    
    boolean isShowDebugInfo(){
        return this.preferenceStore.getBoolean2(isShowDebugInfoKey, false);
    }
    
    void clear(){
    	this.preferenceStore.clear2();
    }
    
    public String getCarrier(){
    	// With no saved carrier, the carrier from SettingsHolder is returned.
    	return this.preferenceStore.getString2(this.carrierKey, SettingsHolder.getCarrier());
    }

	public boolean isThumbEnabled(){
        return preferenceStore.getBoolean2(thumbEnabledKey, false);
    }

	public String getEulaMessage() {
		return preferenceStore.getString2(eulaMessageKey, "");
	}
	
	public String getPrivacyPolicyUrl() {
		// Unlike the other string getters, a missing URL gives null rather than an empty string.
		return preferenceStore.getString2(privacyPolicyUrlKey, null);
	}

	public int getTokenIndex(){
		// -1 means no token index has been saved.
		return preferenceStore.getInt2(tokenIndexKey, -1);
	}

	public boolean isWifiCollectEnabled(){
		return preferenceStore.isWifiCollectEnabled();
	}

	private String panelStateToKey( MainPanelView.PanelState aPanelState) {
		// Any state other than the three listed maps to the middle key, so the middle key is also
		// the fallback.
		String stateKey = panelStateMiddle;
		if( aPanelState.equals( MainPanelView.PanelState.FullScreen ))
			stateKey = panelStateFull;
		else if( aPanelState.equals( MainPanelView.PanelState.Middle ))
			stateKey = panelStateMiddle;
		else if( aPanelState.equals( MainPanelView.PanelState.Collapse ))
			stateKey = panelStateCollapse;
		
		return stateKey;
	}

	private MainPanelView.PanelState keyToPanelState( String aKey ) {
		// Unknown keys map back to Middle, so the two panel methods round-trip the three known
		// states and turn anything else into Middle; a null key makes equals throw.
		MainPanelView.PanelState state = MainPanelView.PanelState.Middle;
		
		if( aKey.equals( panelStateFull ))
			state = MainPanelView.PanelState.FullScreen;
		else if( aKey.equals( panelStateMiddle ))
			state = MainPanelView.PanelState.Middle;
		else if( aKey.equals( panelStateCollapse ))
			state = MainPanelView.PanelState.Collapse;

		return state;
	}

}
