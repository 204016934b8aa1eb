/*
 * Tracks phone call state for listeners. One PhoneCallStateListener forwards call-state reports to
 * onCallStateChanged, which stamps start and end times and tells each VoiceCallListener;
 * isCallTriggered and callEndingTime read those times. Listening starts lazily through initTelMgr,
 * stops when the last listener is removed and resumes when one is added again.
 */
package com.evridor.navigation.widget.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class DeviceMonitorEngine implements SensorEventListener {

    /**
     *  0)IDLE
     *  1)CALL_STATE_RINGING
     *  2)CALL_STATE_OFFHOOK
     *
     */

    public interface VoiceCallListener {
        public void onCallStart();

        public void onCallEnd();
    }

    private long startTime = 0;

    private long endTime = 0;

    private TelephonyManager telMgr;

    private final ArrayList mListnerList;
    private final Handler mHandler;
    private final SensorManager mSensorManager;
    private final Context ctx;

    public DeviceMonitorEngine(final Context context) {

        // The application context is kept, so the engine does not hold on to the context passed
        // in.
        ctx = context.getApplicationContext();

        mListnerList = new ArrayList();
        mHandler = new Handler(ctx.getApplicationContext().getMainLooper());

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private void notifyListener(final boolean isStart) {
        // Listeners are called in the order they were added.
        if (mListnerList != null && mListnerList.size() > 0) {
            int size = mListnerList.size();
            if (isStart) {
                for (int i = 0; i < size; i++) {
                    ((VoiceCallListener) mListnerList.get(i)).onCallStart();
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ((VoiceCallListener) mListnerList.get(i)).onCallEnd();
                }

            }

        }
    }

    @Override
    public void onAccuracyChanged(final Sensor arg0, final int arg1) {

    }

    void onCallStateChanged(final int state, final String incomingNumber) {

        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            // A zero startTime means no ring or pick-up was seen since initTelMgr, so an idle
            // report at that point fires no onCallEnd.
            if (startTime != 0) {
                endTime = System.currentTimeMillis();
                notifyListener(false);
            }
            break;
        // After a ring, answering fires onCallStart a second time and moves startTime to the
        // moment of pick-up.
        case TelephonyManager.CALL_STATE_OFFHOOK:
            // call in progress
            startTime = System.currentTimeMillis();
            notifyListener(true);
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            // incoming
            startTime = System.currentTimeMillis();
            notifyListener(true);
            break;
        default:
            break;
        }

    }

    @Override
    public void onSensorChanged(final SensorEvent arg0) {

    }

    public long callEndingTime() {
        // Milliseconds since the last call ended; if no call has ended since initTelMgr, endTime
        // is 0 and the result is the whole current epoch time.
        long timeLimit = System.currentTimeMillis() - endTime;

        return timeLimit;
    }

    class PhoneCallStateListener extends PhoneStateListener {
        private final DeviceMonitorEngine self;

        public PhoneCallStateListener(final DeviceMonitorEngine self) {
            this.self = self;
        }

        @Override
        public void onCallStateChanged(final int state, final String incomingNumber) {
            self.onCallStateChanged(state, incomingNumber);
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * The same instance is passed to every listen call, so LISTEN_NONE on it stops the updates
     * registered earlier.
     */
    private final PhoneCallStateListener mPhoneCallStateListener = new PhoneCallStateListener(this);

    public void initTelMgr() {
        startTime = 0;
        endTime = 0;
        telMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        telMgr.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public boolean isCallTriggered() {
        if (telMgr == null) {
            initTelMgr();
        }
        // Any state other than CALL_STATE_IDLE counts as a call in progress.
        if (telMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        } else {
            // When idle, the result is true if a call started within the last 60 s, or ended
            // within them after starting earlier. It is false otherwise, which includes the case
            // where no call was ever seen. For example, a call that started 3 min ago and ended 20
            // s ago gives true, while one that ended 2 min ago gives false.
            long time = System.currentTimeMillis() - 60 * 1000;
            if (endTime >= time && startTime <= time) {
                return true;
            } else if (time > startTime) {
                return false;
            }
        }

        return true;

    }

    public boolean isCurrentOnCall() {
        if (telMgr == null) {
            initTelMgr();
        }
        if (telMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    public void removeVoiceCallListener(final VoiceCallListener listener) {

        // Stops listening once no listener remains. telMgr must already be set by
        // initTelMgr or one of the lazy callers.
        if (listener != null && listener instanceof VoiceCallListener && mListnerList != null) {
            mListnerList.remove(listener);
        }
        // This runs even when the listener was not in the list, so any call made while the list is
        // empty stops updates.
        if (mListnerList.isEmpty()) {
            telMgr.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }

    public void setVoiceCallListner(final VoiceCallListener listener) {

        // The first call registers through initTelMgr, which also clears the call times. Later
        // calls re-register only if a removal emptied the list, and they keep the times.
        if (telMgr == null) {
            initTelMgr();
        } else if (mListnerList.isEmpty()) {
            telMgr.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        if (listener != null && listener instanceof VoiceCallListener && mListnerList != null) {
            // Not deduplicated: a listener added twice gets each notification twice.
            mListnerList.add(listener);
        }

    }

}
