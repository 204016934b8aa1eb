/*
 * Rating-request rules: two counter keys, a count limit and step, a no-rate marker, and hooks to
 * record an event by counter key and to react to a rate event.
 */
package com.jalnetec.app.nexgen.raterequest;

public interface AppRateRules {
	
	public static final String startNavCountKey = "AppRateStartNavCountv10";
	public static final String arrivalCountKey = "AppRateArrivalCountv10";
    public static final int maxRateCount = 10;
    public static final int rateStepCount = 2;
    public static final int noRate = -1;
	
	public abstract void recordEvent(String eventCounter);
	public abstract void onRateEvent();
	
}
