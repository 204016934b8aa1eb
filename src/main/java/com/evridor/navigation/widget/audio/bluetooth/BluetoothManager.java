package com.evridor.navigation.widget.audio.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

/**
 * Picks the audio stream for navigation prompts and starts or stops Bluetooth SCO for a mono
 * headset. Call start() first so the headset proxy can arrive. cleanup() ends the object's use.
 */
public class BluetoothManager {

    private static final String TAG = "BluetoothManager";

    private BluetoothAdapter mBluetoothAdapter = null;

    // Contains the audio manager interface for managing and controlling
    // audio volume, routing and mode.
    private AudioManager mAudioManager = null;

    // Context used for checking permissions and obtaining the headset profile proxy
    private Context mContext = null;


    // Proxy object for controlling the Bluetooth Headset
    // Service via IPC.
    BluetoothHeadset mBluetoothHeadset = null;

    // Whether the permissions needed to start Bluetooth SCO are granted.
    private boolean canStartSco = false;

    // Constructor: get instances of the relevant Android BT classes
    public BluetoothManager(Context context, AudioManager audioManager) {
        mContext = context;

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mAudioManager = audioManager;
        // Decided once, here. Without MODIFY_AUDIO_SETTINGS, SCO is never started. On API 14 to 16
        // (ICE_CREAM_SANDWICH to JELLY_BEAN), BROADCAST_STICKY is also required.
        if (mContext.checkCallingOrSelfPermission(android.Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_DENIED) {
            canStartSco = false;
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                && (mContext.checkCallingOrSelfPermission(android.Manifest.permission.BROADCAST_STICKY) == PackageManager.PERMISSION_DENIED)) {
            canStartSco = false;
        } else {
            canStartSco = true;
        }
    }

    /**
     * Get profile connection state of headset bluetooth
     *
     * @return the state of bluetooth connection: BluetoothHeadset.STATE_DISCONNECTED or
     * BluetoothHeadset.STATE_CONNECTING or BluetoothHeadset.STATE_CONNECTED or
     * BluetoothHeadset.STATE_DISCONNECTING. Return -1 means not supported on this device.
     */
    private int getConnectionState() {
        // -1 is returned when there is no adapter or the query throws. It never equals
        // STATE_CONNECTED, so isBTHeadsetConnected() then reads false.
        int state = -1;
        try {
            if (mBluetoothAdapter != null) {
                state = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            } else {
                state = -1;
            }
            Log.i(TAG, "getConnectionState success " + state);
        } catch (Exception e) {
            Log.i(TAG, "getConnectionState Not availaible return -1" + e.toString());
        }

        return state;
    }

    /**
     * Start bluetooth SCO and wait up to two seconds for it to come on
     */
    private void startBluetoothSco() {
        Log.d(TAG, "startBluetoothSco()");
        if (!mAudioManager.isBluetoothScoOn()) {
            try {
                mAudioManager.startBluetoothSco();
                Log.i(TAG, "startBluetoothSco() success ");
                int waitedTime = 0;
                try {
                    // Polls every 200 ms for at most 2000 ms, so at most 10 sleeps. This blocks
                    // the calling thread for about 2 s in the worst case. An interrupt ends the
                    // wait early and is not retried.
                    while (waitedTime < 2000 && !mAudioManager.isBluetoothScoOn()) {
                        Thread.sleep(200);
                        waitedTime += 200;
                    }
                    Log.d(TAG, "Waited time in ms is " + waitedTime);
                } catch (InterruptedException e) {
                    Log.d(TAG, "Exception ServiceListener = " + e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "startBluetoothSco() failed ");
            }
        }
    }

    /**
     * Starts Bluetooth SCO when a mono Bluetooth headset is active and returns the
     * stream type to play on: the voice call stream when a mono headset is in use
     * and no wired headset is on, otherwise {@link AudioManager#USE_DEFAULT_STREAM_TYPE}.
     */
    public int checkAndUpdateStatus() {
        int streamType = AudioManager.USE_DEFAULT_STREAM_TYPE;

        // Only the SCO start depends on the permissions. The stream type below is decided either
        // way, so STREAM_VOICE_CALL can be returned without SCO having been started here.
        if (canStartSco) {
            if ((getStatus() == Status.MONO)
                    && !mAudioManager.isBluetoothScoOn()) {
                // a mono headset is active, start the sco
                startBluetoothSco();
            }
        }

        // getStatus() runs again here, so the result reflects the state after any SCO start above.
        if (!mAudioManager.isWiredHeadsetOn() && (getStatus() == Status.MONO)) {
            // no wired headset, so play out through the mono headset
            streamType = AudioManager.STREAM_VOICE_CALL;
        }

        Log.d(TAG, "getStreamType: " + streamType);
        return streamType;
    }

    public void cleanup() {
        Log.d(TAG, "cleanup");

        // mAudioManager is cleared too, so no other method may be called after cleanup. When there
        // is no adapter, nothing is cleared and a second call does nothing.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothAdapter = null;
            mBluetoothHeadset = null;
            mAudioManager = null;
        }
    }

    public Status getStatus() {

        Status status = Status.UNKNOWN;
        // Order matters. A wired headset wins and yields UNKNOWN. A2DP on yields STEREO. MONO
        // needs the headset proxy from start() and a CONNECTED headset profile.
        if (mAudioManager.isWiredHeadsetOn()) {
            Log.i(TAG, "getStatus the wiredHeadset is on");
            status = Status.UNKNOWN;
        } else if (mAudioManager.isBluetoothA2dpOn()) {
            status = Status.STEREO;
        } else {
            if (mBluetoothHeadset != null && isBTHeadsetConnected() && !mAudioManager.isBluetoothA2dpOn()) {
                status = Status.MONO;
            }
        }

        Log.d(TAG, "getStatus: " + status);
        return status;
    }


    public boolean isBTHeadsetConnected() {
        return getConnectionState() == BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * Requests the headset profile proxy; the listener keeps {@code mBluetoothHeadset}
     * set while the headset service is connected.
     */
    public void start() {
        // Nothing is requested when there is no adapter or SCO is unavailable off call.
        // mBluetoothHeadset then stays null, so getStatus() never reports MONO and stop() does
        // nothing.
        if (mBluetoothAdapter == null ||
                !mAudioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }

        Log.d(TAG, "start");

        // The listener is called asynchronously. Until onServiceConnected runs, mBluetoothHeadset
        // is null and MONO cannot be reported.
        mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {

                    @Override
                    public void onServiceDisconnected(int profile) {
                        Log.d(TAG, "mBluetoothHeadsetServiceListener onServiceDisconnected()");
                        mBluetoothHeadset = null;
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        Log.d(TAG, "BluetoothProfile is connected!");
                        mBluetoothHeadset = (BluetoothHeadset) proxy;
                    }

                },
                BluetoothProfile.HEADSET
        );
    }

    // Stops Bluetooth SCO when a headset is connected and SCO is on.
    public void stop() {
        // Stops SCO only while the proxy is held and the headset is connected. stopBluetoothSco()
        // below checks only whether SCO is on.
        if (mBluetoothHeadset == null ||
                !isBTHeadsetConnected() ||
                !mAudioManager.isBluetoothScoOn()) {
            return;
        }
        try {
            mAudioManager.stopBluetoothSco();
            Log.i(TAG, "stopBluetoothSco() success ");
        } catch (Exception e) {
            Log.d(TAG, "stopBluetoothSco() failed ");
        }
    }

    /**
     * Stop bluetooth SCO if it is on.
     */
    public void stopBluetoothSco() {
        Log.d(TAG, "stopBluetoothSco()");

        if (mAudioManager.isBluetoothScoOn()) {
            try {
                mAudioManager.stopBluetoothSco();
                Log.i(TAG, "stopBluetoothSco() success ");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "startBluetoothSco() failed ");
            }
        }
    }

    /**
     * Bluetooth audio status.
     */
    public enum Status {

        // No Bluetooth audio route detected
        UNKNOWN,
        // The audio via Bluetooth is of stereo quality.
        STEREO,
        // The audio via Bluetooth is of mono quality.
        MONO
    }
}
