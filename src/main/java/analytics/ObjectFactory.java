/*
 * Static creators that hide concrete classes behind their interface types; each method wraps its
 * argument in a new implementation object.
 */
package analytics;

/**
 * Simple factory for data classes
 */
public class ObjectFactory
{
    public static RouteResponseListener castToListener(MapDataModel rools)
    {
        // Unchecked cast; it throws ClassCastException if the model is not also a listener.
        return (RouteResponseListener) rools;
    }


    public static MapDataModel createFromStrings(String[] data, String id)
    {
        return new MetadataManifestImpl(data, id);
    }


    public static DataManagerApi createAdapter(RequestParams dataPack)
    {
        return new DataManager(dataPack);
    }


    public static SyncManager createProxy(MetadataConfig config)
    {
        return new MetadataSyncManager(config);
    }
}
