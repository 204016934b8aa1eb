/*
 * Answers native requests for radio information: each Radio* query reads Android telephony or
 * Wi-Fi state and passes the result, with the caller's callbackHandle and requestId, to a native
 * callback. init(Context) must run before construction, because the constructor obtains the
 * managers, registers the scan receiver and starts the signal listener only when the static
 * context is set. The listener pushes signal strength into gsmSignal and cdmaSignal, which the GSM
 * and CDMA queries read later. Full Wi-Fi scans answer asynchronously through WifiScanReceiver.
 */
package com.jalnetec.pal.android.ndk;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class PalRadio {
    
    /**
     * Shared by all instances and set by init.
     */
    private static Context context;
    
    WifiManager wifiManager;
    private PhoneStateListener signalListener;
    private WifiScanReceiver scanReceiver;
    private boolean scanReceiverRegistered;
    private Thread thread;
    private TelephonyManager telephonyManager;
    private int reserved;
    
    /**
     * Both stay 0 until the first signal-strength update arrives.
     */
    int gsmSignal;
    int cdmaSignal;
    
    final native void nativeAllWifiNetworkInfoAddElement(String bssid, 
            String name, boolean isCipher, int channel, 
            int signalDb, int callbackHandle, int requestId);
    
    private native void nativeCDMANetworkInfoCallback(long sid, long nid, 
            long bsid, int signalDb, int callbackHandle, int requestId);
    
    private native void nativeGSMNetworkInfoCallback(long MCC, long MNC, 
            long LAC, long CID, int signalDb, int callbackHandle, 
            int requestId);
    
    private native void nativeSystemModeCallback(int mode, int callbackHandle, 
            int requestId);
    
    private native void nativeWifiNetworkInfoCallback(String macAddress, 
            int rssi, int callbackHandle, int requestId);
    
    public PalRadio() {
        if (context != null) {
            telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            
            scanReceiver = new WifiScanReceiver(this);
            // Registered here and again in RadioGetAllWifiNetworksInfo() if cancelled; results go to
            // WifiScanReceiver.
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            scanReceiverRegistered = true;
            
            // Setup the signal listener, but don't precisely read the network info until asked
            signalListener = new PhoneStateListener() {
                  @Override
                  public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                      gsmSignal = signalStrength.getGsmSignalStrength();
                      cdmaSignal = signalStrength.getCdmaDbm();
                  }
              };
              
              if (telephonyManager != null) {
                  telephonyManager.listen(signalListener, 
                          PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
              }   
        }
    }
    
    public static void init(Context context) {
        PalRadio.context = context;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this is meant to be called only while scanReceiverRegistered is true.
     */
    public void RadioCancelAllWifiNetworksInfo() {
    if (context != null) {
            context.unregisterReceiver(scanReceiver);    
            scanReceiverRegistered = false;
    }
    }

    /**
     * Turns Wi-Fi on if needed, re-registers the receiver after a cancel, then starts a scan; the
     * results arrive later in WifiScanReceiver and are not returned here.
     */
    public void RadioGetAllWifiNetworksInfo() {
        //Starting the WiFi radio and Scanning the wifi networks in the neighborhood.
        if (wifiManager != null) {
            if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
                wifiManager.setWifiEnabled(true);
            if (!scanReceiverRegistered) {
                context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                scanReceiverRegistered = true;
            }
            wifiManager.startScan();    
        }       
    }

    public void RadioGetCDMANetworkInfo(int callbackHandle, int requestId) {
        long sid = 0;
        long nid = 0;
        long bsid = 0;
        // sid, nid and bsid stay 0 unless the phone is CDMA and a cell location is available; the
        // signal value is sent either way.
        if (telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            CdmaCellLocation thelocation = (CdmaCellLocation)telephonyManager.getCellLocation();
            if (thelocation != null) {
                sid = thelocation.getSystemId();
                nid = thelocation.getNetworkId();
                bsid = thelocation.getBaseStationId();
            }
        }
        nativeCDMANetworkInfoCallback(sid, nid, bsid, cdmaSignal, callbackHandle, requestId);
        
    }

    public void RadioGetGSMNetworkInfo(int callbackHandle, int requestId) {
        
        long mcc = 0;
        long mnc = 0;
        long lac = 0;
        long cid = 0;
        if (context != null) {
            // mcc and mnc come from the resource configuration regardless of phone type; cid and
            // lac are filled only on a GSM phone with a known location.
            Configuration config = context.getResources().getConfiguration();
            if (config != null) {
                mcc = config.mcc;
                mnc = config.mnc;
            }
        }
        if (telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            GsmCellLocation thelocation = (GsmCellLocation)telephonyManager.getCellLocation();
            if (thelocation != null ) {
                cid = thelocation.getCid();
                lac = thelocation.getLac();
            }
        }
        nativeGSMNetworkInfoCallback(mcc, mnc, lac, cid, gsmSignal, callbackHandle, requestId);        
    }

    public void RadioGetSystemMode(int callbackHandle, int requestId) {
        if (telephonyManager != null) {
            // Passes the raw TelephonyManager phone-type constant as the mode; without a
            // TelephonyManager, no callback is made.
            nativeSystemModeCallback(telephonyManager.getPhoneType(), callbackHandle, requestId);                
        }       
    }

    public void RadioGetWifiNetworkInfo(int callbackHandle, int requestId) {
        int rssi = 0; 
        // An empty string and 0 are reported when there is no Wi-Fi manager or no connection info.
        String macAddress = "";
        if (wifiManager != null) {
            //Starting the WiFi radio and Scanning the connected MAC Address of WiFi networks
            if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) 
                wifiManager.setWifiEnabled(true);
            WifiInfo result = wifiManager.getConnectionInfo();
            if (result != null) {
                macAddress = result.getMacAddress();
                rssi = result.getRssi();
            }
        }
        nativeWifiNetworkInfoCallback(macAddress, rssi, callbackHandle, requestId);       
    }

}
