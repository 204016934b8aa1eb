/*
 * Projects map tiles and points into camera space and clips polygons against single planes of the
 * view volume. Camera parameters live in one static ClipCamera shared by every instance.
 * configure, or setCenter followed by setOrigin, sets height, pitch, heading and field of view;
 * updateMatrices must then run to cache the sines, cosines and limits that addVertex and buildCell
 * read. addVertex appends camera-space points to the static xs, ys and zs buffers at count, and
 * clipPolygon reads them and writes the clipped polygon to outX, outY and outZ at clipCount. The
 * buffers hold 500 points and are shared by all subclasses, so one build and clip must finish
 * before another starts.
 */
package analytics;

public abstract class GeoClipper
{
  private static final int MAX_POINTS = 500;
  protected static int count = 0;
  protected static int clipCount = 0;

  /**
   * Side masks for checkInside and interpolate: one axis bit (X, Y or Z), optionally combined with
   * FLAG_GREATER to keep points at or above the offset instead of at or below it.
   */
  protected static final int FLAG_X = 1;
  protected static final int FLAG_Y = 2;
  protected static final int FLAG_Z = 4;
  protected static final int FLAG_GREATER = 8;
  protected static final int FLAG_EDGE = 16;
  protected static double[] xs = new double[500];
  protected static double[] ys = new double[500];
  protected static double[] zs = new double[500];
  protected static double[] outX = new double[500];
  protected static double[] outY = new double[500];
  protected static double[] outZ = new double[500];

  /**
   * One-element arrays used as out-parameters for Polyline2.getPoint and the GeoMath conversions;
   * being static, their contents survive between calls.
   */
  private static final double[] segLength = new double[1];
  private static final double[] heightOut = new double[1];
  private static final double[] segX = new double[1];
  private static final double[] segY = new double[1];
  private static double[] prevMercX = new double[1];
  private static double[] prevMercY = new double[1];
  /**
   * limitMax and limitMin bound x as a multiple of z, and slopeMax and slopeMin bound y the same
   * way; only updateMatrices sets them.
   */
  private static double limitMax;
  private static double limitMin;
  private static double slopeMax;
  private static double slopeMin;
  protected static ClipCamera projection = new ClipCamera();

  protected MapSession map;
  protected CameraGeometry mapData;
  protected double centerX;
  protected double centerY;
  protected double[] rangeX = { 0.0D, 0.0D, 0.0D, 0.0D };
  protected double[] rangeY = { 0.0D, 0.0D, 0.0D, 0.0D };

  /**
   * Returns 1 if any z in [start, count) reaches mask, meaning at least mask when min is true and
   * at most mask otherwise; returns 0 when none does or the range is empty.
   */
  private final int anyZPast(int start, int count, boolean min, double mask)
  {
    for (int v = start; v < count; v++)
      if (min ? zs[v] >= mask : zs[v] <= mask) {
        return 1;
      }
    return 0;
  }

  /**
   * Returns 1 when some point lies on the inner side of the plane x = z * mask: above it when min
   * is true, below it otherwise. For mask -1 and z 10, x -5 passes the min test because -5 > -10.
   */
  private final int anyXBeyond(int count, boolean min, double mask) {
    int result = 0;
    for (int v = 0; v < count; v++) {
      boolean test = min ? xs[v] > zs[v] * mask : xs[v] < zs[v] * mask;
      if (test) {
        result = 1;
        break;
      }
    }
    return result;
  }

  /**
   * Same test as anyXBeyond, applied to the y coordinate.
   */
  private final int anyYBeyond(int count, boolean min, double mask) {
    int result = 0;
    for (int v = 0; v < count; v++) {
      boolean test = min ? ys[v] > zs[v] * mask : ys[v] < zs[v] * mask;
      if (test) {
        result = 1;
        break;
      }
    }
    return result;
  }

  // Transforms a point relative to the center into camera space and appends it
  private final void addVertex(double lon, double lat)
  {
    double dlon = lon - this.centerX;
    double dlat = lat - this.centerY;
    double dx = dlon * projection.scale + projection.offsetX;
    double dz = dlat * projection.scale + projection.offsetY;
    // The point lies on the ground plane, so its height relative to the camera is minus the camera
    // height.
    double y0 = -projection.cameraHeight;
    // y1 and x rotate the ground offset by heading; z and the stored y then tilt that result by
    // pitch, which leaves z as depth along the view axis.
    double y1 = dx * projection.sinHeading + dz * projection.cosHeading;
    double z = -y0 * projection.sinPitch + y1 * projection.cosPitch;
    double x = dx * projection.cosHeading - dz * projection.sinHeading;
    xs[count] = x;
    ys[count] = (y0 * projection.cosPitch + y1 * projection.sinPitch);
    zs[count] = z;
    // Callers must keep count below the 500-slot buffer size; buildCell resets count to 0 before
    // adding its four corners.
    count += 1;
  }

