/*
 * Registers an adapter wrapping this provider with a shared LocationDispatcher, after first trying
 * a last-known fix. stop removes the same adapter instance that start added, then hands off to the
 * base class.
 */
package analytics;

public class GeoFenceRequest extends AbstractLocationProvider {

    boolean active = false;

    private LocationListener2 listener7 = new LocationListenerAdapter2(this);

    public GeoFenceRequest(LocationListener2 client) {
    	
        super(client);

        timeout = super.getMaxRetries();
        
    }

    /**
     * Any exception from getInstance is swallowed and counts as unavailable. start then returns
     * false without calling onLocationError.
     */
    private boolean isServiceAvailable() {

    	boolean available = false;
    	try {
            if (LocationDispatcher.getInstance(getConfig()) != null) {
            	available = true;
            }
        }
        catch (Exception ex) {
        }
        return available;
    }

    @Override
    public boolean start() {
    	
        repeating = true;

        tryLastKnown(getFixCount());

        boolean result = isServiceAvailable();

        if (result) {
        	
            LocationDispatcher locDispatcher = LocationDispatcher.getInstance(getConfig());

            // getInstance is called again here, and its result may still be null, so that case
            // takes the error path too.
            if (locDispatcher == null || !locDispatcher.addListener(listener7)) {
            	
                listener.onLocationError(9030);

                result = false;
            }
            else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean stop() {
    	
        LocationDispatcher locDispatcher = LocationDispatcher
                .getInstance(getConfig());

        if (locDispatcher != null) {
        	
            locDispatcher.removeListener(listener7);
        }
        return super.stop();
    }
}
