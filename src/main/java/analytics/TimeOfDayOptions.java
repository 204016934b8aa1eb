package analytics;

/**
 * One time-of-day material to fetch, built from a zero-offset metadata source: the download URL
 * (label), the source kind (mode id, -1 when unknown), the time-of-day mode that names the
 * material, and the two cache keys (value and extra) that CacheKeyBuilder joins into the file
 * name.
 */
public class TimeOfDayOptions {

    private final String label;
    private final int modeId;
    private final String todMode;
    private final String value;
    private final String extra;

    public TimeOfDayOptions(ZeroOffsetRoute source) {
        this.label = source.getUrl();
        this.modeId = source.getKind();
        this.todMode = source.getTag();
        this.value = source.expandKey(null);
        this.extra = source.expandSecondaryKey(null);
    }

    public String getLabel() {
        return label;
    }

    public int getModeId() {
        return modeId;
    }

    public String getTodMode() {
        return todMode;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return todMode + ":" + value + "___" + extra;
    }
}
