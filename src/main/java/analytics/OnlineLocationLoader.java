/*
 * Starts a location lookup through the provider's session. loadLocation fetches the session and
 * registers the OnlineLoaderListener callback under this provider's name. start then asks that
 * session to locate.
 */
package analytics;

public class OnlineLocationLoader extends AbstractLocationProvider {

    private IntListener callback = new OnlineLoaderListener(this);

    public OnlineLocationLoader(LocationListener2 listener) {
        super(listener);
    }

    private boolean loadLocation() {
        boolean result = false;
        try {
            session = super.getSessionOrDefault();

            session.onLocationResolved(callback, super.getProviderName());

            if (session != null) {
                result = true;
            }
        } catch (Exception e) {
            // Nothing to do
        }
        return result;
    }

    @Override
    public boolean start() {
        // Any exception inside loadLocation yields false, so locate is not called.
        boolean result = loadLocation();
        if (result) {
            if (session.locate()) {
                result = true;
            } else {
                // The error, mapped from code 9030, goes to the session only when a listener is
                // set. start returns false either way.
                if (listener != null) {
                    session.onLocationError(ServiceException.mapErrorCode(9030));
                }
                result = false;
            }
        }
        return result;
    }

}
