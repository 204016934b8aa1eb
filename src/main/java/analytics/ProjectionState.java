package analytics;

/**
 * Values of the current prefetch projection, computed once per camera change: the earth radius
 * at the camera latitude, the heading's sine and cosine, the base point and the steps and spans of
 * a tile row and column, all in meters.
 */
class ProjectionState {
    double earthRadius;
    double cosLat;
    double radiusAtLat;
    double sinLon;
    double cosLon;
    double baseX;
    double baseY;
    double colStepX;
    double colStepY;
    double rowStepX;
    double rowStepY;
    double rowSpan;
    double colSpan;
}
