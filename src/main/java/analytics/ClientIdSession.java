/*
 * Holds a table from keys to client ids, plus two flags and a count for a localized item. Package
 * code fills the table through putClientId and sets the flags and count through initialize. After
 * initialize, isReady reports true. getLocalized looks ids up in the table, isCached and isRemote
 * return the two flags, and getPriority returns the count.
 */
package analytics;

import java.util.Hashtable;

public class ClientIdSession extends AbstractLocalizedItem {
    private Hashtable clientIds;
    private boolean initialized;
    private boolean optionOne;
    private boolean optionTwo;
    private int count;

    ClientIdSession(String addonId, long iAddonVersion, long iDate, int iItemType) {
        super (addonId, iAddonVersion, iDate, iItemType);
        clientIds = new Hashtable();
    }

    @Override
    public int getPriority() {
        return count;
    }

    @Override
    public String getLocalized(final String key){
        final String result = (String) clientIds.get(key);
        // Hashtable stores no null values, so null here means the key is absent, which throws
        // instead of returning null.
        if (result == null) {
            throw new IllegalArgumentException("No matching client id found");
        }
        return result;
    }

    void putClientId(String key, String value){
        // Hashtable throws NullPointerException for a null key or value.
        clientIds.put(key, value);
    }

    void initialize (final boolean optionOne, final boolean optionTwo, final int count) {
        this.initialized = true;
        this.optionOne   = optionOne;
        this.optionTwo   = optionTwo;
        this.count       = count;
    }

    @Override
    public Hashtable getAttributes() {
        // Returns the table field itself, so changes made through it are seen by later
        // getLocalized calls.
        return clientIds;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public boolean isCached() {
        return optionOne;
    }

    @Override
    public boolean isRemote() {
        return optionTwo;
    }

}
