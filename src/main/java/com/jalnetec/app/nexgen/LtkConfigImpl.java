/*
 * Supplies device, carrier and network details to the LTKConfig interface from TelephonyManager,
 * Build, Settings.Secure and the app's assets. The private device-id reader tries up to three
 * lookups in turn and moves on only while isValidDeviceId rejects the result.
 * getDeviceSerialNumber and getMDN call TelephonyManager directly.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evridor.common.plugin.LTKConfig;
import com.jalnetec.app.nexgen.devtools.FileUtils2;
import com.jalnetec.app.nexgen.devtools.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LtkConfigImpl implements LTKConfig {
    private static final String TAG = "LTKConfigImpl";
    private Context context;
    /**
     * Slot numbers passed to the reflective getDeviceId(int): 1 when asking for an MEID, 2 when
     * asking for an IMEI.
     */
    private final int meidSlot = 1;
    private final int imeiSlot = 2;

    LtkConfigImpl(Context context) {
        this.context = context;
    }

    private String readDeviceId(boolean meid) {
        TelephonyManager telephonyManager = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE));
        boolean imei = !meid;

        String deviceId = null;

        // Version 1: VZ official API
        try {
            Class<?> telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
            Method getDeviceId = telephonyManagerClass.getDeclaredMethod("getDeviceId", int.class);
            // Reflection lets this run where the int overload is absent; any failure is caught and
            // leaves deviceId null for the next step.
            deviceId = (String) getDeviceId.invoke(telephonyManager, imei ? imeiSlot : meidSlot);
            Logger.debug(TAG, (imei ? "IMEI: " : "MEID: ") + deviceId);
        } catch (Exception e) {
            Logger.info(TAG, "VZ API getDeviceId(int) unavailable through reflection");
            deviceId = null;
        }

        // The second lookup runs only when an IMEI was requested and the first result is invalid.
        if (!isValidDeviceId(deviceId, imei) && imei) {
            // Version 2: LG workaround
            try {
                Class<?> telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
                Method getImei = telephonyManagerClass.getDeclaredMethod("getDeviceImei");
                deviceId = (String) getImei.invoke(telephonyManager);
                Logger.debug(TAG, "LG IMEI: " + deviceId);
            } catch (Exception e) {
                Logger.info(TAG, "LG API getDeviceImei unavailable through reflection");
                deviceId = null;
            }
        }

        // Last resort for both kinds of id; its result is returned even if it still fails
        // validation.
        if (!isValidDeviceId(deviceId, imei)) {
            // Version 3
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                deviceId = null;
                Logger.error(TAG, "Get device id failed!");
                Logger.logException(e);
            }
        }

        Logger.debug(TAG, "deviceID: " + deviceId + " valid: " + isValidDeviceId(deviceId, imei));
        return deviceId;
    }

    private boolean isValidDeviceId(String deviceId, boolean imei) {
        // An IMEI needs 14 or 15 decimal digits and an MEID exactly 14 hex digits:
        // "12345678901234" passes both checks, "A1000012345678" passes only as an MEID, and null
        // fails both.
        return deviceId != null
            && (!imei || (deviceId.length() >= 14 && deviceId.length() <= 15 && deviceId.matches("[0-9]+")))
            && (imei || (deviceId.length() == 14 && deviceId.matches("[a-fA-F0-9]+")));
    }

    @Override
    public String getCarrier() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to the built-in carrierName only when the telephony service is unavailable.
        return telephonyManager == null ? AppConstants.carrierName : telephonyManager.getNetworkOperatorName();
    }

    @Override
    public String getDevice() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike readDeviceId, this uses the plain getDeviceId() with no validation or fallback.
        String deviceId = telephonyManager.getDeviceId();
        Logger.debug(TAG, "getDeviceSerialNumber, deviceId:" + deviceId);
        return deviceId;
    }

    @Override
    public String getDeviceUniqueIdentifier() {
        return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean getEnableSSL() {
        return AppConstants.sslEnabled;
    }

    @Override
    public String getMDN() {
        TelephonyManager telephonyMgr = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String msisdn = telephonyMgr.getLine1Number();

        try {
            // Parsing only screens the value, and the original string is what gets returned. A
            // null or non-numeric value such as "555-0100" throws NumberFormatException, and
            // "0000000000" parses to 0; both cases become an empty string.
            Long temp = Long.parseLong(msisdn);
            if (temp == 0) {
                msisdn = "";
            }
        } catch (NumberFormatException e) {
            msisdn = "";
        }
        return msisdn;
    }

    @Override
    public byte[] getTpsBody() {
        byte[] buff = null;

        InputStream is = null;
        try {
            is = this.context.getAssets().open("tpslib/n2");
            // The buffer is sized from available() and passed to a single read call; an
            // IOException yields null instead of an array.
            int lenght = is.available();
            buff = new byte[lenght];
            is.read(buff);
        } catch (IOException e) {
            e.printStackTrace();
            buff = null;
        } finally {
            FileUtils2.closeQuietly(is);
        }

        return buff;
    }
}
