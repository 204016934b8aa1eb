/*
 * Base event holding an integer type code that is fixed at construction. Subclasses such as
 * AppEvent and GpsEvent pass their own constant to the constructor. The static getEventType(int)
 * turns any code into the matching constant's name as text. The codes 1 to 16 are the only values
 * that map to a name.
 */
package com.evridor.connector.dispatch;

public class Event {
	public static final int KEY_EVENT = 1;
	public static final int GPS_EVENT = 2;
	public static final int REQUEST_EVENT = 3;
	public static final int HBT_EVENT = 4;
	public static final int RUN_EVENT = 5;
	public static final int PNT_EVENT = 6;
	public static final int MOV_EVENT = 7;
	public static final int CON_EVENT = 8;
	public static final int PIMLIST_EVENT = 9;
	public static final int SMS_EVENT = 10;
	public static final int PIM_EVENT = 11;
	public static final int GEN_EVENT = 12;
	public static final int APP_EVENT = 13;
	public static final int POINTER_EVENT = 14;
	public static final int ROTATION_EVENT = 15;
	public static final int TOUCH_EVENT = 16;
	/**
	 * Package-visible; within these files only the constructor assigns it.
	 */
	int eventType;

	/**
	 * Known codes map to their constant names. Any other code, for example 99, yields "No string
	 * defined for eventType=99".
	 */
	public static String getEventType(int type) {
		String evtType = "No string defined for eventType=" + type;

		switch (type) {
		case KEY_EVENT:
			evtType = "KEY_EVENT";
			break;
		case GPS_EVENT:
			evtType = "GPS_EVENT";
			break;
		case REQUEST_EVENT:
			evtType = "REQUEST_EVENT";
			break;
		case HBT_EVENT:
			evtType = "HBT_EVENT";
			break;
		case RUN_EVENT:
			evtType = "RUN_EVENT";
			break;
		case PNT_EVENT:
			evtType = "PNT_EVENT";
			break;
		case MOV_EVENT:
			evtType = "MOV_EVENT";
			break;
		case CON_EVENT:
			evtType = "CON_EVENT";
			break;
		case PIMLIST_EVENT:
			evtType = "PIMLIST_EVENT";
			break;
		case SMS_EVENT:
			evtType = "SMS_EVENT";
			break;
		case PIM_EVENT:
			evtType = "PIM_EVENT";
			break;
		case GEN_EVENT:
			evtType = "GEN_EVENT";
			break;
		case APP_EVENT:
			evtType = "APP_EVENT";
			break;
		case POINTER_EVENT:
			evtType = "POINTER_EVENT";
			break;
		case ROTATION_EVENT:
			evtType = "ROTATION_EVENT";
			break;
		case TOUCH_EVENT:
			evtType = "TOUCH_EVENT";
			break;
		default:
		}
		return evtType;
	}

	/**
	 * The code is stored without checking it against the constants.
	 */
	public Event(int evtType) {
		eventType = evtType;
	}

	public int getEventType() {
		return eventType;
	}
}