  /**
   * Zeroes only the slots used by the last build and clip; count and clipCount keep their values.
   */
  public static void clearBuffers() {
    for (int v = 0; v < count; v++) {
      xs[v] = 0.0D;
      ys[v] = 0.0D;
      zs[v] = 0.0D;
    }
    for (int v = 0; v < clipCount; v++) {
      outX[v] = 0.0D;
      outY[v] = 0.0D;
      outZ[v] = 0.0D;
    }
  }

  /**
   * Converts a Mercator point back to longitude and latitude and only logs it through
   * TelemetryLogger; nothing is stored.
   */
  protected static void addLatLon(double dlon, double lat)
  {
    double[] lon = { 0.0D };
    double[] curLat = { 0.0D };
    GeoMath.fromMercator(dlon, lat, lon, curLat);
    TelemetryLogger.logPrefetchArea2(lon[0], curLat[0]);
  }

  /**
   * Returns 0 for a non-positive distance. Otherwise walks the leg's polyline backwards from its
   * second-to-last point, subtracting each segment length from spotDist while spotDist exceeds it.
   * It then writes into heightOut a GeoMath.distanceAndBearing result from the last visited point
   * to the current place (turn type 3) or to the leg's bounds, and returns its first element.
   */
  protected final double interpolateHeight(MapSettings5 leg, double spotDist)
  {
    if (spotDist <= 0.0D) {
      return 0.0D;
    }
    Polyline2 segment = leg.getLayerType();
    int i = segment.size() - 2;
    double[] nlon = new double[1];
    double[] nlat = new double[1];
    // With fewer than three points the walk is skipped, and point 0 supplies nlon, nlat and
    // segLength.
    if (i <= 0) {
      segment.getPoint(0, nlon, nlat, segLength, heightOut);
    }
    double medLat = 0.0D;
    double medLon = 0.0D;
    // Walk back along the polyline until the remaining distance falls inside a segment
    while ((i > 0) && (spotDist > 0.0D))
    {
      segment.getPoint(i, segX, segY, segLength, heightOut);
      nlon[0] = segX[0];
      nlat[0] = segY[0];
      i--;
      GeoMath.toMercator(segX[0], segY[0], prevMercX, prevMercY);
      // Example: with spotDist 40 and segments of 30 then 50 walking back, the 30 is consumed,
      // leaving 10, which falls inside the 50 segment.
      if (spotDist > segLength[0]) {
        spotDist -= segLength[0];
        medLon = prevMercX[0];
        medLat = prevMercY[0];
        continue;
      }
      // Zero-length segments are skipped so the scale below never divides by zero.
      if (segLength[0] == 0.0D) {
        continue;
      }
      EarthVector p1 = new EarthVector();
      EarthVector p2 = new EarthVector();
      EarthVector normal = new EarthVector();

      p1.set(medLon, medLat, 0.0D);
      p2.set(prevMercX[0], prevMercY[0], 0.0D);

      EarthVector.subtract(normal, p2, p1);
      EarthVector.scale(normal, normal, EarthVector.length(normal) * spotDist / segLength[0]);
      EarthVector.add(p2, p2, normal);
      GeoMath.fromMercator(p2.x, p2.y, segX, segY);
      break;
    }

    Place2 origin = this.map.getProfile().getCurrentPlace();

    if (RouteUtil.getTurnTypeFor(leg.getLabel()) == 3)
    {
      GeoMath.distanceAndBearing(nlon[0], nlat[0], origin.getLocation().getLatitude(), origin.getLocation().getLongitude(), heightOut); } else {
      GeoMath.distanceAndBearing(nlon[0], nlat[0], leg.getBounds().latitude, leg.getBounds().longitude, heightOut);
    }
    // When the result equals -999, the value is read again through getPoint at the current index.
    if (heightOut[0] == -999.0D) {
      segment.getPoint(i, null, null, null, heightOut);
    }
    return heightOut[0];
  }
  public abstract void render(MapSession session, ResourceSource2 resources);

