package analytics;

/**
 * Guidance storage callback that NavigationController3 takes (an AbstractStorage): it is closed
 * when the controller switches to it.
 */
public interface StorageListener {

    void close();
}
