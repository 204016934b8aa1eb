/*
 * Receives the system's scan-results broadcast for PalRadio and forwards each access point to
 * native code, one call per result.
 */
package com.jalnetec.pal.android.ndk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.List;

class WifiScanReceiver extends BroadcastReceiver {
    final PalRadio radio;
    
    WifiScanReceiver(PalRadio palRadio) {
        super();
        this.radio = palRadio;
    }

    @Override
    public void onReceive(Context context, Intent intent) { 
        //Retrieves Neighborhood Access Points by calling scan results.
        List<ScanResult> scanResultsList = radio.wifiManager.getScanResults();        
        // The result index and the list size fill the callbackHandle and requestId slots, so
        // native code sees element i of n; with 3 results the calls carry (0, 3), (1, 3) and (2,
        // 3).
        for (int i = 0; i < scanResultsList.size(); i++) {
            String bssid    = scanResultsList.get(i).BSSID;
            // ScanResult.frequency is in MHz and is passed as the channel.
            int channel     = scanResultsList.get(i).frequency;
            String name     = scanResultsList.get(i).SSID;
            String cap      = scanResultsList.get(i).capabilities;          
            boolean isCipher = false;
            
            // A capability string that names WEP or WPA, including WPA2, marks the network as
            // encrypted.
            if ((cap.contains("WEP") || cap.contains("WPA")))
                isCipher = true;
            
            // level is the received signal strength in dBm.
            int signalDb = scanResultsList.get(i).level;    
            radio.nativeAllWifiNetworkInfoAddElement(bssid, name, isCipher, channel, signalDb, i, scanResultsList.size());
        }
    }
}
