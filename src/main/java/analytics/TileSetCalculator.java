/*
 * Works out which map tiles a tilted camera view covers. The public methods fill shared fields in
 * a fixed order: setupView or setupViewWithProperty derive heading-based vectors into state,
 * computeCorners turns them into a four-corner quad in mercatorX/mercatorY, computeTileRange takes
 * the tile rectangle around that quad, and collectTiles keeps the tiles whose square overlaps it.
 * Overlap is tested by a polygon clipper that reuses the xs/ys and clipXs/clipYs buffers and the
 * pointCount and outCount counters. Calls on one instance overwrite each other's results, so they
 * must not overlap.
 */
package analytics;

import java.lang.reflect.Array;
import java.util.Vector;

public class TileSetCalculator implements GridBuilder {
    /**
     * isInside never tests this bit: a flag word without GREATER_FLAG is a <= test, so LESS_FLAG
     * behaves the same as giving only the axis bit.
     */
    private static final int LESS_FLAG = 16;
    private static final int POINT_CAPACITY = 500;
    // Clip flags: the axis to test, plus the comparison direction.
    private static final int AXIS_X_FLAG = 1;
    private static final int AXIS_Y_FLAG = 2;
    private static final int AXIS_Z_FLAG = 4;
    private static final int GREATER_FLAG = 8;

    private int pointCount;
    private int outCount;

    /**
     * The default zoom applies until buildTileGrid or buildIndexGrid truncates property.getZoom()
     * into it; the four tile bounds are inclusive and are set only by computeTileRange.
     */
    int zoomLevel = 15;
    int maxTileX = 0;
    int minTileX = 0;
    int maxTileY = 0;
    int minTileY = 0;
    private double[] xs = new double[POINT_CAPACITY];
    private double[] ys = new double[POINT_CAPACITY];
    private double[] zs = new double[POINT_CAPACITY];
    private double[] clipXs = new double[POINT_CAPACITY];
    private double[] clipYs = new double[POINT_CAPACITY];
    private double clipZs[] = new double[POINT_CAPACITY];

    /**
     * The view quad's corners in Mercator units, in polygon order; cornerLon/cornerLat hold the
     * same corners as computeCorners converts them back.
     */
    double[] mercatorX = new double[4];
    double[] mercatorY = new double[4];
    double[] cornerLon = new double[4];
    double[] cornerLat = new double[4];
    double[] anchorX = new double[1];
    double[] anchorY = new double[1];
    double[] offsetX = new double[1];
    double[] offsetY = new double[1];
    private TileViewState state = new TileViewState();

    /**
     * Each state vector is divided by metersPerUnit and combined with the point's Mercator
     * position relative to the eye; axisA adds the origin vector and axisB the extent vector. The
     * ground-plane perpendicular of axisA − axisB, scaled by nearOffset and by farOffset, gives
     * corners axisA+near, axisB+far, axisB−far and axisA−near. Walking these in order goes round
     * the quad, which the clipper needs. The corners are then converted back to lon/lat.
     */
    private void computeCorners(double lat, double lon) {
        double mercX[] = new double[1];
        double mercY[] = new double[1];
        GeoMath.toMercator(lat, lon, mercX, mercY);
        EarthVector point = new EarthVector(mercX[0], mercY[0], 0);
        EarthVector eye = new EarthVector(state.eyeX / state.metersPerUnit, state.eyeY / state.metersPerUnit, 0.0);
        EarthVector rel = new EarthVector();
        EarthVector.subtract(rel, point, eye);
        EarthVector originA = new EarthVector(state.originX / state.metersPerUnit, state.originY / state.metersPerUnit, 0);
        EarthVector originB = new EarthVector(state.extentX / state.metersPerUnit, state.extentY / state.metersPerUnit, 0);
        EarthVector axisA = new EarthVector();
        EarthVector axisB = new EarthVector();
        EarthVector.add(axisA, rel, originA);
        EarthVector.add(axisB, rel, originB);
        EarthVector zAxis = new EarthVector(0, 0, 1.0);
        EarthVector edgeB = new EarthVector();
        EarthVector edgeA = new EarthVector();
        EarthVector normal = new EarthVector();
        EarthVector.subtract(normal, axisA, axisB);
        EarthVector.cross(edgeA, normal, zAxis);
        EarthVector.scale(edgeA, edgeA, state.farOffset / state.metersPerUnit);
        EarthVector.cross(edgeB, normal, zAxis);
        EarthVector.scale(edgeB, edgeB, state.nearOffset / state.metersPerUnit);
        EarthVector corner = new EarthVector();
        EarthVector.add(corner, axisA, edgeB);
        mercatorX[0] = corner.x;
        mercatorY[0] = corner.y;
        EarthVector.add(corner, axisB, edgeA);
        mercatorX[1] = corner.x;
        mercatorY[1] = corner.y;
        EarthVector.subtract(corner, axisB, edgeA);
        mercatorX[2] = corner.x;
        mercatorY[2] = corner.y;
        EarthVector.subtract(corner, axisA, edgeB);
        mercatorX[3] = corner.x;
        mercatorY[3] = corner.y;
        double lonOut[] = new double[1];
        double latOut[] = new double[1];
        for (int i = 0; i < 4; i++) {
            GeoMath.fromMercator(mercatorX[i], mercatorY[i], lonOut, latOut);
            cornerLon[i] = lonOut[0];
            cornerLat[i] = latOut[0];
        }
    }

