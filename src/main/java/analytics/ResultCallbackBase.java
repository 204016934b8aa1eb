package analytics;

/**
 * Base of the map data callbacks: a map data source that is closed by releasing it.
 */
public abstract class ResultCallbackBase implements Policy {

    public void close() {
        release();
    }
}