  public void onRelease() {
  }
  /**
   * Drops the session, geometry and ranges and zeroes the shared previous Mercator point; the
   * static camera and buffers are left as they are.
   */
  public void reset() {
    this.mapData = null;
    this.map = null;
    this.rangeX = null;
    this.rangeY = null;
    prevMercX[0] = 0.0D;
    prevMercY[0] = 0.0D;
  }

  public void setMapData(CameraGeometry mapData) {
    this.mapData = mapData;
  }

  /**
   * Sets up a top-down view: pitch -90 looks straight down, heading is the negated argument, and
   * focusOffset becomes a third of the ground half-width covered by the field of view. Example:
   * height 300 and fov 90 give tan 45° = 1, then -300, then 300/3 = 100. This reads fovDegrees, so
   * setCenter must have set it first.
   */
  protected final void configure(double zoom)
  {
    projection.cameraHeight = this.mapData.getCameraHeight();
    projection.pitch = -90.0D;
    projection.heading = (-zoom);
    projection.focusOffset = (-projection.cameraHeight * Math.tan(Math.toRadians(projection.fovDegrees / 2.0D)));
    projection.focusOffset = (-projection.focusOffset / 3.0D);
  }

  /**
   * Finds the point on edge beg→end where the masked coordinate equals offset, using k = (offset -
   * start)/delta on all three axes, and appends it to the out buffers. Example: x from -2 to 2
   * with offset 0 gives k 0.5. A zero delta gives k 0, the start point. The X bit takes precedence
   * over Y and Y over Z, and FLAG_GREATER has no effect here.
   */
  protected void interpolate(int beg, int end, int mask, double offset)
  {
    double k = 0.0D;
    double dx = xs[end] - xs[beg];
    double dy = ys[end] - ys[beg];
    double dz = zs[end] - zs[beg];

    if ((mask & 0x1) != 0) {
      if (dx == 0.0D)
        k = 0.0D;
      else
        k = (offset - xs[beg]) / dx;
    }
    else if ((mask & 0x2) != 0) {
      if (dy == 0.0D)
        k = 0.0D;
      else
        k = (offset - ys[beg]) / dy;
    }
    else if ((mask & 0x4) != 0) {
      if (dz == 0.0D)
        k = 0.0D;
      else {
        k = (offset - zs[beg]) / dz;
      }
    }
    double x = xs[beg] + k * dx;
    double y = ys[beg] + k * dy;
    double z = zs[beg] + k * dz;

    outX[clipCount] = x;
    outY[clipCount] = y;
    outZ[(clipCount++)] = z;
  }
  /**
   * Clips the polygon in xs, ys and zs against one plane, walking each edge from last to s. Both
   * ends inside emits s; entering emits the crossing and then s; leaving emits only the crossing;
   * both outside emits nothing. Returns true when at least two points remain.
   */
  protected boolean clipPolygon(int side, double offset) {
    boolean result = false;
    int last = count - 1;
    clipCount = 0;

    for (int s = 0; s < count; s++) {
      if (checkInside(s, side, offset)) {
        if (checkInside(last, side, offset)) {
          outX[clipCount] = xs[s];
          outY[clipCount] = ys[s];
          outZ[clipCount] = zs[s];
          clipCount += 1;
        } else {
          interpolate(last, s, side, offset);
          outX[clipCount] = xs[s];
          outY[clipCount] = ys[s];
          outZ[clipCount] = zs[s];
          clipCount += 1;
        }
      } else if (checkInside(last, side, offset)) {
        interpolate(last, s, side, offset);
      }

      last = s;
    }
    if (clipCount >= 2) {
      result = true;
    }

    return result;
  }

