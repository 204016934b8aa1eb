/*
 * Groups seven getters, each returning its own data-source type, so callers can reach all of them
 * through one reference.
 */
package analytics;

public interface ResourceSource2 {

    public NavSettings getRouteData();

    public AsyncTask2 getTrafficData();

    public DataCallback getUserData();

    public StatusNotifier getPlaceData();

    public AbstractStorage getMapData();

    public DataPrefetchController getSessionData();

    public ItemSource3 getConfig();
}
