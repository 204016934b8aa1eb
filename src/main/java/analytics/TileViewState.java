package analytics;

/**
 * The view's projection values of one camera update (TileSetCalculator), in meters, with the
 * heading's sine and cosine.
 */
class TileViewState {
    double earthRadius;
    double cosLat;
    double metersPerUnit;
    double sinLon;
    double cosLon;
    double eyeX;
    double eyeY;
    double camX;
    double camY;
    double originX;
    double originY;
    double extentX;
    double extentY;
    double nearOffset;
    double farOffset;
}
