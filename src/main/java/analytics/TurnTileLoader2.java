/*
 * Builds prefetch areas as Interpolator2 polygons along a route and hands each batch to the
 * context's user-data onChunk. Batches are tagged 1 for a fixed tile around the user, 2 for a
 * corridor along the route, and 3 for tiles around upcoming turns. render drives it: while
 * following navigation it extends the corridor in growing distance stages and reloads the fixed
 * tile after movement, then scans a window of turns. The tiles vector is a shared buffer cleared
 * at the start of each step, and the state carried between calls (last fix, covered distance,
 * fetch stage, last turn index) decides what is fetched next.
 */
package analytics;

import java.util.Vector;

public class TurnTileLoader2 extends GeoClipper {
    /**
     * Corridor length for each stage, indexed by fetchStage 0 to 2; once stage 2 is reached it is
     * reused for every later fetch.
     */
    private static final double[] FETCH_DISTANCES = { 1200, 3000, 6000 };
    /**
     * For each stage, how close the guidance weight must come to the end of the fetched corridor
     * before the next fetch runs; see fetchDistanceTiles.
     */
    private static final double[] REROUTE_DISTANCES = { 300, 800, 1400 };
    /**
     * Stored in distanceCovered once the corridor has run out of maneuvers, which stops corridor
     * fetches until onRelease.
     */
    private static final double NO_VALUE = -1;
    private static final int TURN_STAGE_LIMIT = 2;
    private static final int BACKWARD_WINDOW = 15;
    private static final int FORWARD_WINDOW = 20;
    /**
     * Sentinels for lastTurnIndex: TURN_DONE once a window has reached the last maneuver, NO_TURN
     * before any window has been fetched.
     */
    private static final int TURN_DONE = -100;
    private static final int NO_TURN = -1;
    private boolean enabled;
    /**
     * Refreshed by updateScale before each corridor fetch; xScale and yScale set how far
     * addSegmentTile extends and widens each segment.
     */
    private double cosLatitude;
    private double metersPerDegree;
    private double xScale;
    private double yScale;
    private double turnDistance;
    private AbstractStorage settings; // map data

    /**
     * Shared output buffer: every fetch path clears it first and passes an array copy to onChunk,
     * so each chunk holds only the areas of its own step.
     */
    private Vector tiles = new Vector();
    /**
     * These hold the latitude (X) and longitude (Y) of the last fixed-tile center; -999 in both
     * means no center has been recorded.
     */
    private double lastFixX = -999;
    private double lastFixY = -999;
    private NavSettings routeData;
    /**
     * Route offset reached by the last corridor fetch: 0 before any fetch, and NO_VALUE once the
     * route end has been reached.
     */
    private double distanceCovered = 0;
    /**
     * This is -1 until the first corridor fetch, then it rises to TURN_STAGE_LIMIT at most.
     */
    private int fetchStage = -1;
    private GridBuilder tileFactory;
    private NavigationStatus tileRequest;
    private CoordinatePair projector;
    /**
     * Holds NO_TURN, TURN_DONE, or the last maneuver index of the previous turn window.
     */
    private int lastTurnIndex = NO_TURN;
    /**
     * Set by distanceUntilBlocked for each corridor piece and stored on that piece's area by
     * addSegmentTile.
     */
    private boolean inBlockedZone = false;
    private Vector blockedAreas = new Vector();
    private CameraGeometry tileSource;
    private ResourceSource2 navContext;

    public TurnTileLoader2(ResourceSource2 navContext) {
        this.tileFactory = CacheFactory.create();
        this.tileRequest = new NavigationStatus();
        this.navContext = navContext;
        this.projector = new CoordinatePair(navContext.getRouteData());
        this.routeData = navContext.getRouteData();
        // The route's existing type 2 tile source is reused if there is one; otherwise one is
        // created.
        tileSource = routeData.getTileSource((byte) 2);
        if (tileSource == null) {
            tileSource = routeData.createTileSource((byte) 2);
        }
    }

    /**
     * Builds a four-corner area around (cx, cy) from GeoMath.boundingBoxClamped using tileSize, as
     * an Interpolator2 of type 2.
     */
    private static Interpolator2 createInterpolator(double cx, double cy,
            double tileSize) {
        double xs[] = new double[4];
        double ys[] = new double[4];
        GeoMath.boundingBoxClamped(cx, cy, tileSize, xs, ys);
        return new Interpolator2(xs, ys, 2);
    }

