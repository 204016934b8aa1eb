/*
 * Read-only view of a position fix: latitude, longitude, bearing and accuracy.
 */
package analytics;

public interface LocationFix {

    double getLatitude();
    double getLongitude();
    double getBearing();
    double getAccuracy();
}