    private void projectPoint(double lat, double lon, double outX[], double outY[], int idx) {
        double outx[] = new double[1];
        double outy[] = new double[1];
        GeoMath.toMercator(lat, lon, outx, outy);
        outX[idx] = outx[0];
        outY[idx] = outy[0];
    }

    /**
     * Takes the quad straight from the four points of bounds and bypasses computeCorners, so
     * cornerLon/cornerLat are not updated.
     */
    private void loadCorners(Interpolator2 bounds) {
        double outX[] = new double[1];
        double outY[] = new double[1];
        for (int i = 0; i < 4; i++) {
            bounds.evaluate(i, outX, outY);
            mercatorX[i] = outX[0];
            mercatorY[i] = outY[0];
        }
    }

    /**
     * Callers pass the heading as lon, so sinLon/cosLon give the heading's direction; eye and cam
     * lie at the camera's offsetX and offsetY distances along it. metersPerUnit is cosLat times a
     * fixed constant, so at latitude 60 it is half its equator value. Only the fields that
     * computeAnchor reads are set.
     */
    private void setupView(CameraGeometry channel, double lat, double lon) {
        state.earthRadius = channel.getOffsetX();
        state.cosLat = Math.cos(Math.toRadians(lat));
        state.metersPerUnit = state.cosLat * 6366197.7236758135;
        state.sinLon = Math.sin(Math.toRadians(lon));
        state.cosLon = Math.cos(Math.toRadians(lon));
        state.eyeX = state.sinLon * state.earthRadius;
        state.eyeY = state.cosLon * state.earthRadius;
        state.camX = state.sinLon * channel.getOffsetY();
        state.camY = state.cosLon * channel.getOffsetY();
    }

