package analytics;

/**
 * One entry of the tile and image caches: a key with its value (usually the bytes), the time it
 * was stored or last used, a version, an optional time to live (0 = none), a use count (score)
 * and a distance that the cache sorters order by. recordId is its record in a DBCache store.
 */
public class CachedTile2 {
    String key;
    Object value;
    long timestamp;
    int version;
    long ttl;
    boolean skipMemory;
    int score;
    double distance;
    int recordId;

    public CachedTile2(String key, Object value) {
        this.key = key;
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return value;
    }

    /** Time to live in milliseconds from now on. */
    public void setLifetime(long ttl) {
        this.ttl = ttl;
    }

    /** Marks a use: counts it and renews the time. */
    public void touch() {
        score++;
        timestamp = System.currentTimeMillis();
    }
}
