package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * A maptile-source request: asks the server for the tile sources that fit a query and reports
 * them to its listener. One query runs at a time.
 */
public abstract class NavRequest4 implements NBRequest {

    public abstract void process(MapTileSourceQuery query);

    public abstract void cancelRequest();

    public abstract boolean isRequestInProgress();

    public static NavRequest4 create(MapTileListener listener, NavSessionManager session) {
        return new MaptileRequest(listener, session);
    }
}
