package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * The device's id (sent as client id on connections) and its connectivity: a TileSourceProvider
 * whose layers are the Wi-Fi (type 1) and mobile (type 0) interfaces, with a listener told of
 * every connectivity broadcast. One instance per process.
 */
public class DeviceIdentity implements TileSourceProvider {
    private static DeviceIdentity instance;

    private final Context context;
    private final String id;
    private NetworkStatusListener listener;
    private BroadcastReceiver receiver;

    private DeviceIdentity(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.id = androidId != null ? androidId : "";
    }

    public static synchronized DeviceIdentity getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentity(context);
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return id;
    }

    public String getUserAgent() {
        return id;
    }

    @Override
    public String getName() {
        return "android";
    }

    @Override
    public LayerTuple getLayer(byte type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(
                type == TYPE_DEFAULT ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
        return new LayerTuple(type, info != null && info.isConnected(), info != null && info.isAvailable(),
                info != null && info.isRoaming());
    }

    @Override
    public synchronized void setListener(NetworkStatusListener networkStatusListener) {
        listener = networkStatusListener;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    NetworkStatusListener l = listener;
                    if (l != null) {
                        l.onConnectivityChanged();
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public synchronized void close() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
        instance = null;
    }

    public String getDeviceId() {
        return id;
    }

    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }
}
