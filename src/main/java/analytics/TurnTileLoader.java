/*
 * Requests map tiles around upcoming route turns. render walks the session's maneuvers from the
 * guidance position and calls fetchTurnTiles for the visible turns it reaches; prepareTurn aims
 * the inherited view at the turn, and loadTurnPointTiles asks tileCache for the nearby tiles. The
 * walk stops once pending tile requests reach a limit taken from tripSettings.
 */
package analytics;

public class TurnTileLoader extends GeoClipper {

    private NavSettings navSettings;
    private double turnDistance;
    private TripSettings tripSettings;
    private TileCache tileCache;
    private ParamSetRequest paramSet;

    /**
     * The request's result must be a TileCache; mapData starts on slot 0 until prepareTurn picks a
     * slot.
     */
    public TurnTileLoader(VectorTileRequest request, ResourceSource2 geoconfig) {
        tripSettings = request.getMapContext();
        tileCache = (TileCache) request.getResult();
        paramSet = new ParamSetRequest(geoconfig.getRouteData());
        setMapData(paramSet.getSlot((byte) 0));
    }

    /**
     * Index -1 and hidden maneuvers are skipped, and a null maneuver loads nothing; navSettings
     * and map must already be set by render.
     */
    private final void fetchTurnTiles(int turnIndex) {
        if (turnIndex == -1)
            return;
        MapSettings5 routeturn = map.getSettings().getManeuver(turnIndex);
        if (routeturn != null && !routeturn.isVisible())
            return;
        if (SdkConfig2.enableNavigation)
            Log2.log("Fetching tiles for turn: " + turnIndex, 0x1000L, (byte) 8);
        if (routeturn != null && prepareTurn(routeturn))
            loadTurnPointTiles();
    }

    /**
     * An interpolateHeight result of exactly -999 returns false and leaves the view unchanged.
     * Turn type 3 centres on the route's destination, and other types on the maneuver's bounds;
     * loadTurnPointTiles reads the centre stored here.
     */
    private final boolean prepareTurn(MapSettings5 routeturn) {
        turnDistance = interpolateHeight(routeturn, navSettings.getTurnSpeed() * navSettings.getRefSpeed());
        if (turnDistance == -999D)
            return false;
        double lat = 0.0D;
        double lon = 0.0D;
        if (RouteUtil.getTurnTypeFor(routeturn.getLabel()) == 3) {
            lat = ((RouteReply) map.getSettings()).getDestination().getLocation().getLatitude();
            lon = ((RouteReply) map.getSettings()).getDestination().getLocation().getLongitude();
        } else {
            lat = routeturn.getBounds().latitude;
            lon = routeturn.getBounds().longitude;
        }
        double mercX[] = new double[1];
        double mercY[] = new double[1];
        GeoMath.toMercator(lat, lon, mercX, mercY);
        centerX = mercX[0];
        centerY = mercY[0];
        // The slot is chosen before setOrigin reads mapData: a dynamic window uses slot 0 with an
        // origin at 80% of its max view distance, otherwise slot 2 with configure.
        setMapData(navSettings.isDynamicWindow() ? paramSet.getSlot((byte) 0) : paramSet.getSlot((byte) 2));
        setCenter(lat, navSettings.getLookahead());
        if (navSettings.isDynamicWindow())
            setOrigin(turnDistance, (mapData.getMaxViewDist() * 8D) / 10D);
        else
            configure(turnDistance);
        updateMatrices();
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        tripSettings = null;
        tileCache = null;
    }

    /**
     * Preload mode scans threshold maneuvers with the quality limit; otherwise it scans maxRetries
     * maneuvers with the count limit and resets avoidance to -1 afterwards. Example: position 5
     * and maxRetries 3 give end 8, which is cut to 6 when the route has only 6 maneuvers.
     */
    @Override
    public void render(MapSession mapsession, ResourceSource2 geoconfig) {
        navSettings = geoconfig.getRouteData();
        map = mapsession;
        if (navSettings.isPreloadMode()) {
            tripSettings.setAvoidance(tripSettings.getQuality());
        } else {
            tripSettings.setAvoidance(tripSettings.getCount());
        }
        RouteReply reply = (RouteReply) mapsession.getSettings();
        int maneuverTotal = reply.getManeuverTotal();
        int index = mapsession.getGuidance().getSize();
        int end;
        int limit;
        if (!navSettings.isPreloadMode()) {
            limit = tripSettings.getCount();
            end = tripSettings.getMaxRetries() + index;
        } else {
            end = index + (int) tripSettings.getThreshold();
            limit = tripSettings.getQuality();
            tripSettings.setAvoidance(limit);
        }
        if (maneuverTotal < end) {
            end = maneuverTotal;
        }
        int pending = 0;
        // Keep going past the window while tile requests are still pending.
        for (; index < end || pending > 0 && index < maneuverTotal; index++) {
            MapSettings5 routeturn = reply.getManeuver(index);
            if (routeturn == null)
                break;
            // Maneuvers with an NC code are passed over without fetching; a hidden maneuver, or
            // reaching the pending limit, ends the walk.
            if (!RouteUtil.isNcCode(routeturn.getLabel())) {
                if (pending >= limit || !routeturn.isVisible())
                    break;
                fetchTurnTiles(index);
                pending = tileCache.pendingRequests.size();
            }
        }

        if (!navSettings.isPreloadMode()) {
            tripSettings.setAvoidance(-1);
        }
    }

    /**
     * Checks the 7×7 block within 3 tiles of the turn's tile at zoom getTimeFormat(), and requests
     * only the cells that buildCell accepts.
     */
    protected final void loadTurnPointTiles() {
        int tileX[] = new int[1];
        int tileY[] = new int[1];
        int zoom = tripSettings.getTimeFormat();
        GeoMath.latLonToPixelAt(centerX, centerY, zoom, tileX, tileY, 0);
        int tx = tileX[0];
        int ty = tileY[0];
        if (SdkConfig2.enableNavigation)
            Log2.log("Turn point tile, tx=" + tx + " ty=" + ty,
                    0x1000L, (byte) 8);
        for (int x = tx - 3; x <= tx + 3; x++) {
            for (int y = ty - 3; y <= ty + 3; y++) {
                if (buildCell(x, y, zoom)) {
                    TileInfo tile = tileCache.getTile(x, y, zoom, true, 1);
                    if (SdkConfig2.enableNavigation)
                        if (tile == null)
                            Log2.log("Need tile (" + x + ", " + y
                                            + "). Not in cache", 0x1000L,
                                    (byte) 8);
                        else
                            Log2.log("Need tile (" + x + ", " + y
                                            + "). Already cached", 0x1000L,
                                    (byte) 8);
                }
            }

        }

    }
}
