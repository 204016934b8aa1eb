/*
 * Reads and writes app settings spread over several SharedPreferences files: a main file for
 * generic typed values, a navigation file for ints, the "StartupController" file for first-boot
 * flags, a "first_boot" file for the Wi-Fi collection flag, and the "guid" and "nbisdk" files for
 * byte arrays stored one int per index. Every file is opened through the application context
 * captured in the constructor, so NexgenApplication must already be initialized when this class is
 * built. Writers using apply return before the data reaches disk, while those using commit write
 * synchronously.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetec.app.nexgen.core.util.PreferenceStore;

public class StartupPreferences
    implements PreferenceStore
{

    private static final String GUID_PREFS_NAME = "guid";
    private static final String KEY_ENABLE_WIFI_COLLECT = "enable_wifi_collect";
    private static final String KEY_FIRST_BOOT = "first_boot";
    private static final String KEY_FIRST_BOOT_V10 = "first_boot_v10";
    private static final String KEY_GUID_LEN = "guid_len";
    private static final String KEY_GUID_LENGTH = "guid_length";
    private static final String KEY_GUID_PREFIX = "guid";
    private static final String NBISDK_PREFS_NAME = "nbisdk";
    private static final String STARTUP_PREFS_NAME = "StartupController";
    private Context appContext;

    StartupPreferences()
    {
        appContext = NexgenApplication.getInstance().getApplicationContext();
    }

    private SharedPreferences getNavPrefs(String s)
    {
        return appContext.getSharedPreferences(s, 0);
    }

    private SharedPreferences getPrefs()
    {
        return appContext.getSharedPreferences("com.vznavigator.SCHI545_preferences", 0);
    }

    /**
     * A missing or zero length counts as no stored GUID.
     */
    private boolean hasGuid()
    {
        return appContext.getSharedPreferences("guid", 0).getInt("guid_length", 0) > 0;
    }

    public boolean contains2(String s)
    {
        return getPrefs().contains(s);
    }

    public void clear2()
    {
        // Removes every key in the main file only, synchronously through commit.
        getPrefs().edit().clear().commit();
    }

    // Reads the GUID stored one byte per index key in the "guid" preferences
    public byte[] getBytes()
    {
        byte abyte0[] = null;
        // Returns null unless a positive "guid_length" exists; otherwise byte j is read from the
        // int under key "j", so a length of 3 reads keys "0", "1" and "2", each narrowed to its
        // low 8 bits, with an absent key giving 0.
        if (hasGuid())
        {
            int i = appContext.getSharedPreferences("guid", 0).getInt("guid_length", 0);
            abyte0 = new byte[i];
            int j = 0;
            while (j < i) 
            {
                abyte0[j] = (byte)appContext.getSharedPreferences("guid", 0).getInt((new StringBuilder()).append(j).append("").toString(), 0);
                j++;
            }
        }
        return abyte0;
    }

    public boolean getBoolean2(String s, boolean flag)
    {
        return getPrefs().getBoolean(s, flag);
    }

    public int getInt2(String s, int i)
    {
        return getPrefs().getInt(s, i);
    }

    public int getIntFallback(String s, int i)
    {
        return getNavPrefs("com.vznavigator.SCHI545.NAV_PREFER").getInt(s, i);
    }

    /**
     * Reads the same navigation file and key as getIntFallback.
     */
    public int getIntSafe(String s, int i)
    {
        return getNavPrefs("com.vznavigator.SCHI545.NAV_PREFER").getInt(s, i);
    }

    public long getLong2(String s, long l)
    {
        return getPrefs().getLong(s, l);
    }

    public String getString2(String s, String s1)
    {
        return getPrefs().getString(s, s1);
    }

    public boolean isWifiCollectEnabled()
    {
        // Defaults to true when the flag has never been written.
        return appContext.getSharedPreferences("first_boot", 0).getBoolean("enable_wifi_collect", true);
    }

    public boolean isVersionFirstBoot()
    {
        // Both first-boot flags default to true, so a fresh install reports a first boot until the
        // matching setter stores false.
        return appContext.getSharedPreferences("StartupController", 0).getBoolean("first_boot_v10", true);
    }

    public boolean isFirstBoot()
    {
        return appContext.getSharedPreferences("StartupController", 0).getBoolean("first_boot", true);
    }

    public void putBoolean2(String s, boolean flag)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(s, flag);
        editor.apply();
    }

    public void putInt(String s, int i)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(s, i);
        editor.apply();
    }

    /**
     * Same as putNavInt but writes synchronously with commit.
     */
    public void commitNavInt(String s, int i)
    {
        SharedPreferences.Editor editor = getNavPrefs("com.vznavigator.SCHI545.NAV_PREFER").edit();
        editor.putInt(s, i);
        editor.commit();
    }

    public void putLong(String s, long l)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(s, l);
        editor.apply();
    }

    public void putString(String s, String s1)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(s, s1);
        editor.apply();
    }

    public void putNavInt(String s, int i)
    {
        SharedPreferences.Editor editor = getNavPrefs("com.vznavigator.SCHI545.NAV_PREFER").edit();
        editor.putInt(s, i);
        editor.apply();
    }

    public void setBytes(byte abyte0[])
    {
        android.content.SharedPreferences.Editor editor = appContext.getSharedPreferences("nbisdk", 0).edit();
        // Writes to the "nbisdk" file under "guid_len" and keys "guid0", "guid1" and so on,
        // storing each byte as a signed int, so 0xFF is stored as -1; a null array throws on its
        // length.
        editor.putInt("guid_len", abyte0.length);
        for (int i = 0; i < abyte0.length; i++)
        {
            editor.putInt((new StringBuilder()).append("guid").append(String.valueOf(i)).toString(), abyte0[i]);
        }

        editor.apply();
    }

    public void setVersionFirstBoot(boolean flag)
    {
        appContext.getSharedPreferences("StartupController", 0).edit().putBoolean("first_boot_v10", flag).commit();
    }

    public void setFirstBoot(boolean flag)
    {
        appContext.getSharedPreferences("StartupController", 0).edit().putBoolean("first_boot", flag).commit();
    }

    public void setWifiCollectEnabled(boolean flag)
    {
        appContext.getSharedPreferences("first_boot", 0).edit().putBoolean("enable_wifi_collect", flag).commit();
    }
}