    /**
     * Works like setupView, and also places origin at leftBound and extent at rightBound along the
     * heading, adding maxZoom to the extent when a property is given. Example with
     * viewRange·pixelScaleX 100, maxViewDist·pixelScaleY 300, bounds 0 and 200, maxZoom 50 and
     * minZoom 10: near is 110, slope is 200/200·50 = 50, so far is 360. With no property, near is
     * 100 and far is 300.
     */
    private void setupViewWithProperty(CameraGeometry camera, double lat, double lon, ScreenMetrics mapProperty) {
        state.earthRadius = camera.getOffsetX();
        state.cosLat = Math.cos(Math.toRadians(lat));
        state.metersPerUnit = state.cosLat * 6366197.7236758135;
        state.sinLon = Math.sin(Math.toRadians(lon));
        state.cosLon = Math.cos(Math.toRadians(lon));
        state.eyeX = state.sinLon * state.earthRadius;
        state.eyeY = state.cosLon * state.earthRadius;
        if (mapProperty != null) {
            state.extentX = state.sinLon * (camera.getRightBound() + mapProperty.getMaxZoom());
            state.extentY = state.cosLon * (camera.getRightBound() + mapProperty.getMaxZoom());
        } else {
            state.extentX = state.sinLon * camera.getRightBound();
            state.extentY = state.cosLon * camera.getRightBound();
        }
        state.originX = state.sinLon * camera.getLeftBound();
        state.originY = state.cosLon * camera.getLeftBound();
        if (mapProperty != null) {
            double nearProduct = camera.getViewRange() * camera.getPixelScaleX();
            state.nearOffset = mapProperty.getMinZoom() + nearProduct;
            double farProduct = camera.getMaxViewDist() * camera.getPixelScaleY();
            double farExtent = mapProperty.getMaxZoom();
            double slope = (farProduct - nearProduct) / (camera.getRightBound() - camera.getLeftBound()) * farExtent;
            state.farOffset = slope + farProduct + mapProperty.getMinZoom();
        } else {
            state.farOffset = camera.getMaxViewDist() * camera.getPixelScaleY();
            state.nearOffset = camera.getViewRange() * camera.getPixelScaleX();
        }
        state.camX = state.sinLon * camera.getOffsetY();
        state.camY = state.cosLon * camera.getOffsetY();
    }

    // Clips the view quad against the given rectangle; true if at least two points remain.
    private final boolean clipToBounds(double[] xBounds, double[] yBounds) {
        boolean inside = false;
        pointCount = 4;
        System.arraycopy(mercatorX, 0, xs, 0, pointCount);
        System.arraycopy(mercatorY, 0, ys, 0, pointCount);
        // Each call restarts from the full quad. The planes are applied in order: x ≥ xBounds[0],
        // x ≤ xBounds[1], y ≥ yBounds[1], y ≤ yBounds[0], so the y bounds are read in reverse
        // index order; the first pass that leaves fewer than two points ends the test.
        if (clipPolygon(AXIS_X_FLAG | GREATER_FLAG, xBounds[0])) {
            pointCount = outCount;
            System.arraycopy(clipXs, 0, xs, 0, pointCount);
            System.arraycopy(clipYs, 0, ys, 0, pointCount);
            if (clipPolygon(AXIS_X_FLAG | LESS_FLAG, xBounds[1])) {
                pointCount = outCount;
                System.arraycopy(clipXs, 0, xs, 0, pointCount);
                System.arraycopy(clipYs, 0, ys, 0, pointCount);
                if (clipPolygon(AXIS_Y_FLAG | GREATER_FLAG, yBounds[1])) {
                    pointCount = outCount;
                    System.arraycopy(clipXs, 0, xs, 0, pointCount);
                    System.arraycopy(clipYs, 0, ys, 0, pointCount);
                    if (clipPolygon(AXIS_Y_FLAG | LESS_FLAG, yBounds[0])) {
                        inside = true;
                    }
                }
            }
        }
        return inside;
    }

    private Interpolator2 buildBounds() {
        double[] xCoords = new double[4];
        double[] yCoords = new double[4];
        for (int i = 0; i < 4; i++) {
            xCoords[i] = mercatorX[i];
            yCoords[i] = mercatorY[i];
        }
        return new Interpolator2(xCoords, yCoords, 1);
    }

    /**
     * The point relative to the eye goes to anchorX/anchorY, and the same point plus the cam
     * vector goes to offsetX/offsetY; setupView must run first.
     */
    private final void computeAnchor(double lat, double lon) {
        double mercX[] = new double[1];
        double mercY[] = new double[1];
        GeoMath.toMercator(lat, lon, mercX, mercY);
        EarthVector point = new EarthVector(mercX[0], mercY[0], 0);
        EarthVector eye = new EarthVector(state.eyeX / state.metersPerUnit, state.eyeY / state.metersPerUnit, 0.0);
        EarthVector rel = new EarthVector();
        EarthVector.subtract(rel, point, eye);
        anchorX[0] = rel.x;
        anchorY[0] = rel.y;
        EarthVector shifted = new EarthVector();
        EarthVector.add(shifted, rel, new EarthVector(state.camX / state.metersPerUnit, state.camY / state.metersPerUnit, 0));
        offsetX[0] = shifted.x;
        offsetY[0] = shifted.y;
    }

