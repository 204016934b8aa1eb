package com.evridor.appsupport.analytics;

import com.evridor.common.LTKException;
import com.jalnetec.core.NBException;

import analytics.AppErrorEvent;

/**
 * An AnalyticsErrorEvent object represents an error event and wraps an
 * internal <code>AppErrorEvent</code>
 * 
 */
public class AnalyticsErrorEvent 
{
	/**
	 * gps mode single
	 */
	public static final String GPS_MODE_SINGLE = "single";
	
	/**
	 * gps mode tracking
	 */
	public static final String GPS_MODE_TRACKING = "tracking";
	
	/**
	 * gps fix type fast
	 */
	public static final String GPS_FIX_TYPE_FAST = "fast";
	
	/**
	 * gps fix type normal
	 */
	public static final String GPS_FIX_TYPE_NORMAL = "normal";
	
	/**
	 * gps fix type accurate
	 */
	public static final String GPS_FIX_TYPE_ACCURATE = "accurate";
	

	/**
	 * Constructs the AnalyticsErrorEvent object with the error code and the
	 * optional description
	 * 
	 * @param errorCode
	 *            the error code
	 * @param description
	 *            the description of the error event
	 */
	public AnalyticsErrorEvent(int errorCode, String description) {
		// The code and description go into an NBException because AppErrorEvent is built from an
		// exception, the same form the LTKException constructor passes on.
		NBException exception = new NBException(errorCode, description);
		appErrorEvent = new AppErrorEvent(exception);
	}

	/**
	 * Constructs the Analytics object with LTKException object
	 * 
	 * @param ltkException
	 *            LTKException
	 */
	public AnalyticsErrorEvent(LTKException ltkException) {
		// Null is rejected here, before getInternalObject is reached. The internal object must be
		// an NBException, or the cast throws ClassCastException.
		if (ltkException == null) {
			throw new IllegalArgumentException("LTKException is null");
		}
		appErrorEvent = new AppErrorEvent(
				(NBException) ltkException.getInternalObject());
	}

	/**
	 * Gets the internal AppErrorEvent
	 * 
	 * @return appErrorEvent AppErrorEvent
	 */
	public AppErrorEvent getAppErrorEvent() {
		return appErrorEvent;
	}

	/**
	 * Sets the detailed status code
	 * 
	 * @param detailedCode
	 *            Detailed status code
	 */
	public void setDetailedCode(String detailedCode) {
		appErrorEvent.setDetailedCode(detailedCode);
	}

	/**
	 * Sets the detailed description
	 * 
	 * @param detailedDescription
	 *            Detailed description
	 */
	public void setDetailedDescription(String detailedDescription) {
		appErrorEvent.setDetailedDescription(detailedDescription);
	}

	/**
	 * Sets the GPS fix type
	 * 
	 * @param gpsFixType
	 *            gps fix type, eg, fast, normal and accurate
	 */
	public void setGpsFixType(String gpsFixType) {
		// Only the three GPS_FIX_TYPE constants pass. Null also throws, since equals on a constant
		// is false for null, and so does any other spelling or casing.
		if (!AnalyticsErrorEvent.GPS_FIX_TYPE_FAST.equals(gpsFixType)
				&& !AnalyticsErrorEvent.GPS_FIX_TYPE_NORMAL.equals(gpsFixType)
				&& !AnalyticsErrorEvent.GPS_FIX_TYPE_ACCURATE.equals(gpsFixType)) {
			throw new IllegalArgumentException("gps fix type is not available");
		}
		appErrorEvent.setFixType(gpsFixType);
	}

	/**
	 * Sets GPS mode
	 * 
	 * @param gpsMode
	 *            GPS mode, eg single and tracking
	 */
	public void setGpsMode(String gpsMode) {
		// Only "single" and "tracking" pass; null throws as well.
		if (!AnalyticsErrorEvent.GPS_MODE_SINGLE.equals(gpsMode)
				&& !AnalyticsErrorEvent.GPS_MODE_TRACKING.equals(gpsMode)) {
			throw new IllegalArgumentException("gps mode is not available");
		}
		appErrorEvent.setMode(gpsMode);
	}

	/**
	 * Sets the host which caused the error event
	 * 
	 * @param host
	 *            Error Host
	 */
	public void setHost(String host) {
		appErrorEvent.setHost(host);
	}

	/**
	 * Every constructor assigns this before returning, so the setters and getAppErrorEvent find a
	 * non-null event unless it is reassigned elsewhere in the package.
	 */
	AppErrorEvent appErrorEvent;
}