    /**
     * Adds one area around a visible maneuver. The map must already be set, because the maneuver
     * is read from map.getSettings(). NO_TURN, a null or hidden maneuver, or a -999 result from
     * interpolateHeight adds nothing.
     */
    private void fetchTurnTiles(int turn) {
        if (turn != NO_TURN) {
            MapSettings5 maneuver = map.getSettings()
                    .getManeuver(turn);
            if (maneuver != null && maneuver.isVisible()) {
                turnDistance = interpolateHeight(maneuver, routeData.getManeuverTileSize()
                        * routeData.getTileSizeFactor());
                if (turnDistance != -999) {
                    double epi;
                    double epj;
                    // Turn type 3 centres the area on the route destination; every other turn uses
                    // the latitude and longitude of the maneuver's bounds.
                    if (RouteUtil.getTurnTypeFor(maneuver.getLabel()) == 3) {
                        epi = ((RouteReply) map.getSettings()).getDestination()
                                .getLocation().getLatitude();
                        epj = ((RouteReply) map.getSettings()).getDestination()
                                .getLocation().getLongitude();
                    }
                    else {
                        epi = maneuver.getBounds().latitude;
                        epj = maneuver.getBounds().longitude;
                    }
                    if (SdkConfig2.enableNavigation) {
                        Log2.log("Fetching tiles for turn: " + turn,
                                4096L, (byte) 8);
                    }
                    // The interpolateHeight result goes into the request as its heading, together
                    // with the chosen center; tileFactory turns this request into the polygon.
                    tileRequest.setHeading(turnDistance);
                    tileRequest.setLatitude(epi);
                    tileRequest.setLongitude(epj);
                    Interpolator2 ary = tileFactory
                            .createTransform(tileSource, tileRequest);
                    tiles.addElement(ary);
                    // This is for telemetry only: it samples the four corners of the new area,
                    // normalizes them and logs them.
                    if (SdkConfig2.enableMaps) {

                        double x[] = new double[4];
                        double y[] = new double[4];
                        double xx[] = new double[4];
                        double yy[] = new double[4];
                        double px[] = new double[1];
                        double py[] = new double[1];
                        for (int i = 0; i < 4; ++i) {
                            ary.evaluate(i, px, py);
                            x[i] = px[0];
                            y[i] = py[0];
                        }
                        GeoMath.normalizeAll(x, y, xx, yy, 4);
                        TelemetryLogger.logPrefetchArea1(0, 0, 0, 0, xx[0],
                                yy[0], xx[1], yy[1], xx[2], yy[2],
                                xx[3], yy[3]);
                    }
                }
            }
        }
    }

    /**
     * Requires the map settings to be a RouteReply with a destination. The single destination
     * latitude sets the scale for every segment of the corridor.
     */
    private void updateScale(MapSession map) {
        cosLatitude = Math.cos(Math.toRadians(((RouteReply) map
                .getSettings()).getDestination().getLocation().getLatitude()));
        metersPerDegree = cosLatitude * 6.3661977236758135E06;
        xScale = projector.getX() / metersPerDegree;
        yScale = projector.getY() / metersPerDegree;
    }

