package com.evridor.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import analytics.AndroidMapHost;
import analytics.AppConfig;

/**
 * Defines a context to be used for accessing the map engine and other services
 * provided by the Location Toolkit.
 * LTKContext is used as a parameter for many Location Toolkit APIs (such
 * as {@link MapView}).
 * 
 *
 */
public class LTKContext implements LTKObject {

    /**
     * The Location Kit version number.
     */
    public final static int LOCATION_KIT_VERSION = 1;

    /**
     * The Map Kit version number.
     */
    public final static int MAP_KIT_VERSION = 1;

    private static final String nbiVersion = "4.0.13.15";

    public static final String API_VERSION = "4.0.13";
    public static final String BUILD_VERSION = "15";

    /**
     * The core is null after destroy(). Methods that check for null return null, return "", or do
     * nothing. The others (clearCache, getAvailableLocales, getCarrier, the locale getters,
     * getNativeContext, launchURL) throw NullPointerException, so call them only before destroy().
     */
    private AndroidMapHost core;
    private String credential;
    /**
     * The measurement lives here rather than in the core, so it defaults to NON_METRIC and still
     * reads back after destroy().
     */
    private LTKContext.Measurement measurement = LTKContext.Measurement.NON_METRIC;

    /**
     * Creates a new <code>LTKContext</code> instance with specified application
     * context, credential and language.
     * 
     * @param appContext
     *            The Android application context.
     * 
     * @param credential
     *            The MediaFLO credential string provided by MARKET. This
     *            credential is to be kept secret from end user and is used for
     *            authorizing server requests.
     * 
     * @param language
     *            The ISO2 letter language code. If {@code null}, the application
     *            default language is used.
     * 
     * @throws IllegalArgumentException
     *             if language not supported
     */
    public LTKContext(Context appContext, String credential, String language) {
        // The constructors chain from here: country becomes null, then carrier becomes null, then
        // locales becomes an empty array. initialize() treats an empty array like null.
        this(appContext, credential, language, null);
    }

    /**
     * Creates a new <code>LTKContext</code> instance with specified application
     * context, credential, language, and country parameters.
     * 
     * @param appContext
     *            The Android application context.
     * 
     * @param credential
     *            The MediaFLO credential string provided by MARKET. This
     *            credential is to be kept secret from end user and is used for
     *            authorizing server requests.
     * 
     * @param language
     *            The ISO2 letter language code. If {@code null}, the application
     *            default language is used.
     * 
     * @param country
     *            The optional ISO2 letter country code. If {@code null}, the
     *            application default is used.
     * 
     * @throws IllegalArgumentException
     *             if language and country code combination not supported.
     */
    public LTKContext(Context appContext, String credential, String language,
            String country) {
        // Only one five-argument constructor exists, so the null carrier resolves without a cast.
        this(appContext, credential, language, country, null);
    }

    /**
     * Creates a new <code>LTKContext</code> instance with specified application
     * context, credential, language, country, and carrier parameters.
     * 
     * @param appContext
     *            The Android application context.
     * 
     * @param credential
     *            The MediaFLO credential string provided by MARKET. This
     *            credential is to be kept secret from end user and is used for
     *            authorizing server requests.
     * 
     * @param language
     *            The ISO2 letter language code. If {@code null}, the application
     *            default language is used.
     * 
     * @param country
     *            The optional ISO2 letter country code. If {@code null}, the
     *            application default is used.
     * 
     * @param carrier
     *            The carrier name (or identity) for the device. If {@code null} the default
     *            device carrier is used, obtained from
     *            {@code TelephonyManager.getSimOperatorName()}. This string
     *            should be the symbolic carrier name used by the underlying
     *            system or the APIKey (available from the Android market at the
     *            core location service) depending on the requirements of the
     *            MARKET LBS service.
     * 
     * @throws IllegalArgumentException
     *             if language and country code combination not supported.
     */
    public LTKContext(Context appContext, String credential, String language,
            String country, String carrier) {
        // The typed empty array selects the String[] locales overload. A bare null would be
        // ambiguous with the String pushMessageGuid overload and would not compile.
        this(appContext, credential, language, country, carrier, new String[]{});
    }
    
    /**
     * Creates a new <code>LTKContext</code> instance with specified application
     * context, carrier and pushMessageGUID parameters.
     * 
     * @param appContext
     *            The Android application context.
     * 
     * @param carrier
     *            The carrier name (or identity) for the device. If {@code null} the default
     *            device carrier is used, obtained from
     *            {@code TelephonyManager.getSimOperatorName()}. This string
     *            should be the symbolic carrier name used by the underlying
     *            system or the APIKey (available from the Android market at the
     *            core location service) depending on the requirements of the
     *            MARKET LBS service.
     * 
	 * @param pushMessageGuid
	 *			  The push message GUID for a specific application user. On the server side
     *            this GUID is associated with a GCM device ID. This allows a server initiated
     *            push process.
     * 
     * @throws IllegalArgumentException
     *             if language and country code combination not supported.
     */
    
