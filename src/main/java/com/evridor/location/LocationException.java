package com.evridor.location;

/**
 * Title: LocationException
 */
public class LocationException extends java.lang.Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Starting value of errorCode. It also serves as the "no error" code.
	 */
	public static final int ERROR_SUCCESS = 0;

	/**
	 * LTK_NETWORK_ERROR2000 Network error
	 */
	public static final int LTK_NETWORK_ERROR2000 = 2000;

	/**
	 * LTK_ERROR9001 Parameter is invalid
	 */
	public static final int LTK_ERROR9001 	= 9001;

	/**
	 * LTK_ERROR_9002 Illegal parameters
	 */
	public static final int LTK_ERROR_9002 	= 9002;
	
	/**
	 * LTK_ERROR_GPS_TURNED_OFF = 9033
	 */
	public static final int LTK_ERROR_GPS_TURNED_OFF = 9033;
	
	/**
	 * LTK_ERROR_LOCATION_SETTING_OFF = 9035
	 */
	public static final int LTK_ERROR_LOCATION_SETTING_OFF = 9035;
	
	/**
	 * Network connection timed out
	 */
	public static final int LTK_ERROR_NETWORK_TIMEOUT = 9032;

	/**
	 * Internal server error
	 */
	public static final int INTERNAL_SERVER_ERROR = 4003;

	/**
	 * Timeout while handling request
	 */
	public static final int LTK_ERROR_GPS_TIMEOUT = 9031;
	
	/**
	 * No location available
	 */
	public static final int LTK_ERROR_NO_LOCATION_AVAILABLE = 9030;

	private int errorCode 	= ERROR_SUCCESS;
	
	/**
	 * Constructor.
	 */
	public LocationException(int errorCode) {
		// No message or cause is passed to the superclass, so the error code is the only
		// information this exception carries.
		super();
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
        return this.errorCode;
    }
}
