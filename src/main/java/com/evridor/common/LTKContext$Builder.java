package com.evridor.common;

import android.content.Context;

public class LTKContext$Builder {

	private Context appContext;
	private String credential;
	private String language;
	private String country;
	private String carrier;
	private String pushMessageGuid;
	/**
	 * An empty array by default, which the context treats as a list holding only the resolved
	 * locale. setLocales(null) has the same effect.
	 */
	private String[] locales = new String[]{};
	private String deviceUniqueId;
	private LTKLooper ltkLooper;
	/**
	 * Zero means the context measures the display density itself. Any value at or below zero does
	 * the same.
	 */
	private float dpi = 0;
	
	
	/**
	 * Default constructor to initialize the LTKContext builder with the three mandatory parameters. 
	 * @param context : android application context
	 * @param credential : credential to be used for accessing services.
	 * @param language : Language used by the user.
	 */
	public LTKContext$Builder(Context context, String credential, String language) {
		
		this.appContext = context;
		this.credential = credential;
		this.language = language;
	}
	
	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

	public void setMediateCredential(String credential) {
		this.credential = credential;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * Method to set the supported country.
	 * @param country the supported country.
	 */
	public void setCountry(String country) {
		this.country = country;
	}
	
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	
	public void setLocales(String[] locales) {
		this.locales = locales;
	}
	
	public void setPushMessageGuid(String pushMessageGuid) {
		this.pushMessageGuid = pushMessageGuid;
	}
	
	public void setDeviceUniqueId(String deviceUniqueId) {
		this.deviceUniqueId = deviceUniqueId;
	}
	
	public void setDpi(float dpi) {
		this.dpi = dpi;
	}
	
	/**
	 * Sets the ltk looper to be associated with the ltk context.
	 * @param looper : Looper to be set.
	 */
	public void setLtkLooper(LTKLooper looper) {
		this.ltkLooper = looper;
	}
	
	/**
	 * @return ltkContext built from the set values.
	 */
	public LTKContext buildLTKContext(){
		
		// Each call builds a new context with its own core from the current values. Fields never
		// set are passed as null. The locales array is passed on as set, not copied here.
		return new LTKContext(appContext, credential, language, country
					, carrier, locales, pushMessageGuid, ltkLooper, deviceUniqueId, dpi);
	}
}
