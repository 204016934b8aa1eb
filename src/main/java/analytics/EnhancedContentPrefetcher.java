/*
 * Prefetches enhanced map content along a navigation route and chooses which content region the
 * guidance frame shows. render drives each pass. It first requests route-wide items: road segment
 * signs, route point items, and maneuver images within a distance window. When the route has
 * content regions, it then rebuilds the projection and the four view corners, lets
 * processContentRegions pick and build at most one displayed region, and has
 * prefetchContentRegions request junction items and city tiles for regions ahead. Every request
 * goes through requestData, which skips identifiers already requested in the current pass; that
 * list is emptied at the end of render. Tile geometry shares the inherited clip buffers and static
 * scratch arrays, so these helpers are not re-entrant.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EnhancedContentPrefetcher extends GeoClipper {

    /**
     * Half-width, in tiles, of the square window findTilesAround scans around the current tile: 3
     * gives up to 7 rows by 7 columns, fewer at the grid edge.
     */
    private static final int TILE_RADIUS = 3;

    /**
     * Single-element output buffers for GeoMath conversions, static and so shared by every
     * instance; the tile-boundary helpers and locateTile write into them, and each caller reads
     * the value before the next conversion overwrites it.
     */
    private final static double[] scratchInX = new double[1];
    private final static double[] scratchInY = new double[1];
    private final static double[] scratchOutX = new double[1];
    private final static double[] scratchOutY = new double[1];

    /**
     * Start of the retry wait after the current target region failed to display, taken from that
     * region's timestamp; while it is non-zero and no more than prefetchConfig.getWidth() has
     * elapsed, processContentRegions does not retry the region. 0 means no wait is pending.
     */
    private long regionTimeoutStart;
    /**
     * One-shot guards for prefetchRoadSegments and prefetchRoutePoints, set on their first request
     * pass and cleared only by onRelease.
     */
    private boolean routeSegmentsPrefetched;
    private boolean junctionsPrefetched;
    /**
     * Forward-extension and sideways factors for the route corridor in isTileRegionVisible,
     * derived in updateTileRadius from the camera config divided by projection2.radiusAtLat.
     */
    private double tileRadiusX;
    private double tileRadiusY;
    private AbstractStorage dataManager;
    private NavigationState mapFrame;
    /**
     * Recomputed on every processContentRegions call: cleared first, set by updateCityRegionFlag,
     * then passed to mapFrame.setShowJunction.
     */
    private boolean inCityRegion = false;
    /**
     * Mercator x and y of the four view corners written by updateViewCorners and copied into the
     * clip buffer by checkTileCoverage.
     */
    double[] cornerX = new double[4];
    double[] cornerY = new double[4];

    private NavSettings settings;
    private ProjectionCamera prefetchConfig;
    private ProjectionState projection2;
    /**
     * City name to tile matrix cache; a failed construction is not stored, so the next lookup for
     * that name tries again.
     */
    private Hashtable cityParameters;
    /**
     * Identifiers requested during the current render pass, matched with equals through
     * Vector.contains; emptied at the end of render.
     */
    private Vector requestedData;

    /**
     * Builds the camera config from the route data settings; the projection state and the city
     * cache start empty and are filled during render.
     */
    public EnhancedContentPrefetcher( ResourceSource2 source2 ) {
        settings = source2.getRouteData();
        prefetchConfig = new ProjectionCamera( settings );
        projection2 = new ProjectionState();
        cityParameters = new Hashtable();
        requestedData = new Vector();
    }

    /**
     * Start of the camera window along the route: the frame's current weight, the same value for
     * every model type. isRegionInRange compares it with region range bounds, so it shares their
     * units.
     */
    private double getCameraStartPoint( byte modelType ) {
        return mapFrame.getWeight();
    }

    /**
     * Mercator x of a tile-row boundary: the matrix's rowVector entry goes into the longitude
     * argument with latitude 0, and the result is read from the shared scratch buffer before any
     * other conversion runs.
     */
    private static final double getRowBoundary( int row, EcmTileMatrix cityInfo ) {
        GeoMath.toMercator( 0, cityInfo.rowVector[row], scratchOutX, scratchOutY );
        return scratchOutX[0];
    }

    /**
     * Wraps a region's tiles into map-frame data: each tile name becomes an identifier under the
     * region's dataset, and its entry is fetched from dataManager in the same order as the names.
     * For junction regions tileBoxes is null and tileNames holds only the region id, as
     * processRegion builds them.
     */
    private ItemSource4 createMapFrameData( String[] tileNames, GeoBox[] tileBoxes, RouteSegment region ) {
        // model type 0 is a motorway junction region, 1 a city model region
        int model = region.getModel() == 0
                ? 2
                : 1;
        // Model 0 maps to frame type 2 with data type 1, any other model to frame type 1 with data
        // type 0. The data type matches the one used when the items were requested: 1 in
        // prefetchMjoRegions and 0 for city tiles.
        int models = region.getModel() == 0
                ? 1
                : 0;

        DataSource2[] tileModels = new DataSource2[tileNames.length];
        for ( int i = 0; i < tileNames.length; i++ ) {
            DataItemIdentifier id = DataItemIdentifier.createWithDataitem(
                    (byte)models,
                    region.getDataSetId(),
                    tileNames[i] );
            tileModels[i] = dataManager.getEntry( id );
        }
        return new MapFrame(
                tileBoxes,
                region.getRouteSplines(),
                region.getProjection(),
                (byte)model,
                tileModels );
    }

    /**
     * Returns the cached tile matrix for a city, creating and caching it on first use. An
     * IllegalArgumentException from construction is logged and yields null; because nothing is
     * cached, the next call for the same name builds it again. Callers treat null as no city
     * information.
     */
    private EcmTileMatrix getOrCreateCityParameters( String name, String version, AbstractStorage manager )
    {
        EcmTileMatrix info = null;
        boolean isNew = !cityParameters.containsKey( name );
        if ( isNew ) {
            try {
                info = new EcmTileMatrix( this, name, version, manager );
                cityParameters.put( name, info );
            } catch ( IllegalArgumentException e ) {
                DebugLog.logFlag1024Level4( "CityParameters can't be created: " + e );
            }
        }
        else {
            info = (EcmTileMatrix)cityParameters.get( name );
        }
        return info;
    }

    /**
     * Computes the four Mercator corners of the area the camera covers at the given position,
     * using the base, step and span values that updateProjection stored, each divided by
     * radiusAtLat. Two points are set off from the position, one by the row step and one by the
     * column step. The line between them is crossed with the vertical axis to offset each point
     * sideways: by rowSpan at the column-stepped point and by colSpan at the row-stepped point.
     */
    private void updateViewCorners( double latitudeDeg, double longitudeDeg ) {
        double[] xMerc = new double[1];
        double[] yMerc = new double[1];
        GeoMath.toMercator( latitudeDeg, longitudeDeg, xMerc, yMerc );
        EarthVector position = new EarthVector( xMerc[0], yMerc[0], 0.0D );
        EarthVector earthCenter = new EarthVector(
                projection2.baseX / projection2.radiusAtLat,
                projection2.baseY / projection2.radiusAtLat,
                0.0 );
        EarthVector camToViewport = new EarthVector();
        // The position is taken relative to the scaled base point; both step vectors are added to
        // this difference.
        EarthVector.subtract( camToViewport, position, earthCenter );
        EarthVector rowStep = new EarthVector(
                projection2.rowStepX / projection2.radiusAtLat,
                projection2.rowStepY / projection2.radiusAtLat,
                0.0 );
        EarthVector colStep = new EarthVector(
                projection2.colStepX / projection2.radiusAtLat,
                projection2.colStepY / projection2.radiusAtLat,
                0.0 );
        EarthVector rowStepped = new EarthVector();
        EarthVector colStepped = new EarthVector();
        EarthVector.add( rowStepped, camToViewport, rowStep );
        EarthVector.add( colStepped, camToViewport, colStep );
        EarthVector up = new EarthVector( 0.0, 0.0, 1.0 );
        EarthVector dirTemp = new EarthVector();
        EarthVector dirX = new EarthVector();
        EarthVector viewDir = new EarthVector();
        // viewDir runs from the column-stepped point to the row-stepped point, and both sideways
        // offsets come from its cross product with up.
        EarthVector.subtract( viewDir, rowStepped, colStepped );
        EarthVector.cross( dirTemp, viewDir, up );
        EarthVector.scale( dirTemp, dirTemp, projection2.rowSpan / projection2.radiusAtLat );
        EarthVector.cross( dirX, viewDir, up );
        EarthVector.scale( dirX, dirX, projection2.colSpan / projection2.radiusAtLat );
        EarthVector corner = new EarthVector();
        // Corners are stored in the order row-stepped plus offset, column-stepped plus offset,
        // column-stepped minus offset, row-stepped minus offset.
        EarthVector.add( corner, rowStepped, dirX );
        cornerX[0] = corner.x;
        cornerY[0] = corner.y;
        EarthVector.add( corner, colStepped, dirTemp );
        cornerX[1] = corner.x;
        cornerY[1] = corner.y;
        EarthVector.subtract( corner, colStepped, dirTemp );
        cornerX[2] = corner.x;
        cornerY[2] = corner.y;
        EarthVector.subtract( corner, rowStepped, dirX );
        cornerX[3] = corner.x;
        cornerY[3] = corner.y;
        // Only with navigation enabled and this log category switched on are the corners converted
        // back to latitude and longitude and handed to the frame as its frustum; the tile logic
        // reads only cornerX and cornerY.
        if ( SdkConfig2.enableNavigation && Log2.isCategoryEnabled( 137438953472L ) ) {
            GeoPoint[] geoPoints = new GeoPoint[cornerX.length];
            double[] geoLat = new double[1];
            double[] geoLon = new double[1];
            for ( int i = 0; i < cornerX.length; i++ ) {
                GeoMath.fromMercator( cornerX[i], cornerY[i], geoLat, geoLon );
                geoPoints[i] = new GeoPoint( geoLat[0], geoLon[0] );
            }
            mapFrame.setFrustum( geoPoints );
        }
    }

    /**
     * Finds the row and column of the tile holding a Mercator point by converting it back to
     * latitude and longitude through the static scratch buffers and delegating to
     * computeTileIndices.
     */
    private final static void locateTile( double x, double y, int[] rowOut, int[] colOut, int tileRadius, EcmTileMatrix cityInfo ) {
        GeoMath.fromMercator( x, y, scratchInX, scratchInY );
        computeTileIndices( scratchInX[0], scratchInY[0], rowOut, colOut, tileRadius, cityInfo );
    }

    /**
     * Requests the city-model tiles the route passes near within each ECM region. For each region
     * with a known tile matrix, it walks the polyline points of every maneuver from the start
     * maneuver to the end maneuver, limited by the region's start and end offsets. Each
     * consecutive point pair goes to isTileRegionVisible, which requests the tiles around that
     * stretch. Each handled region is then marked valid, so prefetchContentRegions skips it on
     * later passes.
     */
    private void prefetchEcmRegions( Vector ecmRegions ) {
        double distance = 0.0;
        if ( ecmRegions != null && ecmRegions.size() != 0 ) {
            DebugLog.logFlag1024Level8( "[ECP] Prefetching " + ecmRegions.size() + " ECM regions... " );
            requestData( DataItemIdentifier.create(
                    (byte)2,
                    dataManager.getOwner() ),
                    null );
            // Must follow updateCameraProjection, which sets the radiusAtLat these factors are
            // divided by; render keeps that order.
            updateTileRadius();
            double[] geoX1 = new double[1];
            double[] geoY1 = new double[1];
            double[] geoZ1 = new double[1];
            double[] nextLength = new double[1];
            double[] geoX2 = new double[1];
            double[] geoY2 = new double[1];
            double[] segmentAux = new double[1];
            double[] nextAux = new double[1];
            mapFrame.getKey().reset();
            mapFrame.getKey().setTimestamp( 0L );
            int size = ecmRegions.size();
            for ( int i = 0; i < size; i++ ) {
                RouteSegment regionInfo = (RouteSegment)ecmRegions.elementAt( i );
                String cityName = regionInfo.getDataSetId();
                EcmTileMatrix cityInfo = getOrCreateCityParameters(
                        cityName,
                        regionInfo.getVersion(),
                        dataManager );
                // A null matrix means the city's parameters could not be built; this method then
                // skips the region without marking it valid.
                if ( cityInfo == null ) {
                    DebugLog.logFlag1024Level1( "[ECP] There is no information about city: " + cityName );
                }
                else {
                    requestData( DataItemIdentifier.create(
                            (byte)3,
                            cityName
                    ), null );
                    DebugLog.logFlag1024Level8( "[ECP] Start prefetching ECM tiles for: " + regionInfo );
                    int startManIndex = regionInfo.getStartManeuverIndex();
                    int endManIndex = regionInfo.getEndManeuverIndex();

                    for ( int j = startManIndex; j <= endManIndex; j++ ) {
                        MapSettings5 regionMan = map.getSettings().getManeuver( j );
                        // Only the first maneuver gets the start offset and only the last gets the
                        // end offset; -1 means no limit on that side, and a region with a single
                        // maneuver gets both.
                        double endManOffset = j == endManIndex
                                ? regionInfo.getEndManeuverOffset()
                                : -1.0D;
                        double startManOffset = j == startManIndex
                                ? regionInfo.getStartManeuverOffset()
                                : -1.0D;
                        int len = regionMan.getLayerType().size();

                        // The end test uses the distance summed up to the previous point, so the
                        // point that crosses the end offset is still handled. With an end offset
                        // of 100 and four points of length 40, points 0, 1 and 2 are handled, and
                        // the loop stops at point 3 once distance is 120.
                        for ( int k = 0; k < len && (!(endManOffset >= 0.0D) || !(distance > endManOffset)); k++ ) {
                            regionMan.getLayerType().getPoint( k, geoX2, geoY2, geoZ1, segmentAux );
                            distance += geoZ1[0];
                            // The point's own length is added before the start test. With a start
                            // offset of 50 and lengths 40 and 40, the first point (distance 40) is
                            // skipped and the second (distance 80) is used.
                            if ( !(startManOffset >= 0.0D) || !(distance < startManOffset) ) {
                                // The following point gives the far end of the stretch; when that
                                // lookup fails on the last point, the maneuver's bounds latitude
                                // and longitude close the final stretch instead.
                                if ( regionMan.getLayerType().getPoint( k + 1, geoX1, geoY1, nextLength, nextAux ) ) {
                                    isTileRegionVisible( geoX2[0], geoY2[0], geoX1[0], geoY1[0], cityInfo );
                                }
                                else if ( k == len - 1 ) {
                                    geoX1[0] = regionMan.getBounds().latitude;
                                    geoY1[0] = regionMan.getBounds().longitude;
                                    isTileRegionVisible( geoX2[0], geoY2[0], geoX1[0], geoY1[0], cityInfo );
                                }
                            }
                        }
                        // Offsets are measured along each maneuver's own points, so the sum
                        // restarts for every maneuver.
                        distance = 0.0D;
                    }

                    DebugLog.logFlag1024Level8( "[ECP] Tiles were prefetched for: " + regionInfo );
                    // Set once all the region's stretches have been handed to requestData;
                    // prefetchContentRegions skips valid regions from then on.
                    regionInfo.setValid( true );
                }
                distance = 0.0D;
            }
        }
        else {
            DebugLog.logFlag1024Level8( "[ECP] There is no ECM regions to prefetch" );
        }
    }

    /**
     * Sets inCityRegion for a city region whose dataset is a key in dataManager, or for which
     * dataManager.hasNoProgress returns false. It never clears the flag; processContentRegions
     * resets it before each pass.
     */
    private void updateCityRegionFlag( RouteSegment region ) {
        if ( region.getModel() == 1 ) {
            if ( dataManager.hasKey( region.getDataSetId() ) ||
                    !dataManager.hasNoProgress( region.getDataSetId() ) ) {
                inCityRegion = true;
            }
        }
    }

    /**
     * Issues at most one on-demand request per identifier per render pass. A non-null value is
     * stored for the id first, so the availability check already sees it. An id that dataManager
     * already contains is only logged, so a repeat call in the same pass sets the value and checks
     * the store again.
     */
    private void requestData( DataItemIdentifier id, String value ) {
        if ( requestedData.contains( id ) ) {
            DebugLog.logFlag1024Level8( "[ECP] Data already requested: " + id );
        } else {
            if ( value != null ) {
                dataManager.setValue( id, value );
            }

            if ( dataManager.contains( id ) ) {
                DebugLog.logFlag1024Level8( "[ECP] Data is available: " + id );
            } else {
                dataManager.requestOnDemandData( new DataItemIdentifier[]{ id } );
                // Only ids actually handed to requestOnDemandData are remembered.
                requestedData.addElement( id );
                DebugLog.logFlag1024Level8( "[ECP] Prefetching data: " + id );
            }

        }
    }

    /**
     * Requests the city tiles touched by a corridor around the route stretch from the first point
     * to the second. The corridor is a four-sided polygon that starts at the first point and
     * reaches past the second by tileRadiusX times the stretch. It is offset sideways on both
     * sides by the stretch's cross product with the vertical axis, scaled by tileRadiusY. It is
     * cut into tile rows by clipping against each row's two boundaries, and every tile between the
     * leftmost and rightmost column of each slice is requested. When both points map to the same
     * Mercator point, nothing is requested and the result is false.
     */
    private final boolean isTileRegionVisible( double lat1, double lon1, double lat2, double lon2, EcmTileMatrix box ) {
        boolean isVisible = false;
        double[] x1 = new double[1];
        double[] y1 = new double[1];
        double[] x2 = new double[1];
        double[] y2 = new double[1];
        count = 0;
        GeoMath.toMercator( lat1, lon1, x1, y1 );
        GeoMath.toMercator( lat2, lon2, x2, y2 );
        if ( y1[0] - y2[0] != 0 || x2[0] - x1[0] != 0 ) {
            EarthVector dirTemp = new EarthVector( x2[0] - x1[0], y2[0] - y1[0], 0.0 );
            EarthVector snapSrc = new EarthVector( x1[0], y1[0], 0.0 );
            EarthVector snapDst = new EarthVector( x2[0], y2[0], 0.0 );
            EarthVector travel = new EarthVector();
            EarthVector dirX = new EarthVector();
            EarthVector crossVec = new EarthVector();
            // Example: for a stretch from (0, 0) to (10, 0) in Mercator units with tileRadiusX
            // 0.5, the far end of the corridor lies at (15, 0).
            EarthVector.scale( dirX, dirTemp, tileRadiusX );
            EarthVector.add( travel, snapDst, dirX );
            EarthVector dirY = new EarthVector( 0.0, 0.0, 1.0 );
            EarthVector txs = new EarthVector();
            EarthVector.cross( txs, dirTemp, dirY );
            EarthVector.scale( txs, txs, tileRadiusY );
            double[] upX = new double[4];
            double[] upY = new double[4];
            EarthVector.add( crossVec, snapSrc, txs );
            upX[0] = crossVec.x;
            upY[0] = crossVec.y;
            EarthVector.add( crossVec, travel, txs );
            upX[1] = crossVec.x;
            upY[1] = crossVec.y;
            EarthVector.subtract( crossVec, travel, txs );
            upX[2] = crossVec.x;
            upY[2] = crossVec.y;
            EarthVector.subtract( crossVec, snapSrc, txs );
            upX[3] = crossVec.x;
            upY[3] = crossVec.y;

            // The row range is taken over the four corners, with locateTile writing into slot 0 of
            // the one-element arrays.
            int[] tileRow = new int[1];
            int[] tileCol = new int[1];
            int lastRow = -1;
            int firstRow = -1;

            for ( int i = 0; i < 4; ++i ) {
                locateTile( upX[i], upY[i], tileRow, tileCol, 0, box );
                firstRow = firstRow == -1 ? tileRow[0] : Math.min( tileRow[0], firstRow );
                lastRow = lastRow == -1 ? tileRow[0] : Math.max( tileRow[0], lastRow );
            }

            // clip the swept corridor against each tile row and request the tiles it touches
            for ( int row = firstRow; row <= lastRow; ++row ) {
                for ( int i = 0; i < 4; ++i ) {
                    xs[i] = upX[i];
                    ys[i] = upY[i];
                }

                // Each row restarts from the unclipped corridor, since the clip buffers still hold
                // the previous row's result.
                count = 4;
                // Clipped first against this row's boundary, then against the next row's; if fewer
                // than two points remain, nothing is requested for the row.
                if ( clipPolygon( 9, getRowBoundary( row, box ) ) ) {
                    for ( int i = 0; i < clipCount; ++i ) {
                        xs[i] = outX[i];
                        ys[i] = outY[i];
                        zs[i] = outZ[i];
                    }

                    // The first clip's output becomes the second clip's input, so count takes its
                    // clipCount.
                    count = clipCount;
                    clipPolygon( 17, getRowBoundary( row + 1, box ) );
                    if ( clipCount >= 2 ) {
                        int lastCol = -1;
                        int firstCol = -1;

                        // Columns come from the clipped slice alone, so a slanted corridor
                        // requests a different column span in each row.
                        for ( int i = 0; i < clipCount; ++i ) {
                            locateTile( outX[i], outY[i], tileRow, tileCol, 0, box );
                            firstCol = firstCol == -1 ? tileCol[0] : Math.min( tileCol[0], firstCol );
                            lastCol = lastCol == -1 ? tileCol[0] : Math.max( tileCol[0], lastCol );
                        }

                        tileRow[0] = row;
                        tileCol[0] = firstCol;

                        // Requests use data type 0 and the matrix dataset id, the same identifiers
                        // findTilesAround later checks.
                        while ( tileCol[0] <= lastCol ) {
                            GeoBox tileInfo = box.tileBoxes[box.getTileIndex( tileRow[0], tileCol[0] )];
                            DataItemIdentifier dataItem = DataItemIdentifier.createWithDataitem( (byte)0, box.datasetId, tileInfo.getLabel() );
                            requestData( dataItem, null );
                            ++tileCol[0];
                        }
                    }
                }
            }

            isVisible = true;
        }

        return isVisible;
    }

    /**
     * Reports whether the view quadrilateral from updateViewCorners survives clipping against all
     * four edges of a tile's box; true only when each successive clip returns true.
     * findTilesAround uses this to pick tiles. cornerX and cornerY must already be set in the same
     * render pass, or the previous pass's corners are used.
     */
    private final boolean checkTileCoverage( GeoBox tile, EcmTileMatrix matrix ) {
        boolean isVisible = false;
        count = 4;
        System.arraycopy( cornerX, 0, xs, 0, count );
        System.arraycopy( cornerY, 0, ys, 0, count );
        double side = getTileMinX( tile, matrix );
        if ( clipPolygon( 9, side ) ) {
            count = clipCount;
            // Each clip's output is copied back as the next clip's input, with count set to the
            // surviving point count.
            System.arraycopy( outX, 0, xs, 0, count );
            System.arraycopy( outY, 0, ys, 0, count );
            side = getTileMaxX( tile, matrix );
            if ( clipPolygon( 17, side ) ) {
                count = clipCount;
                System.arraycopy( outX, 0, xs, 0, count );
                System.arraycopy( outY, 0, ys, 0, count );
                side = getTileMinY( tile, matrix );
                if ( clipPolygon( 10, side ) ) {
                    count = clipCount;
                    System.arraycopy( outX, 0, xs, 0, count );
                    System.arraycopy( outY, 0, ys, 0, count );
                    side = getTileMaxY( tile, matrix );
                    if ( clipPolygon( 18, side ) ) {
                        isVisible = true;
                    }
                }
            }
        }
        return isVisible;
    }

    /**
     * Labels come out in the same order as the boxes, so createMapFrameData's names line up with
     * the boxes by index.
     */
    private String[] getTileNames( GeoBox[] cityTiles ) {
        int len = cityTiles.length;
        String[] tiles = new String[len];
        for ( int i = 0; i < len; i++ ) {
            tiles[i] = cityTiles[i].getLabel();
        }
        return tiles;
    }

    /**
     * End of the camera lookahead window: the current weight plus the camera height for model 0,
     * or plus its dpi value for model 1. With weight 1000 and height 300, a junction window ends
     * at 1300. Any other type logs and gives 0.0, and isRegionInRange rejects such models anyway.
     */
    private double getCameraEndPoint( byte modelType ) {
        double end;
        switch ( modelType ) {
            case 0:
                end = mapFrame.getWeight() + prefetchConfig.getHeight();
                break;
            case 1:
                end = mapFrame.getWeight() + prefetchConfig.getDpi();
                break;
            default:
                DebugLog.logFlag1024Level4( "[ECP] getCameraEndPoint(): wrong regionType " + modelType );
                end = 0.0D;
        }

        return end;
    }

    /**
     * Mercator x of the tile's west side, from the north-west corner's longitude with latitude 0;
     * getTileMaxX does the same with the south-east corner.
     */
    private final static double getTileMinX( GeoBox tile, EcmTileMatrix matrix ) {
        GeoMath.toMercator( 0, tile.getNorthWest().getLongitude(), scratchOutX, scratchOutY );
        return scratchOutX[0];
    }

    /**
     * Finds the grid cell for a point by linear scans of the boundary vectors. The row counts
     * rowVector entries from index 1 up while each is not greater than y, then is clamped to rows
     * - 1; columns work the same way with colVector and x. With rowVector {0, 10, 20, 30} and 3
     * rows, y = 25 gives row 2, y = 35 gives 3 clamped to 2, and y = -5 gives 0. Points outside
     * the grid therefore land in an edge cell.
     */
    private final static void computeTileIndices( double x, double y, int[] rowOut, int[] colOut, int tileRadius, EcmTileMatrix cityInfo ) {
        // tileRadius serves only as the slot index in the output arrays; every call in this class
        // passes 0.
        rowOut[tileRadius] = 0;
        // rowVector needs at least rows + 1 entries, since index rows is read whenever y is not
        // below the earlier boundaries.
        for ( int n = 1; n <= cityInfo.rows && !( y < cityInfo.rowVector[n] ); ++n) {
            ++rowOut[tileRadius];
        }
        rowOut[tileRadius] = Math.min(rowOut[tileRadius], cityInfo.rows - 1);
        colOut[tileRadius] = 0;
        for ( int n = 1; n <= cityInfo.cols && !( x < cityInfo.colVector[n] ); ++n ) {
            ++colOut[tileRadius];
        }
        colOut[tileRadius] = Math.min( colOut[tileRadius], cityInfo.cols - 1 );
    }

    /**
     * Requests the root dataset item once, then one junction item per region, identified by the
     * root name and region id and carrying the region version as its value; requestData stores
     * that version before its availability check.
     */
    private void prefetchMjoRegions( Vector mjoRegions ) {
        if ( mjoRegions != null && mjoRegions.size() != 0 ) {
            DebugLog.logFlag1024Level8( "[ECP] Prefetching " + mjoRegions.size() + " MJO regions" );
            String rootName = dataManager.getRootName();
            requestData( DataItemIdentifier.create(
                    (byte)3,
                    rootName ),
                    null );
            int size = mjoRegions.size();
            for ( int i = 0; i < size; i++ ) {
                RouteSegment region = (RouteSegment)mjoRegions.elementAt( i );
                DebugLog.logFlag1024Level8( "[ECP] Start prefetching MJO tile for: " + region );
                DataItemIdentifier id = DataItemIdentifier.createWithDataitem(
                        (byte)1,
                        rootName,
                        region.getId() );
                requestData( id, region.getVersion() );
            }
        } else {
            DebugLog.logFlag1024Level8( "[ECP] There is no MJO regions to prefetch" );
        }
    }

    /**
     * True when pos lies less than the camera distance ahead of the current weight, or whenever
     * that distance is 0 or negative. With weight 1000 and distance 500, 1400 passes and 1600
     * fails. Positions behind the weight always pass, because the difference is negative.
     */
    private boolean isWithinPrefetchWindow( double pos ) {
        double windowWidth = prefetchConfig.getCameraDistance();
        return windowWidth <= 0.0 || pos - mapFrame.getWeight() < windowWidth;
    }

    /**
     * Tries to show one region and returns true when its map-frame data is set, or, for a junction
     * region, when the frame is already visible. City regions need every tile around the position
     * that overlaps the view to be available; junction regions need their single junction item.
     * Any failure returns false, including an exception while building the frame data, and
     * processContentRegions may then start the retry wait.
     */
    private boolean processRegion( RouteSegment region ) {
        if ( region != null && mapFrame.isValid() ) {
            // The text is built only when debugging, so the log lines below print null otherwise.
            String regionText = DebugLog.debugEnabled ? region.toString() : null;
            DebugLog.logFlag1024Level8( "[ECP] PROCESS REGION: " + regionText );
            String[] tileNames = null;
            boolean available = false;
            GeoBox[] cityTiles;
            if ( region.getModel() == 1 ) {
                cityTiles = findTilesAround( region );
                available = cityTiles != null;
                if ( available ) {
                    // The stamp is taken only when tiles are found; processContentRegions uses it
                    // as the start of the retry wait if building the frame data then fails.
                    region.setTimestamp( System.currentTimeMillis() );
                    tileNames = getTileNames( cityTiles );
                    AnalyticsLogger.logNamedEvent(
                            "city models",
                            region.getDataSetId(),
                            region.getVersion(),
                            tileNames,
                            "USA" );
                }
                // The valid flag follows whether dataManager has a store for the dataset, whatever
                // the tile lookup found; prefetchContentRegions skips valid regions.
                region.setValid( dataManager.getStore( region.getDataSetId() ) != null );
            }
            else if ( region.getModel() == 0 ) {
                // A frame that is already visible counts as shown, so the junction item is not
                // looked up again.
                if ( mapFrame.isVisible() ) {
                    DebugLog.logFlag1024Level8( "[ECP] PROCESS REGION: We are in MJO region and Map frame data has been generated" );
                    return true;
                }
                DataItemIdentifier id = DataItemIdentifier.createWithDataitem(
                        (byte)1,
                        region.getDataSetId(),
                        region.getId() );
                // Availability is whatever dataManager.remove returns for this identifier, and the
                // region id alone serves as the tile name for createMapFrameData.
                available = dataManager.remove( id );
                tileNames = new String[1];
                tileNames[0] = region.getId();
                if ( available ) {
                    AnalyticsLogger.logNamedEvent(
                            "junction",
                            region.getDataSetId(),
                            region.getVersion(),
                            tileNames,
                            "USA" );
                    // Telemetry reports the region's start and end maneuvers with their labels and
                    // bounds, and is sent only when maps are enabled.
                    if ( SdkConfig2.enableMaps ) {
                        MapSettings5 startManeuver = map.getSettings().getManeuver( region.getStartManeuverIndex() );
                        MapSettings5 endManeuver = map.getSettings().getManeuver( region.getEndManeuverIndex() );
                        TelemetryLogger.logNavUpdatePos(
                                region.getId(),
                                region.getStartManeuverIndex(),
                                region.getStartManeuverOffset(),
                                startManeuver.getLabel(),
                                startManeuver.getBounds().latitude,
                                startManeuver.getBounds().longitude,
                                region.getEndManeuverIndex(),
                                region.getEndManeuverOffset(),
                                endManeuver.getLabel(),
                                endManeuver.getBounds().latitude,
                                endManeuver.getBounds().longitude );
                    }
                }
                cityTiles = null;
            }
            else {
                // Models other than 0 and 1 are never shown.
                available = false;
                tileNames = null;
                cityTiles = null;
            }

            if ( available ) {
                try {
                    // A null result resets the frame and ends in false; an exception is logged and
                    // also ends in false.
                    ItemSource4 mapFrameData = createMapFrameData( tileNames, cityTiles, region );
                    if ( mapFrameData != null ) {
                        mapFrame.setAlert( mapFrameData );
                        mapFrame.setLaneVisible( true );
                        DebugLog.logFlag1024Level8( "[ECP] PROCESS REGION: All tiles are available for: " + regionText );
                        return true;
                    } else {
                        resetMapFrameData();
                        DebugLog.logFlag1024Level1( "[ECP] PROCESS REGION: Can't create MapFrameData for: " + regionText );
                    }
                } catch ( Exception e ) {
                    DebugLog.logFlag1024Level1( e );
                }
            } else {
                DebugLog.logFlag1024Level1( "[ECP] PROCESS REGION: Tile(s) does not exist in Data manager cache: " + regionText );
            }

            return false;
        } else {
            return false;
        }
    }

    private final static double getTileMaxX( GeoBox tile, EcmTileMatrix matrix ) {
        GeoMath.toMercator( 0, tile.getSouthEast().getLongitude(), scratchOutX, scratchOutY );
        return scratchOutX[0];
    }

    /**
     * Decides which content region, if any, is shown this pass. A current target still in range is
     * reprocessed unless its retry wait is running. A target that left range is dropped and its
     * frame data cleared; the route's regions are then scanned, and the first one in range becomes
     * the new target and is processed. When nothing is shown the frame data is reset, and the city
     * flag is passed to the frame when the frame is valid.
     */
    private void processContentRegions() {
        DebugLog.logFlag1024Level8( "[ECP] Start processing enhanced content regions" );
        if ( DebugLog.debugEnabled ) {
            DebugLog.logFlag1024Level8( "[ECP] ECM Camera (" + this.getCameraStartPoint( (byte)1 ) + ", " + this.getCameraEndPoint( (byte)1 ) + ")" );
            DebugLog.logFlag1024Level8( "[ECP] MJO Camera (" + this.getCameraStartPoint( (byte)0 ) + ", " + this.getCameraEndPoint( (byte)0 ) + ")" );
        }

        TargetHolder layerController = map.getLayerController();
        RouteSegment region = layerController.getTarget();
        this.inCityRegion = false;
        boolean isCurrentlyInRegion = false;
        // Example of the wait: with regionTimeoutStart 10000, width 2000 and now 11500, 500 ms
        // remain and the region is not retried; from 12001 on it is processed again.
        if ( region != null && isRegionInRange( region ) ) {
            updateCityRegionFlag( region );
            long currentTime = System.currentTimeMillis();
            if ( regionTimeoutStart != 0L &&
                    currentTime - regionTimeoutStart <= prefetchConfig.getWidth() ) {
                if ( DebugLog.debugEnabled ) {
                    DebugLog.logFlag1024Level8( "[ECP] Region can't be show due to timeout (" + (prefetchConfig.getWidth() - ( currentTime - regionTimeoutStart )) + " msecs remains): " + region.toString() );
                }
            } else {
                // Clearing before processing means a success leaves no wait; a failure restarts
                // the wait from the region's timestamp, and a timestamp of 0 means no wait at all.
                regionTimeoutStart = 0L;
                isCurrentlyInRegion = processRegion( region );
                if ( !isCurrentlyInRegion ) {
                    regionTimeoutStart = region.getTimestamp();
                }
            }
        } else {
            // Telemetry state 2 is logged for the target being dropped, and state 1 for a region
            // being entered below.
            if ( region != null ) {
                if ( SdkConfig2.enableMaps ) {
                    TelemetryLogger.logEnhancedContentState( region.getId(), region.getModel(), (byte)2, mapFrame.getKey().getHeight(), mapFrame.getKey().getDepth() );
                }

                layerController.setTarget( null );
                resetMapFrameData();
            }
            // Any pending wait belonged to the old target, so it is dropped before a new one is
            // chosen.
            regionTimeoutStart = 0L;
            Vector regions = map.getSettings().getRegions();
            int size = regions.size();
            for ( int i = 0; i < size; i++ ) {
                region = (RouteSegment)regions.elementAt( i );
                // Only the first region in range is taken; the break leaves the rest for later
                // passes.
                if ( isRegionInRange( region ) ) {
                    updateCityRegionFlag( region );
                    if ( DebugLog.debugEnabled ) {
                        DebugLog.logFlag1024Level8( "[ECP] Entering content region: " + region.toString() );
                    }
                    if ( SdkConfig2.enableMaps ) {
                        TelemetryLogger.logEnhancedContentState( region.getId(), region.getModel(), (byte)1, mapFrame.getKey().getHeight(), mapFrame.getKey().getDepth() );
                    }
                    map.getLayerController().setTarget( region );
                    isCurrentlyInRegion = processRegion( region );
                    break;
                } else if ( DebugLog.debugEnabled ) {
                    DebugLog.logFlag1024Level8( "[ECP] Content region is out of range: " + region.toString() );
                }
            }
        }

        // inCityRegion reflects only the region checked in this pass.
        if ( mapFrame.isValid() ) {
            mapFrame.setShowJunction( inCityRegion );
        }

        if ( DebugLog.debugEnabled ) {
            DebugLog.logFlag1024Level8( "[ECP] isWithinECMShowRegion: " + mapFrame.isLocked() + " OnRoute:" + map.getGuidance().isValid() );
        }

        // Covers both a failed processRegion and the case where no region was in range.
        if ( !isCurrentlyInRegion ) {
            resetMapFrameData();
            DebugLog.logFlag1024Level8( "[ECP] Can't show any enhanced content region" );
        }

        if ( DebugLog.debugEnabled ) {
            DebugLog.logFlag1024Level8( "[ECP] In content region: " + layerController.getTarget() );
        }

    }

    /**
     * Decides whether the camera window, from getCameraStartPoint to getCameraEndPoint, fits a
     * region's range; always false while the guidance index is 0. A city region needs the start
     * within [rangeStart, rangeEnd) and the end before rangeEnd. Failing the end test, it can
     * still qualify when its end maneuver has turn type 3 and that maneuver's getLatitude value
     * lies within prefetchConfig.getScale() of the region's end offset. A junction region needs
     * the start strictly after rangeStart and the end before rangeEnd.
     */
    private boolean isRegionInRange( RouteSegment region ) {
        if ( region == null ) {
            return false;
        } else if ( ( (NavigationState)map.getGuidance() ).getIndex() == 0 ) {
            return false;
        } else {
            double start = this.getCameraStartPoint( region.getModel() );
            double endPos = this.getCameraEndPoint( region.getModel() );
            boolean isRegionInRange = false;
            if ( region.getModel() == 1 ) {
                if ( start >= region.getRangeStart() && start < region.getRangeEnd() ) {
                    if ( endPos < region.getRangeEnd() ) {
                        isRegionInRange = true;
                    } else {
                        MapSettings5 man = map.getSettings().getManeuver( region.getEndManeuverIndex() );
                        isRegionInRange = RouteUtil.getTurnTypeFor( man.getLabel() ) == 3 && Math.abs( region.getEndManeuverOffset() - man.getLatitude() ) <= prefetchConfig.getScale();
                    }
                } else {
                    isRegionInRange = false;
                }
            } else if ( region.getModel() == 0 ) {
                // Example: a junction range of 1000 to 2000 with camera height 500 is in range at
                // weight 1200 (end 1700), but not at 1600 (end 2100), nor at exactly 1000, since
                // the start test is strict.
                isRegionInRange = start > region.getRangeStart() && endPos < region.getRangeEnd();
            }


            return isRegionInRange;
        }
    }

    private final static double getTileMinY( GeoBox tile, EcmTileMatrix matrix ) {
        GeoMath.toMercator( tile.getNorthWest().getLatitude(), 0, scratchOutX, scratchOutY );
        return scratchOutY[0];
    }

    /**
     * Collects the tiles of the current city that overlap the view, searching up to TILE_RADIUS
     * rows and columns around the tile holding the guidance position. The result is all or
     * nothing: if any overlapping tile is unavailable in dataManager, the whole lookup returns
     * null. It also returns null when no city matrix exists, when the position is outside the
     * city, or when no tile overlaps.
     */
    private GeoBox[] findTilesAround( RouteSegment region ) {
        EcmTileMatrix matrix = getOrCreateCityParameters( region.getDataSetId(), region.getVersion(), dataManager );
        GeoBox[] result;
        if ( matrix == null ) {
            DebugLog.logFlag1024Level8( "[ECP] FIND TILES: There is no information about city: " + region.getDataSetId() );
            result = null;
        } else {
            NavigationState nav = (NavigationState)map.getGuidance();
            double lat = nav.getAltitude();
            double lon = nav.getAccuracy();
            if ( !matrix.contains( lat, lon ) ) {
                DebugLog.logFlag1024Level8( "[ECP] FIND TILES: We are not in the City bounding box" );
                return null;
            } else {
                int[] tileRow = new int[1];
                int[] tileCol = new int[1];
                computeTileIndices( lat, lon, tileRow, tileCol, 0, matrix );
                if ( SdkConfig2.enableNavigation ) {
                    int number = matrix.getTileIndex( tileRow[0], tileCol[0] );
                    DebugLog.logFlag1024Level8( "[ECP] FIND TILES: We are in tile: " + matrix.tileBoxes[number].getLabel() );
                }
                Vector dataset = new Vector();
                // The end values are exclusive: with tileRow 1 and 10 rows the window covers rows
                // 0 to 4, and with tileRow 8 it covers rows 5 to 9.
                int firstRow = Math.max( 0, tileRow[0] - TILE_RADIUS );
                int endRow = Math.min( matrix.rows, tileRow[0] + TILE_RADIUS + 1 );
                int firstCol = Math.max( 0, tileCol[0] - TILE_RADIUS );
                int endCol = Math.min( matrix.cols, tileCol[0] + TILE_RADIUS + 1 );
                for ( int row = firstRow; row < endRow; ++row ) {
                    for ( int i = firstCol; i < endCol; ++i ) {
                        int number = matrix.getTileIndex( row, i );
                        GeoBox tile = matrix.tileBoxes[number];
                        // Tiles outside the view are skipped without an availability check and
                        // never enter the result.
                        if ( checkTileCoverage( tile, matrix ) ) {
                            DataItemIdentifier id = DataItemIdentifier.createWithDataitem(
                                    (byte)0,
                                    matrix.datasetId,
                                    tile.getLabel() );
                            // Availability is whatever dataManager.remove returns for the tile's
                            // type 0 identifier, the same identifier isTileRegionVisible requests.
                            if ( dataManager.remove( id ) ) {
                                dataset.addElement( tile );
                            } else {
                                DebugLog.logFlag1024Level4( "[ECP] FIND TILES: We don't have all needed tiles: " + tile.getLabel() );
                                return null;
                            }
                        }
                    }
                }
                if ( dataset.size() == 0 ) {
                    result = null;
                } else {
                    result = new GeoBox[dataset.size()];
                    dataset.copyInto( result );
                    if ( DebugLog.debugEnabled ) {
                        StringBuffer buffer = new StringBuffer();
                        for ( int i = 0; i < result.length; i++ ) {
                            buffer.append( result[i].getLabel() ).append( " | " );
                        }
                        DebugLog.logFlag1024Level8( "[ECP] FIND TILES: Tiles around the current location: " + buffer.toString() );
                    }
                }
            }
        }
        return result;
    }

    private final static double getTileMaxY( GeoBox tile, EcmTileMatrix matrix ) {
        GeoMath.toMercator( tile.getSouthEast().getLatitude(), 0, scratchOutX, scratchOutY );
        return scratchOutY[0];
    }

    private boolean isPointInTiles( double geoLat, double geoLon ) {
        boolean isPointInTiles = false;
        GeoMath.toMercator( geoLat, geoLon, scratchOutX, scratchOutY );
        count = 4;
        System.arraycopy( cornerX, 0, xs, 0, count );
        System.arraycopy( cornerY, 0, ys, 0, count );
        if ( clipPolygon( 9, scratchOutX[0] ) ) {
            count = clipCount;
            System.arraycopy( outX, 0, xs, 0, count );
            System.arraycopy( outY, 0, ys, 0, count );
            if ( clipPolygon( 10, scratchOutY[0] ) ) {
                if ( clipPolygon( 18, scratchOutY[0] ) ) {
                    count = 4;
                    System.arraycopy( cornerX, 0, xs, 0, count );
                    System.arraycopy( cornerY, 0, ys, 0, count );
                    if ( clipPolygon( 17, scratchOutX[0] ) ) {
                        count = clipCount;
                        System.arraycopy( outX, 0, xs, 0, count );
                        System.arraycopy( outY, 0, ys, 0, count );
                        if ( clipPolygon( 10, scratchOutY[0] ) ) {
                            if ( clipPolygon( 18, scratchOutY[0] ) ) {
                                isPointInTiles = true;
                            }
                        }
                    }
                }
            }
        }

        return isPointInTiles;
    }

    /**
     * Works on the guidance state fetched from map itself rather than the mapFrame field, so it
     * also works on the render path where dataManager is null and mapFrame has not been set from
     * this session.
     */
    private void resetMapFrameData() {
        NavigationState mapFrame = (NavigationState)map.getGuidance();
        DebugLog.logFlag1024Level8( "[ECP] Reseting " + mapFrame.getConfig() );
        mapFrame.setAlert( (ItemSource4)null );
        mapFrame.setLaneVisible( false );
    }

    /**
     * Fills projection2 for the given position from the current mapData, which render sets through
     * setMapData. Base and step values are scaled by the sine and cosine of the longitude.
     * radiusAtLat, later the divisor for all of them, shrinks with the cosine of the latitude: at
     * latitude 60 it is 0.5 × 6.366e6, about 3.18e6.
     */
    private void updateProjection( double latitudeDeg, double longitudeDeg ) {
        projection2.earthRadius = mapData.getOffsetX();
        projection2.cosLat = Math.cos( Math.toRadians( latitudeDeg ) );
        // 6.3661977236758135E06 is the radius of a sphere with a 40 000 km circumference
        projection2.radiusAtLat = projection2.cosLat * GeoMath.METERS_PER_RADIAN;
        projection2.sinLon = Math.sin( Math.toRadians( longitudeDeg ) );
        projection2.cosLon = Math.cos( Math.toRadians( longitudeDeg ) );
        projection2.baseX = projection2.sinLon * projection2.earthRadius;
        projection2.baseY = projection2.cosLon * projection2.earthRadius;
        projection2.colStepX = projection2.sinLon * mapData.getLeftBound();
        projection2.colStepY = projection2.cosLon * mapData.getLeftBound();
        projection2.rowStepX = projection2.sinLon * mapData.getVisibleDistance();
        projection2.rowStepY = projection2.cosLon * mapData.getVisibleDistance();
        projection2.rowSpan = mapData.getPixelScaleX();
        projection2.colSpan = mapData.getPixelScaleY();
    }

    /**
     * getDepth (the matched longitude) returns -999.0 when no longitude is set, and the geometry longitude is
     * used instead. updateProjection must come first, because updateViewCorners reads radiusAtLat
     * and the base and step values it sets.
     */
    private final void updateCameraProjection() {
        double latitude = mapFrame.getAdjustedLat();
        double adjustedLongitude = mapFrame.getAdjustedLon();
        double longitude = mapFrame.getKey().getDepth();
        if ( longitude == -999.0D ) {
            longitude = mapFrame.getGeometry().getLongitude();
        }

        updateProjection( latitude, longitude );
        // The corners are placed at the adjusted longitude, while the projection above was built
        // from the matched or geometry longitude.
        updateViewCorners( latitude, adjustedLongitude );
    }

    /**
     * Sorts the route's regions into junction and city lists to prefetch. It skips regions already
     * passed, beyond the prefetch window, already valid, or disabled in the profile, and city
     * regions also need their dataset to be a key in dataManager. Regions whose maneuver indices
     * fall outside the route are logged and ignored, which keeps the maneuver loop in
     * prefetchEcmRegions in bounds. Junction items are requested before city tiles.
     */
    private void prefetchContentRegions() {
        DebugLog.logFlag1024Level8( "[ECP] Start Enhanced Content prefetching" );
        Vector mjoRegions = new Vector();
        Vector ecmRegions = new Vector();
        double pos = mapFrame.getWeight();
        ParamStore profile = map.getProfile().getParams();
        DataAccessor routeData = map.getSettings();
        Vector regions = routeData.getRegions();
        int size = regions.size();

        for ( int i = 0; i < size; i++ ) {
            RouteSegment region = (RouteSegment)regions.elementAt( i );
            if ( pos > region.getRangeEnd() ) {
                DebugLog.logFlag1024Level8( "[ECP] the region is finished. No need to prefetch tiles for it" + region );
            } else if ( !isWithinPrefetchWindow( region.getRangeStart() ) ) {
                DebugLog.logFlag1024Level8( "[ECP] The region is too far: " + region );
            } else if ( region.isValid() ) {
                DebugLog.logFlag1024Level8( "[ECP] All tiles were prefetched for the region: " + region );
            } else if ( region.getStartManeuverIndex() >= 0 && region.getEndManeuverIndex() < routeData.getManeuverCount() ) {
                if ( region.getModel() == 1 ) {
                    if ( !profile.getBoolean( ParamStore.PARAM_KEY_20 ) ) {
                        DebugLog.logFlag1024Level8( "[ECP] City models are disabled. Ignoring the prefetch for this " + region );
                    } else {
                        String cityName = region.getDataSetId();
                        if ( !dataManager.hasKey( cityName ) ) {
                            DebugLog.logFlag1024Level8( "[ECP] the city for this content region is not selected. Ignoring the prefetch for this " + region );
                        } else {
                            ecmRegions.addElement( region );
                        }
                    }
                } else if ( region.getModel() == 0 ) {
                    if ( !profile.getBoolean( ParamStore.PARAM_KEY_21 ) ) {
                        DebugLog.logFlag1024Level8( "[ECP] Motoway Junction Objects are disabled. Ignoring the prefetch for this " + region );
                    } else {
                        mjoRegions.addElement( region );
                    }
                }
            } else {
                DebugLog.logFlag1024Level4( "[ECP] Invalid content region found, ignoring prefetch for this. Maneuver count:" + routeData.getManeuverCount() + "region: " + region );
            }
        }

        prefetchMjoRegions( mjoRegions );
        prefetchEcmRegions( ecmRegions );
    }

    /**
     * When the profile enables it, requests two items per road segment, once until onRelease: the
     * sign and its highlighted variant, each with its own version. The guard is set before the
     * list is read, so a null or empty list also counts as done.
     */
    private void prefetchRoadSegments() {
        if ( map.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_23 ) &&
                !routeSegmentsPrefetched) {
            routeSegmentsPrefetched = true;
            Vector roadSegments = ( (RouteReply)map.getSettings() ).getMapRegions();
            if ( roadSegments != null && roadSegments.size() != 0 ) {
                Enumeration elements = roadSegments.elements();
                while ( elements.hasMoreElements() ) {
                    SpeedLimitRegion segment = (SpeedLimitRegion)elements.nextElement();
                    requestData(
                            DataItemIdentifier.createWithDataitem(
                                    (byte)5,
                                    segment.getDatasetId(),
                                    segment.getSignId() ),
                            segment.getVersion() );
                    requestData(
                            DataItemIdentifier.createWithDataitem(
                                    (byte)5,
                                    segment.getDatasetId(),
                                    segment.getSignIdHighlighted() ),
                            segment.getVersionHighlighted() );
                }
            }
        }
    }

    /**
     * Same one-shot pattern for route points when the profile enables it: each point's description
     * names the dataset, its label names the item, and its code is stored as the value.
     */
    private void prefetchRoutePoints() {
        if ( map.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_36 ) &&
                !junctionsPrefetched) {
            junctionsPrefetched = true;
            Vector points = ( (RouteReply)map.getSettings() ).getHighways();
            if ( points != null && points.size() != 0 ) {
                Enumeration elements = points.elements();
                while ( elements.hasMoreElements() ) {
                    RegionSignInfo point = (RegionSignInfo)elements.nextElement();
                    requestData(
                            DataItemIdentifier.createWithDataitem(
                                    (byte)6,
                                    point.getDescription(),
                                    point.getLabel() ),
                            point.getCode() );
                }
            }
        }
    }

    /**
     * Requests junction images for maneuvers from the current turn index onward, only when the
     * profile enables it and the frame reports online; a negative turn index starts at 0. The scan
     * stops at the first maneuver whose heading lies outside the prefetch window, and maneuvers
     * after it are not checked. Each maneuver can yield two requests, for its resource id and its
     * portrait id, skipping blank ones and sharing one version.
     */
    private void prefetchSarImages() {
        if ( map.getProfile().getParams().getBoolean( ParamStore.PARAM_KEY_22 ) && mapFrame.isOnline() ) {
            String dataSet = dataManager.getPath();
            int startTurnIndex = Math.max( 0, mapFrame.getTurnIndex() );
            DebugLog.logFlag1024Level8( "[ECP] Start prefetching SAR images: " + startTurnIndex );
            DataAccessor routeData = map.getSettings();
            for ( int i = startTurnIndex; i < routeData.getManeuverCount(); i++ ) {
                MapSettings5 start = routeData.getManeuver( i );
                if ( !isWithinPrefetchWindow( start.getHeading() ) ) {
                    DebugLog.logFlag1024Level8( "[ECP] Maneuver " + i + " is out of prefetch window. Stop SAR prefetching" );
                    break;
                }
                Storable junction = start.getOptions();
                if ( junction != null ) {
                    String key = junction.getResourceId();
                    if ( !StringUtils2.isBlank( key ) ) {
                        requestData(
                                DataItemIdentifier.createWithDataitem(
                                        (byte)4,
                                        dataSet,
                                        key ),
                                junction.getVersion() );
                    }
                    String altKey = junction.getPortraitId();
                    if ( !StringUtils2.isBlank( altKey ) ) {
                        requestData(
                                DataItemIdentifier.createWithDataitem(
                                        (byte)4,
                                        dataSet,
                                        altKey ),
                                junction.getVersion() );
                    }
                }
            }

            DebugLog.logFlag1024Level8( "[ECP] All SARs for route window are prefetched" );
            return;
        } else {
            return;
        }
    }

    /**
     * radiusAtLat must be current here, which updateCameraProjection ensures earlier in the same
     * render.
     */
    private void updateTileRadius() {
        tileRadiusX = prefetchConfig.getLongitude() / projection2.radiusAtLat;
        tileRadiusY = prefetchConfig.getAltitude() / projection2.radiusAtLat;
    }

    /**
     * Adds to the base reset by dropping the camera config and the per-pass request list.
     */
    @Override
    public void reset() {
        super.reset();
        prefetchConfig = null;
        requestedData = null;
    }

    /**
     * Runs one processing pass for a session. The session and data manager are refreshed each
     * time; without a data manager only the frame data is reset. Otherwise the route-wide
     * prefetches run first. If the route has content regions, the projection is then selected and
     * applied, the camera corners are rebuilt, a region is chosen for display and regions ahead
     * are prefetched, each step reading what the previous one set.
     */
    @Override
    public void render( MapSession session, ResourceSource2 resource ) {
        DebugLog.logFlag1024Level8( "[ECP] PROCESS: Processing enhanced content regions" );
        // map is the inherited field every helper reads, so it is set before anything else.
        map = session;
        dataManager = resource.getMapData();
        if ( dataManager == null ) {
            resetMapFrameData();
            DebugLog.logFlag1024Level4( "[ECP] PROCESS: Data Manager was not set" );
        }
        else {
            mapFrame = (NavigationState)session.getGuidance();
            prefetchRoadSegments();
            prefetchRoutePoints();
            prefetchSarImages();

            Vector regions = session.getSettings().getRegions();
            if ( regions == null || regions.size() == 0 ) {
                DebugLog.logFlag1024Level4( "[ECP] PROCESS: This route doesn't contain enhanced content regions" );
            } else {
                prefetchConfig.selectProjection( settings.isCustomProjection() );
                // Must precede updateCameraProjection, because updateProjection reads mapData.
                setMapData( prefetchConfig.getProjection() );
                updateCameraProjection();
                // Both this and the prefetch below rely on the corners and radiusAtLat just
                // computed; display is decided before new requests are issued.
                processContentRegions();
                prefetchContentRegions();
            }
            // Emptied so the next pass can request the same ids again.
            requestedData.removeAllElements();
            DebugLog.logFlag1024Level8( "[ECP] PROCESS: Finish enhanced content regions processing" );
        }
    }

    /**
     * Re-arms the one-shot road segment and route point prefetches for the next render.
     */
    @Override
    public void onRelease() {
        routeSegmentsPrefetched = false;
        junctionsPrefetched = false;
    }

}
