/*
 * Listens for GPS status events and, on each satellite-status event, refreshes the owner's
 * gpsStatus and recounts its satellites into the owner's satelliteCount. All other events leave
 * the count untouched. The count is reset to zero and then incremented once per satellite, so a
 * reader on another thread can briefly see a partial count.
 */
package analytics;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

/**
 * Maintain the number of GPS satellites reported by the
 * GPS location provider.
 */
class GpsSatelliteCounter implements GpsStatus.Listener {

    final GpsLocationProvider owner;

    GpsSatelliteCounter(GpsLocationProvider owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Only satellite-status events trigger a recount. Start, stop and first-fix events keep
        // the previous value.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            if (owner.locationManager != null) {
                // Passing null makes LocationManager allocate a new GpsStatus object instead of
                // filling an existing one.
                owner.gpsStatus = owner.locationManager.getGpsStatus(null);

                if (owner.gpsStatus != null) {
                    // The counter is reset before the loop, so the final value equals the number
                    // of satellites iterated.
                    owner.satelliteCount.set(0);

                    Iterable<GpsSatellite> satList = owner.gpsStatus.getSatellites();
                    if (satList != null) {
                        Iterator<GpsSatellite> itSat = satList.iterator();
                        if (itSat != null) {
                            // If iteration throws partway, the count keeps the satellites counted
                            // so far.
                            try {
                                while (itSat.hasNext()) {
                                    owner.satelliteCount.incrementAndGet();
                                    itSat.next();
                                }
                            }
                            catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                } else {
                    // A missing status is reported as zero satellites.
                    owner.satelliteCount.set(0);
                }
            }
        }
    }
}
