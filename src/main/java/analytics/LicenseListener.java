package analytics;

import com.jalnetec.core.LicenseListenerBase;

/**
 * A listener that is told when licenses become available.
 *
 */
public interface LicenseListener extends LicenseListenerBase {

    /**
     * Notifies the listener that licenses are ready for use.
     *
     * @param licenseManager the object holding the licenses.
     * @param request the request that originated the response.
     */
    void onLicenses(PlaceDetails licenseManager, NavRequest3 request);
}
