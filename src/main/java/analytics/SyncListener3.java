/*
 * Listener for synchronisation with two callbacks: one for status items with their request
 * factory, one for synced localized items with a route engine.
 */
package analytics;

import com.jalnetec.core.NBListener;

public interface SyncListener3 extends NBListener {
    void onStatusUpdate(SyncStatusItem[] syncStatusItemArr, RequestFactory4 requestFactory4);

    void onSync(AbstractLocalizedItem[] abstractLocalizedItemArr, RouteEngine routeEngine);
}
