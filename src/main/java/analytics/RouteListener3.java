package analytics;

import com.jalnetec.core.NBRequestListener;

/**
 * Listener of weather single searches; the base listener reports each status change of the
 * request to the given listener.
 */
public class RouteListener3 extends BaseListener {

    public RouteListener3(NBRequestListener listener) {
        super(listener);
    }
}