    public LTKContext(Context appContext, String credential, String language,
            String country, String carrier, String pushMessageGuid) {
    	
    	// With no locales given, the list becomes just the resolved locale. A dpi of 0 makes
    	// initialize() read the display density.
    	this.initialize(appContext,credential,language,country,carrier,null,pushMessageGuid, null, null, 0);
    }

    /**
     * Creates a new <code>LTKContext</code> instance with specified application
     * context, credential, carrier, country and list of available locales parameters.
     * 
     * @param appContext
     *            The Android application context.
     * 
     * @param credential
     *            The MediaFLO credential string provided by MARKET. This
     *            credential is to be kept secret from end user and is used for
     *            authorizing server requests.
     * 
     * @param language
     *            The ISO2 letter language code. If {@code null}, the application
     *            default language is used.
     * 
     * @param country
     *            The optional ISO2 letter country code. If {@code null}, the
     *            application default is used.
     * 
     * @param carrier
     *            The carrier name (or identity) for the device. If {@code null} the default
     *            device carrier is used, obtained from
     *            {@code TelephonyManager.getSimOperatorName()}. This string
     *            should be the symbolic carrier name used by the underlying
     *            system or the APIKey (available from the Android market at the
     *            core location service) depending on the requirements of the
     *            MARKET LBS service.
     * 
     * @param locales
     *            The list of locales the user can select. This list may be null
     *            (if no list is to be specified) or an empty array (or an array
     *            of nulls).
     * 
     * @throws IllegalArgumentException
     *             if language and country code combination not supported.
     */
    public LTKContext(Context appContext, String credential, String language,
            String country, String carrier, String[] locales) {

    	this.initialize(appContext,credential,language,country,carrier,locales,null,null, null, 0);
    }
    
    /**
     * This constructor has no push GUID, and a dpi of 0 means the display density is measured.
     */
    public LTKContext(Context appContext, String credential, String language,
            String country, String carrier, String[] locales, LTKLooper ltkLooper, String deviceUniqueId) {
    	this.initialize(appContext,credential,language,country,carrier,locales,null,ltkLooper, deviceUniqueId, 0);
    }
    
    public LTKContext(Context appContext, String credential, String language,
            String country, String carrier, String[] locales, LTKLooper ltkLooper, String deviceUniqueId, float dpi) {
    	this.initialize(appContext,credential,language,country,carrier,locales,null, ltkLooper, deviceUniqueId, dpi);
    }
    
    /**
     * This is package-private and used by the builder. It is the only path that can pass a push
     * GUID together with a looper and a dpi.
     */
    LTKContext(Context appContext, String credential, String language,
            String country, String carrier, String[] locales, String pushMessageGuid, LTKLooper ltkLooper, String deviceUniqueId, float dpi) {
    	this.initialize(appContext,credential,language,country,carrier,locales,pushMessageGuid, ltkLooper, deviceUniqueId, dpi);
    }
    
