package com.evridor.appsupport.analytics;

import java.util.Vector;

import analytics.NamedEntryList;
import analytics.SegmentStats;

/** 
 * A WifiNetwork object represents a Wifi network.
 *  
 */
public class WifiNetwork 
{
	/**
	 * constructor
	 * @param ssid  SSID
	 * @param signalStrength Signal Strength
	 */
	public WifiNetwork(String ssid, int signalStrength)
	{
		// The wrapper keeps no state of its own. Every getter and setter goes to this
		// NamedEntryList, which getInternalWifiNetwork hands out as is.
		internalWifiNetwork = new NamedEntryList(ssid,signalStrength);
	}
	
	/**
	 * constructor
	 * @param ssid  SSID
	 * @param signalStrength Signal Strength
	 * @param expiry expiry is the time delta
	 */
	public WifiNetwork(String ssid, int signalStrength,long expiry)
	{
		internalWifiNetwork = new NamedEntryList(ssid,signalStrength,expiry);
	}
	
	/**
	 * constructor
	 * @param ssid SSID
	 * @param signalStrength Signal Strength
	 * @param expiry expiry is the time delta
	 * @param title title is the MAC
	 * @param code code
	 */
	public WifiNetwork(String ssid, int signalStrength,long expiry, String title, int code)
	{
		// title is read back by getMACAddress and code by getFrequency; the shorter constructors
		// do not take them.
		internalWifiNetwork = new NamedEntryList(ssid,signalStrength,expiry,title,code);
	}
	
	/**
	 * Gets the capabilities
	 * @return Vector Vector of String
	 */
	public Vector getCapabilities() {
		return internalWifiNetwork.getEntries();
	}
	
	/**
	 * Gets the Frequency
	 * @return  int  Frequency (MHz)
	 */
	public int getFrequency(){
		return internalWifiNetwork.getCode();
	}
	
	/**
	 * Gets the internal object of the Wifi network
	 * @return NamedEntryList internal object
	 */
	public NamedEntryList getInternalWifiNetwork(){
		return internalWifiNetwork;
	}
	
	/**
	 * Gets the MAC address
	 * @return  String MAC			
	 */
	public String getMACAddress(){
		return internalWifiNetwork.getTitle();
	}
	
	/**
	 * Gets the SSID
	 * @return String  SSID
	 */
	public String getSSID(){
		// The SSID is stored as the entry's address.
		return internalWifiNetwork.getAddress();
	}
	
	/**
	 * Gets the SignalStrength
	 * @return int SignalStrength (dBm)
	 */
	public int getSignalStrength(){
		return internalWifiNetwork.getLevel();
	}
	
	/**
	 * Gets the TimeDelta
	 * @return long TimeDelta
	 */
	public long getTimeDelta(){
		return internalWifiNetwork.getTime();
	}
	
	/**
	 * Sets the capabilities
	 * @param capabilities Vector  capabilities
	 */
	public void setCapabilities(Vector capabilities){
		internalWifiNetwork.setEntries(capabilities);
	}
	
	/**
	 * Sets the location
	 * @param altitude SegmentStats altitude
	 * @param heading SegmentStats heading
	 * @param index SegmentStats index
	 */
	public void setLocation(double altitude, double heading, int index){
		
		SegmentStats stats = new SegmentStats();
		stats.setAltitude(altitude);
		stats.setHeading(heading);
		stats.setIndex(index);
		// count gets the same fixed value on every call, whatever the arguments. Each call
		// replaces any earlier stats with a new object.
		stats.setCount(0x00000083); //set the count value
		
		internalWifiNetwork.setLocation(stats);
	}
	
	
	/**
	 * Sets the SignalStrength
	 * @param signalStrength SignalStrength (dBm)
	 */
	public void setSignalStrength(int signalStrength){
		internalWifiNetwork.setLevel(signalStrength);
	}
	
	/**
	 * Sets the TimeDelta
	 * @param timeDelta TimeDelta
	 */
	public void setTimeDelta(long timeDelta){
		// The time delta is stored as the entry's expiry.
		internalWifiNetwork.setExpiry(timeDelta);	
	}

	private NamedEntryList internalWifiNetwork;
}