    /**
     * The first corner seeds both bounds. Example: corner tile x values 10, 12, 11, 12 give
     * minTileX 10 and maxTileX 12, so three columns are scanned.
     */
    private void computeTileRange() {
        int tileX[] = new int[1];
        int tileY[] = new int[1];
        for (int i = 0; i < 4; i++) {
            GeoMath.latLonToPixelAt(mercatorX[i], mercatorY[i], zoomLevel, tileX, tileY, 0);
            if (i == 0) {
                maxTileX = minTileX = tileX[0];
                maxTileY = minTileY = tileY[0];
            } else {
                maxTileX = maxTileX > tileX[0] ? maxTileX : tileX[0];
                maxTileY = maxTileY > tileY[0] ? maxTileY : tileY[0];
                minTileX = minTileX < tileX[0] ? minTileX : tileX[0];
                minTileY = minTileY < tileY[0] ? minTileY : tileY[0];
            }
        }
    }

    /**
     * Each tile in the rectangle is clipped against the quad through clipToBounds, using the
     * tile's corners 0 and 2 as its rectangle; rows come out as {tx, ty} with x outer, and none
     * kept gives an empty int[0][2].
     */
    private int[][] collectTiles() {
        Vector vector = new Vector();
        double[] xCorners = new double[4];
        double[] yCorners = new double[4];
        double[] clipX = new double[2];
        double[] clipY = new double[2];
        for (int tx = minTileX; tx <= maxTileX; tx++) {
            for (int ty = minTileY; ty <= maxTileY; ty++) {
                GeoMath.tileBounds(tx, ty, zoomLevel, xCorners, yCorners);
                projectPoint(xCorners[0], yCorners[0], clipX, clipY, 0);
                projectPoint(xCorners[2], yCorners[2], clipX, clipY, 1);
                if (clipToBounds(clipX, clipY)) {
                    vector.addElement(new int[]{tx, ty});
                }
            }
        }
        int[] dims = new int[]{vector.size(), 2};
        int[][] result = (int[][]) Array.newInstance(Integer.TYPE, dims);
        for (int i = 0; i < vector.size(); i++)
            result[i] = (int[]) vector.elementAt(i);
        return result;
    }