    /**
     * Adds a corridor area around the segment between two points.
     * 
     * @return false if the segment has zero length
     */
    private final boolean addSegmentTile(double fromX, double fromY,
            double toX, double toY, boolean indoor) {
        boolean added = true;
        double xyz0[] = new double[1];
        double yyz0[] = new double[1];
        double xyz1[] = new double[1];
        double yyz1[] = new double[1];
        // Both end points are projected to Mercator before the rectangle is built, so all of the
        // vector work below is in projected units.
        GeoMath.toMercator(fromX, fromY, xyz0, yyz0);
        GeoMath.toMercator(toX, toY, xyz1, yyz1);
        // Used to detect a zero-length segment, which adds no area, and to get the segment length.
        double dx = yyz0[0] - yyz1[0];
        double dy = xyz1[0] - xyz0[0];
        // A zero-length segment would divide by zero when normalizing, so it is rejected here and
        // adds no area.
        if ((dx != 0) || (dy != 0)) {
            double len = Math.sqrt(dx * dx + dy * dy);
            // b is the unit direction of the segment; for a segment from (0,0) to (3,4), len is 5
            // and b is (0.6, 0.8).
            EarthVector b = new EarthVector((xyz1[0] - xyz0[0]) / len, (yyz1[0]
                    - yyz0[0]) / len, 0);
            EarthVector x0 = new EarthVector(xyz0[0], yyz0[0], 0);
            EarthVector x1 = new EarthVector(xyz1[0], yyz1[0], 0);
            EarthVector p = new EarthVector();
            EarthVector t = new EarthVector();
            EarthVector w = new EarthVector();
            // The end point p is pushed forward along b by xScale. h = b × z is the perpendicular,
            // (0.8, -0.6) in that example, scaled by yScale to serve as the half-width.
            EarthVector.scale(w, b, xScale);
            EarthVector.add(p, x1, w);
            EarthVector z = new EarthVector(0, 0, 1);
            EarthVector h = new EarthVector();
            EarthVector.cross(h, b, z);
            EarthVector.scale(h, h, yScale);
            double px[] = new double[4];
            double py[] = new double[4];
            // The corners run x0+h, p+h, p-h, x0-h, walking around the rectangle in order so the
            // polygon does not cross itself.
            EarthVector.add(t, x0, h);
            px[0] = t.x;
            py[0] = t.y;
            EarthVector.add(t, p, h);
            px[1] = t.x;
            py[1] = t.y;
            EarthVector.subtract(t, p, h);
            px[2] = t.x;
            py[2] = t.y;
            EarthVector.subtract(t, x0, h);
            px[3] = t.x;
            py[3] = t.y;

            Interpolator2 ary = new Interpolator2(px, py, 1);
            // The flag argument is kept on the area under this cache key; fetchDistanceTiles
            // passes inBlockedZone here.
            ary.getCache().put("PARA_KEY_UMAP_3D_DOWNLOAD", new Boolean(indoor));
            tiles.addElement(ary);
            if (SdkConfig2.enableVoice) {
                // This writes the normalized corners into the inherited rangeX and rangeY arrays,
                // for logging only.
                GeoMath.normalizeAll(px, py, rangeX, rangeY, 4);
                TelemetryLogger.logPrefetchArea1(fromX, fromY, toX, toY,
                        rangeX[0], rangeY[0], rangeX[1], rangeY[1],
                        rangeX[2], rangeY[2],
                        rangeX[3], rangeY[3]);
            }
        }
        else {
            added = false;
        }
        return added;
    }

    /**
     * True when guidance is invalid or reports moving. The corridor and turn fetches skip in that
     * case, and render uses it to refresh the fixed tile.
     */
    private boolean needsTileUpdate(NavigationState navguide) {
        return navguide.isValid() == false || navguide.isMoving();
    }

    /**
     * Compares the route-offset piece [blockStart, blockEnd] against the blocked ranges and
     * returns the length to clip the piece to, or 0 for no clip. It also sets inBlockedZone: false
     * for a piece starting inside a range, true otherwise. The first overlapping range in list
     * order decides. With range [500, 800], the piece [400, 700] returns 100 with true, [500, 700]
     * returns 0 with false, and [600, 900] returns 200 with false.
     */
    private double distanceUntilBlocked(double blockStart, double blockEnd) {
        boolean checkBlocked = map.getProfile().getFeatures().getBoolean(ParamStore.PARAM_KEY_20);
        // With the profile flag off, or with no ranges, nothing is clipped and the flag is set to
        // true.
        if ((blockedAreas.isEmpty() == false)
                && checkBlocked) {
            for (int i = 0; i < blockedAreas.size(); ++i) {
                RouteSegment rt = (RouteSegment) blockedAreas
                        .elementAt(i);
                double start = rt.getRangeStart();
                double end = rt.getRangeEnd();

                if (blockEnd <= start || blockStart >= end) {
                    continue;
                }
                else if (blockStart >= start && blockEnd <= end) {
                    inBlockedZone = false;
                    return 0;
                }
                else if (blockEnd > start && blockStart < start) {
                    inBlockedZone = true;
                    return start - blockStart;
                }
                else if (blockStart >= start && blockStart < end) {
                    inBlockedZone = false;
                    return end - blockStart;
                }
            }

            inBlockedZone = true;
            return 0;
        }
        else {
            inBlockedZone = true;
            return 0;
        }
    }

