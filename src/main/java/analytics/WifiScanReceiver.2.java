package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.Vector;

/**
 * Receives Wi-Fi scan-result broadcasts, records when each arrives and notifies the listener; also
 * turns the platform's scan results into LinkDescriptor entries.
 */
public class WifiScanReceiver extends BroadcastReceiver implements MapDataStore {

    private WifiManager wifiManager;

    private CompletionCallback listener = null;
	private Context context = null;
    private long lastScanTime = 0;

    private static WifiScanReceiver instance = null;

    /**
     * Any exception here is swallowed, so wifiManager may stay null; every method checks for that.
     */
    WifiScanReceiver(Context ctx) {
        try {
            context = ctx;
            wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            context.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null: a null or empty list gives an empty vector, and ad-hoc networks are left
     * out.
     */
    private Vector toAccessPoints(List scanResults) {
        ScanResult curResult;
        LinkDescriptor curAp;
        String cap;
        Vector items;
        Vector res = new Vector();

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
                        // Frequency is stored as the start index and signal level as the count.
                        curAp.setStartIndex(curResult.frequency);
                        curAp.setCount(curResult.level);
                        cap = curResult.capabilities;
                        // An empty capabilities string means no security, so the only attribute is
                        // OPEN.
                        if (cap.length() == 0) {
                            if (items != null) {
                                addAttribute(items, "authentication", "OPEN");
                                curAp.setItems(items);
                            }
                        } else {
                            // These checks are independent, so one access point can get several
                            // attributes; "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" yields WPA_PSK, WPA2_PSK
                            // and one CCMP.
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
     * Returns null only if no instance exists yet and ctx is null; later non-null contexts replace
     * the stored one without registering again.
     */
    public static WifiScanReceiver getInstance(Context ctx) {
        if (instance == null) {
          if (ctx == null) {
            return null;
          }
          instance = new WifiScanReceiver(ctx);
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

    /**
     * Only requests a scan; results arrive later through onReceive.
     */
    @Override
    public boolean isReady() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            return wifiManager.startScan();
        } else {
            return false;
		}
	}

    /**
     * Null only when there is no WifiManager.
     */
    @Override
    public Vector getEntries() {
        return wifiManager != null ?
                toAccessPoints(wifiManager.getScanResults()) : null;
	}

    @Override
    protected void finalize() {
        if (context != null) {
            context.unregisterReceiver(this);
		}
	}

    /**
     * The timestamp is wall-clock milliseconds; getTimestamp returns 0 until the first broadcast.
     */
    @Override
    public void onReceive(Context contxt, Intent intent) {
        lastScanTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onFinished();
		}
	}
}// WifiScanReceiver