    /**
     * Writes each corner as lat,lon,0 followed by a space, the last one included, from the values
     * stored by the last computeCorners.
     */
    public String toCornerString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(cornerLat[0]).append(",").append(cornerLon[0]).append(",0 ");
        buffer.append(cornerLat[1]).append(",").append(cornerLon[1]).append(",0 ");
        buffer.append(cornerLat[2]).append(",").append(cornerLon[2]).append(",0 ");
        buffer.append(cornerLat[3]).append(",").append(cornerLon[3]).append(",0 ");
        return buffer.toString();
    }

    /**
     * Appends the point where the edge from point i to point idx meets v on the flagged axis, at t
     * = (v − start) / delta. Example: from x 0 to x 2 with v 1, t is 0.5, which gives the halfway
     * point. A zero delta gives t 0, which appends point i itself.
     */
    protected void clipEdge(int i, int idx, int flags, double v) {
        double t = 0;
        double dx = xs[idx] - xs[i];
        double dy = ys[idx] - ys[i];
        double dz = zs[idx] - zs[i];
        if ((flags & AXIS_X_FLAG) != 0) {
            if (dx == 0) {
                t = 0;
            } else {
                t = (v - xs[i]) / dx;
            }
        } else if ((flags & AXIS_Y_FLAG) != 0) {
            if (dy == 0) {
                t = 0;
            } else {
                t = (v - ys[i]) / dy;
            }
        } else if ((flags & AXIS_Z_FLAG) != 0) {
            if (dz == 0) {
                t = 0;
            } else {
                t = (v - zs[i]) / dz;
            }
        }
        clipXs[outCount] = xs[i] + t * dx;
        clipYs[outCount] = ys[i] + t * dy;
        clipZs[outCount++] = zs[i] + t * dz;
    }

    /**
     * Runs one clipping pass against a single half-plane. prev starts at the last point, so the
     * closing edge is tested too. An inside point is kept, preceded by the crossing point when
     * prev was outside; an outside point that follows an inside one adds only the crossing.
     * Example: square (0,0),(2,0),(2,2),(0,2) clipped to x ≥ 1 outputs (1,0),(2,0),(2,2),(1,2).
     * The pass succeeds only with two or more output points.
     */
    protected boolean clipPolygon(int flags, double v) {
        boolean inside = false;
        int prev = pointCount - 1;
        outCount = 0;
        for (int idx = 0; idx < pointCount; idx++) {
            if (isInside(idx, flags, v)) {
                if (!isInside(prev, flags, v)) {
                    clipEdge(prev, idx, flags, v);
                    clipXs[outCount] = xs[idx];
                    clipYs[outCount] = ys[idx];
                    clipZs[outCount++] = zs[idx];
                } else {
                    clipXs[outCount] = xs[idx];
                    clipYs[outCount] = ys[idx];
                    clipZs[outCount++] = zs[idx];
                }
            } else if (isInside(prev, flags, v)) {
                clipEdge(prev, idx, flags, v);
            }
            prev = idx;
        }
        return outCount >= 2 ? true : inside;
    }

    /**
     * The first axis bit found, checked X, then Y, then Z, picks the axis; GREATER_FLAG selects ≥
     * and its absence ≤, and a word with no axis bit is outside. The negated comparisons make a
     * NaN coordinate count as outside.
     */
    protected final boolean isInside(int idx, int flags, double v) {
        boolean inside = true;
        if ((flags & AXIS_X_FLAG) != 0) {
            if ((flags & GREATER_FLAG) != 0) {
                if (!(xs[idx] >= v)) {
                    inside = false;
                }
            } else if (!(xs[idx] <= v)) {
                inside = false;
            }
        } else if ((flags & AXIS_Y_FLAG) != 0) {
            if ((flags & GREATER_FLAG) != 0) {
                if (!(ys[idx] >= v)) {
                    inside = false;
                }
            } else if (!(ys[idx] <= v)) {
                inside = false;
            }
        } else if ((flags & AXIS_Z_FLAG) != 0) {
            if ((flags & GREATER_FLAG) != 0) {
                if (!(zs[idx] >= v)) {
                    inside = false;
                }
            } else if (!(zs[idx] <= v)) {
                inside = false;
            }
        } else {
            inside = false;
        }
        return inside;
    }

    /**
     * For bounds of type 1 the four points become the quad and only the tiles overlapping it are
     * kept. Any other type takes every tile in the inclusive rectangle spanning its points,
     * without clipping, and works in locals, leaving the tile-range fields unchanged. Unlike the
     * two methods below, property is not checked for null here.
     */
    @Override
    public int[][] buildTileGrid(Interpolator2 bounds, ScreenMetrics property) {
        zoomLevel = (int) property.getZoom();
        int[][] tiles;
        if (bounds.getType() == 1) {
            loadCorners(bounds);
            computeTileRange();
            tiles = collectTiles();
        } else {
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            int[] tileX = new int[]{0};
            int[] tileY = new int[]{0};
            double[] coordX = new double[]{0};
            double[] coordY = new double[]{0};
            for (int k = 0; k < 4; k++) {
                bounds.evaluate(k, coordX, coordY);
                GeoMath.latLonToPixelAt(coordX[0], coordY[0], zoomLevel, tileX, tileY, 0);
                if (k == 0) {
                    minX = tileX[0];
                    maxX = tileX[0];
                    minY = tileY[0];
                    maxY = tileY[0];
                } else {
                    minX = Math.min(minX, tileX[0]);
                    maxX = Math.max(maxX, tileX[0]);
                    minY = Math.min(minY, tileY[0]);
                    maxY = Math.max(maxY, tileY[0]);
                }
            }
            Vector vector = new Vector();
            for (int tx = minX; tx <= maxX; tx++) {
                for (int ty = minY; ty <= maxY; ty++) {
                    vector.addElement(new int[]{tx, ty});
                }
            }
            int[] dims = new int[]{vector.size(), 2};
            tiles = (int[][]) Array.newInstance(Integer.TYPE, dims);
            for (int k = 0; k < vector.size(); k++)
                tiles[k] = (int[]) vector.elementAt(k);
        }
        return tiles;
    }

    /**
     * A null property is rejected before any state is touched. The order that follows is required:
     * the setup fills state, computeCorners builds the quad from it, computeTileRange reads the
     * quad, and collectTiles reads the range.
     */
    @Override
    public int[][] buildIndexGrid(CameraGeometry camera, ScreenMetrics property) {
        if (property == null)
            throw new IllegalArgumentException("property is null.");
        zoomLevel = (int) property.getZoom();
        setupViewWithProperty(camera, property.getLatitude(), property.getHeading(), property);
        computeCorners(property.getLatitude(), property.getLongitude());
        computeTileRange();
        return collectTiles();
    }

    /**
     * Camera lengths are divided by the property's scale first. halfFov widens the vertical
     * half-angle by the aspect ratio: fov 60 with width twice the height gives atan(tan 30° · 2) ≈
     * 49°. tiltAngle adds the angle of radius over height to the view-offset angle at the focal
     * length. Beyond π/2 the tangent of farAngle changes sign, so π − farAngle is used there, and
     * a negative depth becomes 0.
     */
    @Override
    public ShapeData resolveTile(CameraGeometry camera, ScreenMetrics property) {
        double scaledHeight = camera.getCameraHeight() / property.getScale();
        double scaledRadius = camera.getOffsetX() / property.getScale();
        double scaledCenterX = camera.getVisibleDistance() / property.getScale();
        double halfFov = NumberCodec2.atan(
                Math.tan(Math.toRadians(camera.getFov() / 2.0))
                        * property.getWidth() / property.getHeight());
        double focal = property.getWidth() / 2.0 / Math.tan(halfFov);
        double offsetAngle = NumberCodec2.atan(
                (property.getWidth() / 2.0 - property.getViewOffset()) / focal);
        double tiltAngle = NumberCodec2.atan(scaledRadius / scaledHeight) + offsetAngle;
        double extentTop = (Math.tan(tiltAngle) * scaledHeight
                + scaledCenterX + scaledHeight) * 1.2;
        double nearY = scaledCenterX + Math.tan(tiltAngle) * scaledHeight;
        double farAngle = tiltAngle + halfFov;
        double depth;
        if (farAngle > Math.PI / 2.0) {
            double span = Math.tan(Math.PI - farAngle) * scaledHeight;
            depth = scaledHeight / span * (nearY + span);
        } else {
            double span = Math.tan(farAngle) * scaledHeight;
            depth = scaledHeight * (span - nearY) / span;
        }
        double clampedDepth = depth < 0 ? 0 : depth;
        // The plain setup leaves origin, extent and the near/far offsets from earlier calls;
        // computeAnchor reads only eye, cam and metersPerUnit.
        setupView(camera, property.getLatitude(), property.getHeading());
        computeAnchor(property.getLatitude(), property.getLongitude());
        double[] anchor = new double[]{anchorX[0], anchorY[0]};
        double[] offset = new double[]{offsetX[0], offsetY[0]};
        return new ShapeData(anchor, offset, camera.getFov(), extentTop, clampedDepth);
    }

    /**
     * Builds the same quad as buildIndexGrid but returns its corners as an Interpolator2, leaving
     * zoomLevel and the tile range unchanged.
     */
    @Override
    public Interpolator2 createTransform(CameraGeometry camera, ScreenMetrics property) {
        if (property == null)
            throw new IllegalArgumentException("property is null.");
        setupViewWithProperty(camera, property.getLatitude(), property.getHeading(), property);
        computeCorners(property.getLatitude(), property.getLongitude());
        return buildBounds();
    }
}