  /**
   * Tests one input vertex against the plane chosen by side; a point exactly on the offset counts
   * as inside, and a mask with no axis bit is always outside.
   */
  protected final boolean checkInside(int index, int side, double offset)
  {
    boolean result = true;
    if ((side & 0x1) != 0) {
      if ((side & 0x8) != 0) {
        if (!(xs[index] >= offset))
          result = false;
      }
      else if (!(xs[index] <= offset)) {
        result = false;
      }
    }
    else if ((side & 0x2) != 0) {
      if ((side & 0x8) != 0) {
        if (!(ys[index] >= offset))
          result = false;
      }
      else if (!(ys[index] <= offset)) {
        result = false;
      }
    }
    else if ((side & 0x4) != 0) {
      if ((side & 0x8) != 0) {
        if (!(zs[index] >= offset))
          result = false;
      }
      else if (!(zs[index] <= offset)) {
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Projects the four corners of tile (tx, ty, zoom) and returns true only if, for each of the six
   * bounds, at least one corner lies on its inner side. The depth bounds require some z at least
   * getZoomLevel() and some z at most getMaxDistance(), and the side bounds use the limits set by
   * updateMatrices.
   */
  protected final boolean buildCell(int tx, int ty, int zoom)
  {
    count = 0;
    double minLon = GeoMath.tileToLongitude(tx, 0.0D, zoom);
    double minLat = GeoMath.tileToMercatorY(ty, 0.0D, zoom);
    double maxLon = GeoMath.tileToLongitude(tx, 1.0D, zoom);
    double maxLat = GeoMath.tileToMercatorY(ty, 0.0D, zoom);
    double lonLat = GeoMath.tileToLongitude(tx, 1.0D, zoom);
    double latLat = GeoMath.tileToMercatorY(ty, 1.0D, zoom);
    double lonLon = GeoMath.tileToLongitude(tx, 0.0D, zoom);
    double latLon = GeoMath.tileToMercatorY(ty, 1.0D, zoom);

    addVertex(minLon, minLat);
    addVertex(maxLon, maxLat);
    addVertex(lonLat, latLat);
    addVertex(lonLon, latLon);

    boolean farOk = anyZPast(0, 4, true, this.mapData.getZoomLevel()) > 0;
    boolean nearOk = anyZPast(0, 4, false, this.mapData.getMaxDistance()) > 0;
    boolean leftOk = anyXBeyond(4, true, limitMin) > 0;
    boolean rightOk = anyXBeyond(4, false, limitMax) > 0;
    boolean topOk = anyYBeyond(4, true, slopeMin) > 0;
    boolean bottomOk = anyYBeyond(4, false, slopeMax) > 0;

    return (farOk) && (nearOk) && (leftOk) && (rightOk) && (topOk) && (bottomOk);
  }

  /**
   * Sets the ground scale from the cosine of the first argument and stores the second as
   * projection.latitude. The field of view becomes twice NumberCodec2.atan of the second argument
   * times tanHalfFov, converted to degrees.
   */
  protected final void setCenter(double latitude, double gain)
  {
    projection.latitude = gain;
    projection.cosLat = Math.cos(Math.toRadians(latitude));
    projection.scale = (projection.cosLat * GeoMath.METERS_PER_RADIAN);
    projection.fovDegrees = Math.toDegrees(2.0D * NumberCodec2.atan(projection.latitude * this.mapData.getTanHalfFov()));
  }

  /**
   * Treats the second argument as the straight-line distance from camera to focus and derives the
   * horizontal distance by Pythagoras: height 300 and distance 500 give 400. altAngle is
   * NumberCodec2.atan of height over that distance, and pitch is its degrees plus half the field
   * of view, negated. A distance below the height makes the square root NaN.
   */
  protected final void setOrigin(double heading, double pitch)
  {
    projection.cameraHeight = this.mapData.getCameraHeight();
    double dH = projection.cameraHeight;
    double dD = pitch;
    double dHD = dH * dH;
    double dDD = dD * dD;
    double dXD = Math.sqrt(dDD - dHD);
    double altAngle = NumberCodec2.atan(dH / dXD);
    double fovRads = Math.toRadians(projection.fovDegrees);
    double rotRads = 1.5707963267948966D - altAngle - fovRads;

    projection.focusOffset = (Math.tan(rotRads + Math.toRadians(2.0D * projection.fovDegrees / 3.0D)) * dH);
    projection.pitch = (-(Math.toDegrees(altAngle) + projection.fovDegrees / 2.0D));
    projection.heading = (-heading);
  }

  /**
   * Must run after the camera parameters change and before addVertex or buildCell, which read only
   * the cached sines, cosines, offsets and limits set here; pitch and heading are negated before
   * conversion to radians.
   */
  public void updateMatrices()
  {
    projection.sinPitch = Math.sin(Math.toRadians(-projection.pitch));
    projection.cosPitch = Math.cos(Math.toRadians(-projection.pitch));
    projection.sinHeading = Math.sin(Math.toRadians(-projection.heading));
    projection.cosHeading = Math.cos(Math.toRadians(-projection.heading));
    projection.offsetX = (projection.sinHeading * projection.focusOffset);
    projection.offsetY = (projection.cosHeading * projection.focusOffset);

    limitMax = this.mapData.getTanHalfFov();
    limitMin = -limitMax;
    double halfFov = Math.toRadians(projection.fovDegrees / 2.0D);
    slopeMax = Math.tan(halfFov);
    slopeMin = -slopeMax;
  }
}
