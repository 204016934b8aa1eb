/*
 * GPS event that carries either a position or an error or status message, told apart by
 * gpsEventType. Every constructor also records the credential-resetting flag.
 */
package com.evridor.connector.dispatch;

import analytics.ZoomableViewport;

public class GpsEvent extends Event {
	public static final int POSITION_EVENT = 1;
	public static final int ERROR_EVENT = 2;
	public static final int SECURITY_EVENT = 3;
	int errorCode;
	String message;
	int gpsEventType;
	ZoomableViewport position;
	boolean lpsCredentialResetting = false;

	public GpsEvent(int error, String msg, int type, boolean reset) {
		super(GPS_EVENT);
		gpsEventType = type;
		message = msg;
		errorCode = error;
		lpsCredentialResetting = reset;
	}

	/**
	 * Leaves errorCode at 0.
	 */
	public GpsEvent(String msg, int type, boolean reset) {
		this(0, msg, type, reset);
	}

	/**
	 * Position events leave message null and errorCode 0.
	 */
	public GpsEvent(ZoomableViewport pos, boolean reset) {
		super(GPS_EVENT);
		gpsEventType = POSITION_EVENT;
		position = pos;
		lpsCredentialResetting = reset;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getGpsEvent() {
		return gpsEventType;
	}

	public String getMessage() {
		return message;
	}

	public ZoomableViewport getPosition() {
		return position;
	}

	public boolean isLpsCredentialResetting() {
		return lpsCredentialResetting;
	}
}
