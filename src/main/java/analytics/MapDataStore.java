package analytics;

import java.util.Vector;

public interface MapDataStore {

    int FIELD_NONE = 0;
    int FIELD_ONE  = 1;
    int FIELD_TWO  = 2;
    int FIELD_THREE = 3;
    int FIELD_FOUR = 4;

    /**
     * @return result
     */
    long getTimestamp();

    /**
     * @param callback
     */
    void setListener(CompletionCallback callback);

    /**
     * @param enabled
     * @return result
     */
    boolean setEnabled(boolean enabled);

    /**
     * @return result
     */
    int getCount();

    /**
     * @return result
     */
    boolean isReady();

    /**
     * @return result
     */
    Vector getEntries();

}
