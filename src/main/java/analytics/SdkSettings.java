/*
 * Holds SDK settings: a required SpeechSettings object fixed at construction, a buffer size and
 * limit with defaults, and a config reader set later. The setters for size and limit accept any
 * int.
 */
package analytics;

public class SdkSettings {
    private final SpeechSettings sdPreferences;
    private int bufferSize;
    private PropertyReader configData;
    private int limit;

    /**
     * These defaults are applied by the constructor before any setter runs.
     */
    private static final int DEFAULT_BUFFER_SIZE = 32000;
    private static final int DEFAULT_LIMIT = 260;

    public void reset() {

    }

    public SdkSettings() {
        // Supplies a fresh SpeechSettings so the non-null rule of the other constructor holds.
        this(new SpeechSettings());
    }

    public SdkSettings(SpeechSettings sdPreferences) {
        if (sdPreferences == null) {
            throw new IllegalArgumentException("sdPreferences can't be null");
        }
        this.sdPreferences = sdPreferences;
        bufferSize = DEFAULT_BUFFER_SIZE;
        limit = DEFAULT_LIMIT;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setConfigData(PropertyReader configData) {
        // A null config is rejected, but until this setter is called, getConfigData returns null.
        if (configData == null) {
            throw new IllegalArgumentException("configData can't be null");
        }
        this.configData = configData;
    }

    public PropertyReader getConfigData() {
        return configData;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public SpeechSettings getSdPreferences() {
        return sdPreferences;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getLimit() {
        return limit;
    }

}