    private void clearTiles() {
        tiles.removeAllElements();
    }

    /**
     * Nulls the collaborators and the tile buffer, so no render, load or fetch method can run on
     * this object afterwards.
     */
    @Override
    public void reset() {
        super.reset();
        navContext = null;
        routeData = null;
        tileFactory = null;
        tileRequest = null;
        tiles = null;
        projector = null;
        tileSource = null;
    }

    /**
     * Load a fixed tile.
     */
    public void loadTileAt(double lat, double lon) {
        // Replaces the buffer with a single area centred on (lat, lon) and sends it as chunk 1
        // when a user-data receiver exists.
        clearTiles();
        tiles.addElement(createInterpolator(lat, lon,
                routeData.getFixedTileSize()));
        if (navContext.getUserData() != null) {
           navContext.getUserData().onChunk(tilesArray(),
                    (byte) 1);
        }
    }

    @Override
    public void render(MapSession map, ResourceSource2 context) {
        // The route data, map and map data are refreshed from the arguments on every render,
        // before any fetch runs.
        routeData = context.getRouteData();
        this.map = map;
        this.settings = context.getMapData();
        clearTiles();
        NavigationState navguide = (NavigationState) map
                .getGuidance();
        boolean followingNavigation = routeData.isFollowingNavigation();
        if (followingNavigation) {
            // The corridor step sends its own chunk before the fixed-tile step, so the clear
            // inside loadTileAt cannot lose those areas.
            fetchDistanceTiles(map, context);
            if (needsTileUpdate(navguide)) {
                double dist;
                // On the first fix, the center is recorded and a tile is loaded there; dist stays
                // 0 so the check below does not load a second tile.
                if (lastFixX == -999 && lastFixY == -999) {
                    dist = 0;
                    lastFixX = navguide.getAdjustedLat();
                    lastFixY = navguide.getAdjustedLon();
                    if (SdkConfig2.enableMaps) {
                        TelemetryLogger.logPrefetchWindow(lastFixX,
                                lastFixY, -999, -999, -1,
                                -1);
                    }
                    loadTileAt(navguide.getAdjustedLat(),
                            navguide.getAdjustedLon());
                }
                else {
                    dist = GeoMath.distanceAndBearing(lastFixX, lastFixY,
                            navguide.getAdjustedLat(), navguide.getAdjustedLon(),
                            null);
                }
                // The tile is reloaded once the user is more than 100 distanceAndBearing units
                // from the last center: 150 away reloads, 80 away does not.
                if (dist > 100) {
                    if (SdkConfig2.enableMaps) {
                        TelemetryLogger.logPrefetchWindow(navguide.getAdjustedLat(),
                                navguide.getAdjustedLon(), -999, -999, -1,
                                -1);
                    }
                    lastFixX = navguide.getAdjustedLat();
                    lastFixY = navguide.getAdjustedLon();
                    loadTileAt(navguide.getAdjustedLat(), navguide.getAdjustedLon());
                }
            }
            else {
                // When guidance is stable, the fix is forgotten so the next unstable period starts
                // with a fresh tile at the user.
                lastFixX = -999;
                lastFixY = -999;
            }
        }
        // Turn tiles are skipped only when following navigation with turn prefetch disabled.
        if ((followingNavigation && routeData
                .isTurnPrefetchEnabled()) || !followingNavigation) {
            fetchTurnWindow(map, context);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The new array is not affected by later clears of the vector, so onChunk keeps exactly what
     * it received.
     */
    private Interpolator2[] tilesArray() {
        Interpolator2[] ary = new Interpolator2[tiles.size()];
        for (int i = 0; i < tiles.size(); ++i) {
            ary[i] = (Interpolator2) tiles.elementAt(i);
        }
        return ary;
    }

    /**
     * Rebuilds blockedAreas from the route regions on each corridor fetch. Only regions with model
     * 1 qualify, subject to a lookup of their data item id in the map data store.
     */
    private void loadBlockedAreas() {
        blockedAreas.removeAllElements();
        Vector route = map.getSettings().getRegions();
        int size = route == null ? 0 : route.size();
        for (int i = 0; i < size; ++i) {
            RouteSegment rt = (RouteSegment) route.elementAt(i);
            if (rt.getModel() == 1
                    && (settings.contains(DataItemIdentifier.create((byte) 0, rt.getDataSetId()))
                            || settings.remove(DataItemIdentifier.create((byte) 0, rt.getDataSetId())) == false)) {
                blockedAreas.addElement(rt);
            }
        }

    }

    private void resetFetchState() {
        this.distanceCovered = 0;
        this.fetchStage = -1;
    }

    private void resetTurnIndex() {
        lastTurnIndex = NO_TURN;
    }

    /**
     * Resets both end states (NO_VALUE and TURN_DONE), so the next render starts again at corridor
     * stage 0 with a new turn window.
     */
    @Override
    public void onRelease() {
        resetFetchState();
        resetTurnIndex();
    }

    /**
     * Extends the corridor along the route from the user's current point. The guidance weight is
     * taken as the route offset of that point, and each piece's length is added to it until the
     * stage's target is reached.
     */
    protected void fetchDistanceTiles(MapSession map, ResourceSource2 context) {
        clearTiles();
        NavigationState navguide = (NavigationState) map
                .getGuidance();
        // Skips when guidance is invalid or moving, and after the route end has been reached.
        if (needsTileUpdate(navguide) || distanceCovered == NO_VALUE) {
            return;
        }
        double distanceRemaining = navguide.getWeight();
        distanceRemaining = distanceRemaining < 0 ? 0 : distanceRemaining;
        // This is the refetch gate. For example, after stage 0 fetched to 1200 from weight 0,
        // calls are skipped while the weight is below 1200 − 300 = 900. The distanceCovered > 0
        // test ensures index −1 is never read before the first fetch.
        if (distanceCovered > 0
                && distanceRemaining < distanceCovered
                        - REROUTE_DISTANCES[fetchStage]) {
            return;
        }
        loadBlockedAreas();
        // The stage grows up to TURN_STAGE_LIMIT and stays there, so every later fetch uses 6000.
        if (fetchStage < TURN_STAGE_LIMIT) {
            fetchStage++;
        }
        boolean stillLooking = true;
        RouteReply route = (RouteReply) map.getSettings();
        double x[] = new double[1];
        double y[] = new double[1];
        double xx[] = new double[1];
        double yy[] = new double[1];

        int maneuver = navguide.getKey().getIndex();
        int segment = navguide.getKey().getCount();
        int manCount = route.getManeuverTotal();
        int segCount;

        updateScale(map);

        // For example, from weight 900 at stage 1 the target becomes 900 + 3000 = 3900.
        distanceCovered = distanceRemaining; // distance offset of last point
                                             // covered
        double fetchDistanceRemaining = FETCH_DISTANCES[fetchStage]
                + distanceCovered; // distance offset from last point covered to
                                   // not surpass

        man_level: for (int man = maneuver; man < manCount; ++man) {
            if (distanceCovered >= fetchDistanceRemaining) {
                stillLooking = false;
                break man_level;
            }
            MapSettings5 m = route.getManeuver(man);
            int pick;
            // The current maneuver starts at the user's adjusted position and current segment
            // index; each later maneuver starts at its first point.
            if (man == maneuver) {
                x[0] = navguide.getAdjustedLat();
                y[0] = navguide.getAdjustedLon();
                pick = segment;
            }
            else {
                pick = 0;
                m.getLayerType().getPoint(0, x, y, null, null);
            }
            segCount = m.getLayerType().size();
            // a clipped segment is continued from the clip point on the next pass
            seg_level: while (pick < segCount - 1) {
                if (distanceCovered >= fetchDistanceRemaining) {
                    stillLooking = false;
                    break seg_level;
                }
                if (m.getLayerType().getPoint(pick + 1, xx, yy, null, null)) {
                }
                double nodeDistance = GeoMath.distanceAndBearing(x[0], y[0],
                        xx[0], yy[0], null);
                double clip = (fetchDistanceRemaining - distanceCovered);
                boolean accomplished = true;
                // The piece is clipped to what remains of the target and pick is not advanced;
                // distanceCovered then reaches the target, so the next check ends both loops.
                if (nodeDistance > clip) {
                    double widthX = xx[0] - x[0];
                    double widthY = yy[0] - y[0];
                    double fraction = clip / nodeDistance;
                    nodeDistance = clip;
                    xx[0] = x[0] + fraction * widthX;
                    yy[0] = y[0] + fraction * widthY;
                    accomplished = false;
                }
                double blockedDistance = distanceUntilBlocked(distanceCovered,
                        distanceCovered + nodeDistance);
                // A blocked-range boundary inside the piece shortens it again, measured from the
                // piece start, so the next pass resumes at that boundary with a new inBlockedZone
                // value.
                if (blockedDistance != 0) {
                    double widthX = xx[0] - x[0];
                    double widthY = yy[0] - y[0];
                    double fraction = blockedDistance / nodeDistance;
                    nodeDistance = blockedDistance;
                    xx[0] = x[0] + fraction * widthX;
                    yy[0] = y[0] + fraction * widthY;
                    accomplished = false;
                }
                pick = accomplished ? pick + 1 : pick;
                distanceCovered += nodeDistance;
                // The area carries the inBlockedZone value set for this piece; a zero-length piece
                // adds nothing.
                addSegmentTile(x[0], y[0], xx[0], yy[0], inBlockedZone);
                x[0] = xx[0];
                y[0] = yy[0];
            }
        }
        // The loops ran out of maneuvers before reaching the target, so the route end is marked
        // and no corridor fetch runs again until onRelease.
        if (stillLooking) {
            distanceCovered = NO_VALUE;
        }
        if (SdkConfig2.enableMaps) {
            TelemetryLogger.logPrefetchWindow(navguide.getAdjustedLat(),
                    navguide.getAdjustedLon(), x[0], y[0], distanceRemaining,
                    distanceCovered);
        }
        // A chunk is sent only when at least one area was built.
        if (context.getUserData() != null && tiles.isEmpty() == false) {
            context.getUserData().onChunk(tilesArray(),
                    (byte) 2);
        }
        return;
    }

    /**
     * Fetches areas for a window of about twenty maneuvers starting at the current one, and moves
     * the window forward only once the user nears its end.
     */
    public void fetchTurnWindow(MapSession map, ResourceSource2 context) {
        clearTiles();
        NavigationState navguide = (NavigationState) map
                .getGuidance();
        if (lastTurnIndex == TURN_DONE) {
            return; // task finished
        }
        this.map = map;
        if (lastTurnIndex != NO_TURN && needsTileUpdate(navguide)) {
            return; // ignore false movement
        }
        RouteReply route = (RouteReply) map.getSettings();
        int lastTurn = route.getManeuverTotal();

        int from;
        int to;

        // Unstable guidance with no earlier window starts the scan at maneuver 0.
        if (needsTileUpdate(navguide)) {
            from = 0;
            to = 19;
        }
        else {
            from = navguide.getKey().getIndex();
            to = from + 19;
            // For example, if the previous window ended at 19, from 3 is skipped because 3 ≤ 4,
            // while from 5 fetches maneuvers 5 to 24.
            if (from <= (lastTurnIndex - BACKWARD_WINDOW)) {
                return; // skip going backward
            }
        }

        // For example, with 30 maneuvers, from 12 gives to 31; since 29 ≤ 31, the window ends at
        // 30 and turn fetching stops until onRelease.
        if (lastTurn - 1 <= to) {
            lastTurnIndex = TURN_DONE;
            to = lastTurn;
        }
        else {
            lastTurnIndex = to;
        }

        // A null or hidden maneuver ends the scan; a maneuver whose label is an NC code is skipped
        // without ending it.
        for (int maneuver = from; maneuver <= to; ++maneuver) {
            MapSettings5 man = route.getManeuver(maneuver);
            if (man == null) {
                break;
            }
            else if (RouteUtil.isNcCode(man.getLabel())) {
                continue;
            }
            else if (man.isVisible()) {
                fetchTurnTiles(maneuver);
            }
            else {
                break;
            }
        }
        if (SdkConfig2.enableMaps) {
            TelemetryLogger.logPrefetchWindow(navguide.getAdjustedLat(),
                    navguide.getAdjustedLon(), -999, -999, navguide.getKey()
                            .getIndex(), lastTurnIndex);
        }
        if (context.getUserData() != null && tiles.isEmpty() == false) {
            context.getUserData().onChunk(tilesArray(),
                    (byte) 3);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