    /**
     * Order matters here. The locale is resolved and validated before the core exists, so an
     * unsupported locale throws without leaving a half-built core. The locale and locale list are
     * set on the core only after construction.
     */
    private void initialize(Context appContext, String credential, String language,
            						String country, String carrier, String[] locales, String pushMessageGuid
            							, LTKLooper ltkLooper, String deviceUniqueId, float dpi) {
    	
    	// This keeps the value from construction. switchCredential() updates the core's token but
    	// not this field.
    	this.credential = credential;

        // determine default language and country if not provided.
        String l = (language == null) ? LocaleUtil.buildDefaultLocale()
                : (country != null ? LocaleUtil.buildLocale(language, country)
                        : LocaleUtil.buildLocale(language));

        // Validation runs only when a language was given. If language is null, the default locale
        // is used unchecked, and any country argument is ignored.
        if (language != null && !LocaleUtil.isSupportedLocale(l)) {
            // language-country pair not supported by the MARKET.
            throw new IllegalArgumentException(
                    "Unsupported language and country data");
        }
        
        // A dpi of zero or below means "not given". It is read from the device's default display
        // through the application context.
        if(dpi <=0) {
        	
        	WindowManager wm =  (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
        	DisplayMetrics metrics = new DisplayMetrics();
        	wm.getDefaultDisplay().getMetrics(metrics);
        	// densityDpi is an int, so a density of 320 becomes 320.0f.
        	dpi = metrics.densityDpi;
        }

        // The core is built with the resolved locale, and then setLocale is applied with the same
        // value.
        core = new AndroidMapHost(appContext, dpi, credential, carrier,
                pushMessageGuid, deviceUniqueId, l);
        core.setLocale(l);

        // A null or empty array falls back to a one-element list holding the resolved locale. An
        // array of nulls is not empty, so it is passed through unchanged.
        if (locales != null && locales.length != 0) {
            core.setAvailableLocales(locales);
        } else {
            core.setAvailableLocales(new String[] {l});
        }

        // The looper is set only when one was supplied. A null looper leaves the core's looper
        // untouched.
        if(ltkLooper != null) {
        	core.setLooper(ltkLooper);
        }
    }

    /**
     * Adds an {@code OnDistanceUnitChangeListener} instance to the listener
     * list.
     * 
     * @param listener
     *            distanceUnitListener to be added.
     */
    public void addOnDistanceUnitChangeListener(
            LTKContext.OnDistanceUnitChangeListener listener) {
        // A null listener, or a call after destroy(), is silently ignored.
        if (listener != null && core != null) {
            core.addDistanceUnitListener(listener);
        }
    }

    /**
     * Clears all caches managed by any map objects associated with this
     * context. If an application has map view(s) added to the
     * {@code WindowManager} of an activity context, the application should
     * stop and disallow repeatedly calling this method.
     */
    public void clearCache() {
        // There is no null check, so this throws NullPointerException after destroy().
        core.releaseResources();
    }

    /**
     * Destroys this {@link LTKContext} instance. Stops the creation of any new
     * map objects, and destroys any map objects managed and created by this
     * {@link LTKContext} instance.
     * <p>
     * An application should call this method when release all references to
     * this context.
     * </p>
     * <p>
     * Applications should invoke at most one {@link #destroy} or
     * {@link #clearCache()} method on its map {@link LTKContext} instance. This
     * method is irreversible, illegal to call when it is in shutting down
     * process. Applications should take care of All usage of this
     * {@link LTKContext} object before it is destroyed. Note if this method is
     * called while the application has {@code MapView}s of the
     * {@link LTKContext} object added to the {@code WindowManager}, this
     * {@link LTKContext} object may shutdown earlier than expected, which may
     * cause the MapView to become invalid.
     * </p>
     */
    public void destroy() {
        // Nulling the core makes a second destroy() a no-op. Guarded methods also become no-ops
        // after this.
        if (core != null) {
            core.shutdown();
            core = null;
        }
    }

    /**
     * Returns the APIKey for the current carrier.
     * 
     * @return The APIKey for the current carrier.
     */
    public String getAPIKey() {
        // Returns null once the context has been destroyed.
        return core != null ? core.getApiKey() : null;
    }

    /**
     * Gets a list of available locales.
     * 
     * @return The list of available locales.
     */
    public String[] getAvailableLocales() {
        return core.getAvailableLocales();
    }

    /**
     * Gets the current carrier name.
     * 
     * @return The current carrier name.
     */
    public String getCarrier() {
        return core.getCarrier();
    }

    /**
     * Gets the GUID used by the MARKET service to identify clients
     * 
     * @return The client GUID.
     */
    public byte[] getClientGuid() {
        return core != null ? core.getClientGuid() : null;
    }

    /**
     * Gets the 2-letter ISO 3166-1 alpha-2 country code for the current
     * country. The return value is "" if no matching country code is found.
     * 
     * @return the current country code.
     */
    public String getCountryCode() {
        return LocaleUtil.getCountryCode(core.getLocale());
    }

    /**
     * Gets the 3-letter ISO 3166-1 alpha-3 country code for the current
     * country. The return value is "" if no matching country code is found.
     * 
     * @return the current 3-letter ISO country code.
     */
    public String getISO3CountryCode() {
        return LocaleUtil.getISO3CountryCode(core.getLocale());
    }

    /**
     * Retrieves the underlying Robin object associated with the
     * {@link LTKContext} object.
     * 
     * @return The Robin object.
     */
    @Override
    public Object getInternalObject() {
        // Returns the core, or null after destroy().
        return core;
    }

    /**
     * Gets the 2-letter lowercase ISO language code for the current language.
     * The return value is "" if no matching language code is found.
     * 
     * @return 2-letter language code.
     */
    public String getLanguage() {
        return LocaleUtil.getLanguageCode(core.getLocale());
    }

    /**
     * Gets the value of the {@code measurement} property.
     * 
     * @return The value of the {@code measurement} property.
     */
    public LTKContext.Measurement getMeasurement() {
        return measurement;
    }

    /**
     * Returns the native context ID associated with this context.
     * 
     * @return The native context ID.
     */
    public int getNativeContext() {
        return core.getNativeContextId();
    }

    /**
     * Returns the NBI version.
     * 
     * @return The NBI version.
     */
    public String getNbiVersion() {
        return nbiVersion;
    }

    /**
     * Returns the URL of the {@code ServiceApplication} from Android Market.
     * 
     * @return The market service application URL.
     */
    public String getServiceApplicationInstallLink() {
        // Returns an empty string once the context has been destroyed.
        return core != null ? core.getMarketUrl() : new String("");
    }

    /**
     * Returns whether the MARKET service application is available.
     * Currently always returns false.
     */
    public boolean isServiceApplicationAvailable() {
        // This is a constant. No state is consulted.
        return false;
    }

    /**
     * Launches the URL referred by the {@code url} parameter into a default
     * web application (web browser or mapping application).
     * 
     * @param url
     *            The referred URL.
     * @param exitOnClose
     *            Indication of whether or not exit after the operation
     *            completes.
     * @param act
     *            The activity requesting the launch. It can be {@code null}.
     * 
     * @return {@code true} if the launch succeeds; {@code false} otherwise.
     */
    public boolean launchURL(String url, boolean exitOnClose, Activity act) {
        return core.openUrl(url, exitOnClose, act);
    }

    /**
     * Removes the specified {@link LTKContext.OnDistanceUnitChangeListener} object from the
     * listeners list under this context.
     * 
     */
    public void removeOnDistanceUnitChangeListener(
            LTKContext.OnDistanceUnitChangeListener listener) {
        if (listener != null && core != null) {
            core.removeDistanceUnitListener(listener);
        }
    }

    /**
     * Sets {@link LTKContextListener} for this {@code LTKContext} object.
     * This API is used to set the listener of an {@link LTKContextListener}
     * instance onto this {@code LTKContext} object.
     * 
     * @param listener
     *            The {@link LTKContextListener} instance to be registered
     * @see LTKContextListener
     */
    public void setContextErrorListener(LTKContextListener listener) {
        if (core != null) {
            core.setContextListener(listener);
        }
    }

    /**
     * Sets the value of the {@code measurement} property.
     * 
     * @param measurement
     *            The value to be set.
     */
    public void setMeasurement(LTKContext.Measurement measurement) {
        // The field is assigned before listeners are notified, so a listener that reads
        // getMeasurement() sees the new value. Notification happens even when the value is
        // unchanged, and is skipped after destroy().
        this.measurement = measurement;
        if (core != null) {
            core.notifyDistanceUnitChanged();
        }
    }

    /**
     * Sets the specified {@link LTKNetworkListener} object to the context to
     * monitor the network status. The following methods will be called in this
     * listener instance in order in which network status changed; no method
     * will be called if network status keeps unchanged.
     * <ul>
     * <li>{@link LTKNetworkListener#networkClose networkClose} : called when the
     * network status changes from open to close.</li> or <li>
     * {@link LTKNetworkListener#networkOpen networkOpen}: called when the network
     * status changes from close to open.</li>
     * 
     * @param listener
     *            The {@link LTKNetworkListener} object to be set.
     */
    public void setNetworkListener(LTKNetworkListener listener) {
        if (core != null) {
            core.setNetworkListener(listener);
        }
    }

    /**
     * Turn traffic probes on or off.
     * 
     * @param trafficProbeOn True to turn traffic probe on; false to turn
     *        it off.
     */
    public void setTrafficProbes(boolean trafficProbeOn) {
    	AppConfig.isFirstRun = trafficProbeOn;
    }

    /**
     * Turn wifi probes on or off.
     * 
     * @param wifiProbeOn True to turn wifi probe on; false to turn it off.
     */
    public void setWifiProbes(boolean wifiProbeOn) {
    	AppConfig.isLoggingEnabled = wifiProbeOn;
    }
    /**
     * Replaces the token used by the live core. This is a no-op after destroy(), and the stored
     * credential field is left as it was.
     */
    public void switchCredential(String credential) {
    	if(core != null){
    		core.updateToken(credential);
    	}
    }

/**
 * Represents the possible values for the measurement data specified by the
 * {@code measurementData} property.
 * 
 */
public enum Measurement {
    /**
     * Designates measurements made using metric {@link DistanceUnit}.
     */
    METRIC,

    /**
     * Designates measurements made using {@code FOOT} or {@code MILE}
     * {@link DistanceUnit}.
     */
    NON_METRIC,

    /**
     * Designates measurements made using {@code YARD} or {@code MILE}
     * {@link DistanceUnit}.
     */
    NON_METRIC_YARDS
}

/**
 * Listener notified when the distance unit for the current location is changed.
 * 
 */
public interface OnDistanceUnitChangeListener {
    /**
     * This callback carries no value. The current setting can be read from
     * LTKContext.getMeasurement().
     */
    public void onDistanceUnitChange();
}

public static class Builder {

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
	public Builder(Context context, String credential, String language) {
		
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
}
