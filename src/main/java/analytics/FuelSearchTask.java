package analytics;

/**
 * The proxpoi query of a fuel search (FuelSearchRequest2), built from its search options.
 */
public class FuelSearchTask extends ProxPoiRequest {
    public FuelSearchTask(StringRequest options, ContentListener listener) {
        super(options, listener);
    }
}
