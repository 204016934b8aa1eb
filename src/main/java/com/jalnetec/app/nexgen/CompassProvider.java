/*
 * Turns raw accelerometer and magnetometer readings into a compass heading in degrees and pushes
 * it to registered ValueListener objects. Sensor callbacks keep the latest three-axis sample of
 * each sensor, derive an azimuth, and pass it to notifyHeading for screen-rotation correction,
 * change filtering and throttling. Sensor registration is tied to the listener list: addListener
 * turns tracking on, and removeListener or reset turns it off only once the list is empty. The
 * last notified heading and time are shared state that disableTracking resets.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.jalnetec.app.nexgen.core.LocationListenerRegistry;
import com.jalnetec.app.nexgen.core.ValueListener;
import com.jalnetec.app.nexgen.devtools.Logger;

import java.util.ArrayList;

public class CompassProvider implements SensorEventListener, LocationListenerRegistry {
    private static final String TAG = "CompassProvider";
    /**
     * Minimum gap in milliseconds between two notifications; readings that arrive sooner are
     * dropped even if the heading moved a lot.
     */
    private static final int MIN_UPDATE_INTERVAL_MS = 1000;
    /**
     * The heading change in degrees must exceed this value, not just reach it, before listeners
     * are told.
     */
    private static final float ANGLE_THRESHOLD = (float)5.0d;

    private Context appContext;
    private SensorManager sensorManager;
    private WindowManager windowManager;
    private ArrayList listeners;
    private Sensor accelerometer = null;
    private Sensor magnetometer = null;

    /**
     * Latest raw sample of each sensor; every event recomputes orientation from the newest
     * accelerometer and magnetometer values together.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticValues = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];

    /**
     * -999 is a sentinel meaning no heading has been sent yet, which forces the next computed
     * heading through the change filter.
     */
    private float lastHeading = -999.0f;
    private long lastUpdateTime = 0;

    private int accelerometerAccuracy = -1;
    private int magneticAccuracy = -1;

    public CompassProvider(Context context) {
        appContext = context.getApplicationContext();
        listeners = new ArrayList();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private void notifyHeading(float azimuth) {
        float rotate = 0;
        // Landscape rotations shift the azimuth by a quarter turn; ROTATION_180 and a null
        // windowManager leave it unchanged, and windowManager is only set after the sensors
        // register.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                rotate = 0;
                // how would be orientation handled if device is upside down
                if (display.getRotation() == Surface.ROTATION_90) {
                    rotate = 90;
                }
                if (display.getRotation() == Surface.ROTATION_270) {
                    rotate = -90;
                }
            }
        }
        float heading = normalizeAngle(azimuth + rotate);
        long updateTime = System.currentTimeMillis();
        boolean notify = false;
        // The difference is measured the short way round the circle: last 358 and new 3 give an
        // absolute difference of 355, and min(355, 5) = 5, which is not above 5, so nothing is
        // sent.
        if (lastHeading == -999.0f || Math.min(Math.abs(lastHeading - heading), 360.0f - Math.abs(lastHeading - heading)) > ANGLE_THRESHOLD) {
            notify = true;
        }

        // throttle: after the first update, wait at least the minimum interval
        if (lastUpdateTime != 0 && updateTime - lastUpdateTime <= MIN_UPDATE_INTERVAL_MS) {
            notify = false;
        }

        if (notify) {
            // Only a notified heading updates lastHeading and lastUpdateTime, so dropped readings
            // are compared against the last value listeners actually received.
            lastHeading = heading;
            lastUpdateTime = updateTime;
            if (listeners != null && !listeners.isEmpty()) {
                for (Object l : listeners) {
                    // addListener only inserts ValueListener instances, so this cast holds for
                    // every entry.
                    ValueListener listener = (ValueListener)l;
                    listener.onValueChanged(heading);
                }
            }
        }
    }

    private void handleSensorEvent(SensorEvent event) {
        float[] values;
        int sensorType = event.sensor.getType();
        switch(sensorType) {
        case Sensor.TYPE_MAGNETIC_FIELD:
            values = magneticValues;
            break;
        case Sensor.TYPE_ACCELEROMETER:
            values = accelerometerValues;
            break;
        default:
            return;
        }
        for (int i=0; i<3; i++) {
            values[i] = event.values[i];
        }

        // getRotationMatrix returns false when no valid matrix can be formed, for example in free
        // fall, and then no heading is produced.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues)) {
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // Converts radians to degrees and wraps negative results: -0.5236 rad gives -30, then
            // 330.
            float az = (orientationAngles[0] * (180 / (float)Math.PI));
            if (az < 0) {
                az += 360;
            }
            notifyHeading(az);
        }
    }

    /**
     * Folds any angle into [0, 360): 330 + 90 = 420 becomes 60, and 10 - 90 = -80 becomes 280.
     */
    private float normalizeAngle(float az) {
        while(az >= 360.0f) {
            az -= 360.0f;
        }
        while (az < 0.0f) {
            az += 360.0f;
        }
        return az;
    }

    private boolean enableTracking() {
        Logger.debug(TAG, "enableCompassTracking: start");
        boolean registered = false;
        // Sensors are looked up only while both fields are null, so a call made while tracking is
        // already on returns false without registering again.
        if (sensorManager != null && accelerometer == null && magnetometer == null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer == null || magnetometer == null) {
                String error = accelerometer == null ? "TYPE_ACCELEROMETER=null" : "";
                error += magnetometer == null ? "TYPE_MAGNETIC_FIELD=null" : "";
                Logger.debug(TAG, "enableCompassTracking: " + error);
            } else {
                boolean status = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                status = status && sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
                registered = status;
            }
        }

        if (registered && windowManager == null) {
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        }
        Logger.debug(TAG, "enableCompassTracking: done " + registered);
        return registered;
    }

    private void disableTracking() {
        Logger.debug(TAG, "disableCompassTracking: start");
        // Tracking stays on while any listener remains registered, which lets removeListener call
        // this unconditionally.
        if (!listeners.isEmpty()) {
            Logger.debug(TAG, "disableCompassTracking: compass tracking was NOT disabled");
            return;
        }
        if (sensorManager == null) {
            return;
        }
        if (accelerometer != null && magnetometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
            magnetometer = null;
            accelerometer = null;
        }
        // Resetting the sentinel and timestamp lets the first heading after re-enabling bypass
        // both the change filter and the throttle.
        lastHeading = -999.0f;
        lastUpdateTime = 0;
        Logger.debug(TAG, "disableCompassTracking: compass tracking was disabled");
    }

    @Override
    public void reset() {
        if(listeners != null) {
            try {
                listeners.clear();
            } catch (UnsupportedOperationException e) {
                ; // listeners.clear() is not supported
            }
        }
        disableTracking();
    }

    @Override
    public void addListener(ValueListener valueListener) {
        if(valueListener != null) {
            if(listeners != null && !listeners.contains(valueListener)) {
                listeners.add(valueListener);
            }
        }
        enableTracking();
    }

    @Override
    public void removeListener(ValueListener valueListener) {
        if(valueListener != null) {
            if(listeners != null) {
                try {
                    listeners.remove(valueListener);
                } catch (UnsupportedOperationException e) {
                    ; // listeners.remove(valueListener) is not supported
                }
            }
        }
        disableTracking();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Both accuracy fields start at -1, so a first report with any other value is logged;
            // after that, a report is logged only when it differs from the stored value.
            if (accuracy != accelerometerAccuracy) {
                Logger.debug(TAG, "accelerometer accuracy changed to " + accuracy);
            }
            accelerometerAccuracy = accuracy;
        } else  if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (accuracy != magneticAccuracy) {
                Logger.debug(TAG, "magnetic accuracy changed to " + accuracy);
            }
            magneticAccuracy = accuracy;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        switch(sensorType) {
        case Sensor.TYPE_MAGNETIC_FIELD:
        case Sensor.TYPE_ACCELEROMETER:
            handleSensorEvent(event);
            break;
        }
    }
}
