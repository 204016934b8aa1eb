/*
 * Reports the Wi-Fi access points seen by the platform scanner through two broadcast receivers.
 * WifiScanReceiver registers for scan-result broadcasts in its constructor and stamps lastScanTime
 * on each one. It then passes the parsed results to its LicenseListListener as TrackSegment items
 * with authentication and cipher properties. On SDK emulator builds it serves a fixed list
 * instead. The nested AccessPointScanner is one lazily created shared instance; it also stamps
 * each broadcast, but only notifies its CompletionCallback and leaves callers to pull
 * LinkDescriptor entries through getEntries. Both receivers skip ad-hoc networks and request scans
 * through isReady.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Status codes from getStatus: 0 disabled, 1 disabling, 2 enabled, 3 enabling, 4 unknown or no
 * manager.
 */
public class WifiScanReceiver extends BroadcastReceiver implements NavigationState3 
{
	
	private WifiManager wifiManager;
    private LicenseListListener listener = null;
    private Context context = null;
    /**
     * Milliseconds of the last scan broadcast; 0 until one arrives.
     */
    private long lastScanTime = 0l;
    /**
     * When true, fixed fake results and the current time replace real scans.
     */
    private boolean simulated = false;    	
	
    
    public WifiScanReceiver(Context context) 
    {
    	super();
        
    	try 
    	{
    		String androidId = Settings.Secure.ANDROID_ID;      
		    if (androidId == null || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
		      simulated = true;	      
		    }
    		
		    
		    this.context = context;
	        
		    // If this line or an earlier one throws, wifiManager stays null, and every method here
		    // checks for that.
		    wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);  
		    	    
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
	        // Registering here makes onReceive run after every scan. The context then holds the
	        // receiver, so finalize never runs while it is registered; ServiceProvider.shutdown
	        // unregisters it.
	        context.registerReceiver(this, intentFilter);
    	} catch(Exception e) {}
    }
    
    private Vector parseScanResults(List result) 
    {	
    	// Null or empty input gives an empty Vector, never null.
    	if(result == null || result.isEmpty()) return new Vector();
    	
    	Vector list = new Vector();
    	    	    	
    	for (Iterator iter = result.iterator(); iter.hasNext();) 
    	{
			ScanResult scanResult= (ScanResult) iter.next();
			
			// ad-hoc networks are skipped
			if(scanResult.capabilities.contains("[IBSS]")) continue;
			
			// The signal level is stored as its absolute value, so a level of -61 becomes 61.
			TrackSegment item = new TrackSegment(scanResult.BSSID, Math.abs(scanResult.level), 0 ,scanResult.SSID, scanResult.frequency); 
			
							    
			if(item != null)
			{
				Vector properties = new Vector();
				String caps = scanResult.capabilities;
														
				// An empty capabilities string means an open network. Otherwise one property is
				// added per matched token, so "[WPA2-PSK-CCMP]" yields WPA2_PSK and CCMP.
				if(caps.length() == 0) 
				{
					if(properties != null) 
					{
						addProperty(properties, "authentication", "OPEN");
						item.setEntries(properties);
					}
				} 
				else
				{
					if(caps.contains("WEP")) addProperty(properties, "authentication", "WEP");					
			        if(caps.contains("WPA-EAP")) addProperty(properties, "authentication", "WPA_ENTERPRISE");
			        if(caps.contains("WPA2-EAP"))  addProperty(properties, "authentication", "WPA2_ENTERPRISE");
			        if(caps.contains("WPA-PSK")) addProperty(properties, "authentication", "WPA_PSK");
			        if(caps.contains("WPA2-PSK")) addProperty(properties, "authentication", "WPA2_PSK");
			        if(caps.contains("CCMP")) addProperty(properties, "cipher", "CCMP");			       
			        if(caps.contains("TKIP")) addProperty(properties, "cipher", "TKIP");
				}
																																	
				// Setting the entries here also covers the non-empty case.
				item.setEntries(properties);											
				list.add(item);			
			}				
		}
    	
	    return list;
    }
    	
    
    private void addProperty(Vector parent, String key, String value)
    {
    	if(parent != null)
        {
        	Pair3 property = new Pair3(key, value);
        	parent.addElement(property);
        }
    }
    
    /**
     * Builds a new Vector of seven fixed entries on each call, with no properties attached.
     */
    private Vector fakeScanResults()
    {    	
    	Vector vec = new Vector();    	
	    vec.add(new TrackSegment("00:13:5f:55:95:21", -61, 0, "fake wifi 1", -1111));
	    vec.add(new TrackSegment("00:13:5f:55:95:20", -62, 0, "fake wifi 2", -2222));
	    vec.add(new TrackSegment("00:13:5f:55:95:21", -63, 0, "fake wifi 3", -3333));
	    vec.add(new TrackSegment("00:21:55:ac:6b:61", -64, 0, "fake wifi 4", -4444));
	    vec.add(new TrackSegment("00:21:55:ac:6b:60", -65, 0, "fake wifi 5", -5555));
	    vec.add(new TrackSegment("00:13:5f:55:9c:d0", -62, 0, "fake wifi 6", -2222));
	    vec.add(new TrackSegment("00:11:50:2f:3b:68", -62, 0, "fake wifi 7", -2222));
	    	    
	    return vec;
    }
	
		
	@Override
	public long getTimestamp()
	{
		// When simulated, each call reports the current time, so the scan always looks fresh.
		if(simulated) 
		{
			lastScanTime = System.currentTimeMillis(); // timer, returns milliseconds
		}
				
		return lastScanTime;
	}
	
	@Override
	public void setAnchor(LicenseListListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean setActive(boolean state)
	{
        // Returns the platform's result, or false when there is no manager.
        return wifiManager != null ? wifiManager.setWifiEnabled(state) : false;
	}
	
	@Override
	public int getStatus()
	{
		// A simulated receiver always reports 2, the enabled code.
		int status = 2;
		
		if(!simulated)
		{
			if(wifiManager != null)
	    	{
		        switch (wifiManager.getWifiState())
		        {
		            case WifiManager.WIFI_STATE_DISABLING:
		            	status = 1;
		            	break;
		            case WifiManager.WIFI_STATE_DISABLED:
		            	status = 0;
		            	break;
		            case WifiManager.WIFI_STATE_ENABLING:
		            	status = 3;
		            	break;
		            case WifiManager.WIFI_STATE_ENABLED:
		            	break;
		            default:
		            	status = 4;
		            	break;
		        }
	    	}
			else
			{
				status = 4;
			}
		}
	    
	    return status;
	}
		
	@Override
	public Vector getItems()
	{
		if(simulated) return fakeScanResults();		
		if(wifiManager != null) return parseScanResults(wifiManager.getScanResults());
		
		// Returns null, not an empty Vector, when there is no manager.
		return null;
	}
	
	@Override
	public boolean isReady()
	{
		//Method returns: true if the scan was initiated successfully, false otherwise
		if(wifiManager!=null && wifiManager.isWifiEnabled()) 
		{
			// Only requests a scan; the results arrive later through onReceive.
			return wifiManager.startScan();
		}
		
		return false;
	}
	
	@Override
	public long getDuration()
	{
		// Returns the same stamp as getTimestamp, but without the simulated refresh.
		return lastScanTime;
	}
	
	@Override
	public Vector getEvents()
	{
		if(simulated)  return fakeScanResults();
		if(wifiManager != null) return parseScanResults(wifiManager.getScanResults());
		
		return null;		
	}
	
	@Override
	protected void finalize()
    {
		if(context != null)
		{
			context.unregisterReceiver(this);
		}
    }
	
	@Override
	public boolean isComplete()
	{
		// Reports whether Wi-Fi is on, not whether a scan has finished.
		if(simulated) return true;		
		if(wifiManager!=null) return wifiManager.isWifiEnabled();
		
		return false;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) 
    {
    	// The time is stored before the listener check, so the timestamp advances even when no
    	// listener is set.
    	lastScanTime = System.currentTimeMillis(); // timer, returns milliseconds
    	
    	if(listener != null)
    	{
    		if(wifiManager != null)
    		{
    			// On simulated builds this returns the fake list rather than the real results.
    			Vector result = getEvents();
        		listener.onLicensesReceived(result);
    		}
    	}
    }

    /**
     * The other Wi-Fi scan receiver of the first commit (from WifiScanReceiver.2.java): one shared
     * instance that records when each scan arrives, tells its CompletionCallback, and gives the
     * scan results as LinkDescriptor entries (the MapDataStore view).
     */
    public static class AccessPointScanner extends BroadcastReceiver implements MapDataStore {

    private WifiManager wifiManager;

    private CompletionCallback listener = null;
	private Context context = null;
    private long lastScanTime = 0;

    /**
     * The single shared instance, created by getInstance.
     */
    private static AccessPointScanner instance = null;

    /**
     * A failure during registration is swallowed and leaves wifiManager null.
     */
    AccessPointScanner(Context ctx) {
        try {
            context = ctx;
            wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            context.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } catch (Exception e) {
        }
    }

    private Vector toAccessPoints(List scanResults) {
        ScanResult curResult;
        LinkDescriptor curAp;
        String cap;
        Vector items;
        Vector res = new Vector();

        // Unlike parseScanResults, the level keeps its sign here; it goes into setCount, and the
        // frequency goes into setStartIndex.
        if (scanResults != null && !scanResults.isEmpty()) {
            for (Object scanResult : scanResults) {
                curResult = (ScanResult) scanResult;
                // skip ad-hoc (IBSS) networks
                if (!curResult.capabilities.contains("[IBSS]")) {
                    curAp = new LinkDescriptor();
                    if (curAp != null) {
                        items = new Vector();
                        curAp.setLabel(curResult.BSSID);
                        curAp.setDescription(curResult.SSID);
                        curAp.setStartIndex(curResult.frequency);
                        curAp.setCount(curResult.level);
                        cap = curResult.capabilities;
                        if (cap.length() == 0) {
                            if (items != null) {
                                addAttribute(items, "authentication", "OPEN");
                                curAp.setItems(items);
                            }
                        } else {
                            if (cap.contains("WEP")) {
                                addAttribute(items, "authentication", "WEP");
                            }
                            if (cap.contains("WPA-EAP")) {
                                addAttribute(items, "authentication", "WPA_ENTERPRISE");
                            }
                            if (cap.contains("WPA2-EAP")) {
                                addAttribute(items, "authentication", "WPA2_ENTERPRISE");
                            }
                            if (cap.contains("WPA-PSK")) {
                                addAttribute(items, "authentication", "WPA_PSK");
                            }
                            if (cap.contains("WPA2-PSK")) {
                                addAttribute(items, "authentication", "WPA2_PSK");
                            }
                            if (cap.contains("CCMP")) {
                                addAttribute(items, "cipher", "CCMP");
                            }
                            if (cap.contains("TKIP")) {
                                addAttribute(items, "cipher", "TKIP");
                            }
                        }

                        curAp.setItems(items);
                        res.add(curAp);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Needs a non-null context only on the first call and returns null otherwise. Later calls
     * return the same instance and, when given a context, replace the stored one.
     */
    public static AccessPointScanner getInstance(Context ctx) {
        if (instance == null) {
          if (ctx == null) {
            return null;
          }
          instance = new AccessPointScanner(ctx);
        } else {
          if (ctx != null) {
            instance.setContext(ctx);
			}
		}
        return instance;
	}

    private void addAttribute(Vector target, String attribute, String value) {
        if (target != null) {
            target.addElement(new Pair3(attribute, value));
        }
    }

    @Override
    public long getTimestamp() {
        return lastScanTime;
    }

    @Override
    public void setListener(CompletionCallback aListener) {
        listener = aListener;
    }

    @Override
    public boolean setEnabled(boolean v) {
        if (wifiManager != null) {
            return wifiManager.setWifiEnabled(v);
        } else {
            return false;
		}
	}

    // maps the platform Wi-Fi state to this SDK's state codes
    @Override
    public int getCount() {
        // Starts at 4, so a missing manager or an unlisted state gives 4.
        int res = 4;
		if (wifiManager != null) {
            switch (wifiManager.getWifiState()) {
                case WifiManager.WIFI_STATE_ENABLED:
                    res = 2;
                    break;

                case WifiManager.WIFI_STATE_ENABLING:
                    res = 3;
                    break;

                case WifiManager.WIFI_STATE_DISABLING:
                    res = 1;
                    break;

                case WifiManager.WIFI_STATE_DISABLED:
                    res = 0;
                    break;

                case WifiManager.WIFI_STATE_UNKNOWN:
                    res = 4;
                    break;
            }
        }
        return res;
	}

    public void setContext(Context newContext) {
        context = newContext;
    }

    @Override
    public boolean isReady() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            // Only requests a scan; completion is signalled through onReceive.
            return wifiManager.startScan();
        } else {
            return false;
		}
	}

    @Override
    public Vector getEntries() {
        // Rebuilt from the platform's latest results on each call.
        return wifiManager != null ?
                toAccessPoints(wifiManager.getScanResults()) : null;
	}

    @Override
    protected void finalize() {
        if (context != null) {
            context.unregisterReceiver(this);
		}
	}

    @Override
    public void onReceive(Context contxt, Intent intent) {
        // Only stamps the time and notifies the listener; results are fetched through getEntries.
        lastScanTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onFinished();
		}
	}
}
}
