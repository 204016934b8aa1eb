package com.jalnetec.app.nexgen.core.util;

/**
 * Defines API for storing and retrieving preferences.
 *
 */
public interface PreferenceStore {

    /**
     * Checks whether a preference exists for the supplied key.
     *
     * @param key
     *            the name of the preference to check
     * @return true if the preference exists in the preference store otherwise
     *         false
     */
    public boolean contains2(String key);

    /**
     * Retrieves an int preference value associated with the supplied key.
     *
     * @param key
     *            the name of the preference
     * @param defaultValue
     *            the default value of the preference
     * @return the preference value, <code>defaultValue</code> if none
     */
    public int getInt2(String key, int defaultValue);

    /**
     * Retrieves a long preference value associated with the supplied key.
     *
     * @param key
     *            the name of the preference
     * @param defaultValue
     *            the default value of the preference
     * @return the preference value, <code>defaultValue</code> if none
     */
    public long getLong2(String key, long defaultValue);

    /**
     * Gets a boolean preference value associated with the supplied key.
     *
     * @param key
     *            the name of the preference
     * @param defaultValue
     *            the default value of the preference
     * @return the preference value, <code>defaultValue</code> if none
     */
    public boolean getBoolean2(String key, boolean defaultValue);

    /**
     * Gets a String preference value associated with the supplied key.
     *
     * @param key
     *            the name of the preference
     * @param defaultValue
     *            the default value of the preference
     * @return the preference value, <code>defaultValue</code> if none
     */
    public String getString2(String key, String defaultValue);

    /**
     * Stores an int preference value with the given key.
     *
     * @param key
     *            the name of the preference to modify
     * @param defaultValue
     *            the value for the preference
     */
    public void putInt(String key, int defaultValue);

    /**
     * Stores a long preference value with the given key.
     *
     * @param key
     *            the name of the preference to modify
     * @param defaultValue
     *            the value for the preference
     */
    public void putLong(String key, long defaultValue);

    /**
     * Set a boolean value with the given key.
     *
     * @param key
     *            the name of the preference to modify
     * @param defaultValue
     *            the value for the preference
     */

    public void putBoolean2(String key, boolean defaultValue);

    /**
     * Stores a String preference value with the given key.
     *
     * @param key
     *            the name of the preference to modify
     * @param defaultValue
     *            the value for the preference
     */
    public void putString(String key, String defaultValue);

    /**
     * This and the members below have no documented contract here. Their behaviour is set only by
     * each implementation.
     */
    public void clear2();

    /**
     * The interface does not require getBytes to return what setBytes stored.
     */
    public void setBytes(byte[] bytes);

    public byte[] getBytes();

    boolean isWifiCollectEnabled();

    public boolean isFirstBoot();

    public boolean isVersionFirstBoot();

    public void setWifiCollectEnabled(boolean locked);

    void setFirstBoot(boolean flag);

    void setVersionFirstBoot(boolean enabled);

    /**
     * Both this and getIntSafe take a default like getInt2. The interface fixes no difference in
     * how either one falls back.
     */
    public int getIntFallback(String key,  int defaultValue);

    public int getIntSafe(String key, int defaultValue);
    
    /**
     * Unlike the put methods above, the second parameter here is named value.
     */
    void commitNavInt(String key, int value);
    
    /**
     * Takes an int beside the key. The interface leaves open how that int is used.
     */
    void putNavInt(String key, int value);   
}
