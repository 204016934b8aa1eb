/*
 * Requests map tiles along the route ahead of the current position. render finds the maneuver and
 * segment where prefetching starts, then walks the remaining segments in order. For each pair of
 * consecutive points, prefetchSegment builds a rectangle around the segment, lengthened past its
 * end by offsetX times the segment and widened on each side by offsetY times its length. It clips
 * that rectangle one tile column at a time and asks the cache for every tile row the clipped piece
 * covers. The walk stops when enough distance is covered with nothing pending, when pending
 * requests reach the quality limit, or when no cache slots are free.
 */
package analytics;

public class ManeuverPrefetcher extends GeoClipper {
	private ResourceSource2 mapContext;
	private TripSettings settings;
	private TileCache cache;
	private double offsetX;
	private double offsetY;
	private ViewportState viewport;
	
	public ManeuverPrefetcher(VectorTileRequest tileRequest, ResourceSource2 resources) {
		settings = tileRequest.getMapContext();
		cache = (TileCache) tileRequest.getResult();
		viewport = new ViewportState(resources.getRouteData());
		GeoPoint4 refPnd = viewport.getCameraPoint((byte)0);
		// The camera of the view, as TurnTileLoader takes it (slot 0), before its projection.
		setMapData(new ParamSetRequest(resources.getRouteData()).getSlot((byte) 0));
		this.configure(refPnd.getLongitude());
	}

	private final boolean prefetchSegment(double orgLat, double orgLon, double destLat,
			double destLon) {
		// The free slot count is refreshed after every tile request, and both tile loops stop when
		// it reaches 0.
		int slotCount = cache.freeSlotCount();
		double[] orgX = {0};
		double[] orgY = {0};
		double[] destX = {0};
		double[] destY = {0};
		int actCount = 0;
		int zoom;
		boolean rval = false;
		// count is reset so the clipper holds no points if the segment turns out to have zero
		// length.
		this.count = actCount;
		GeoMath.toMercator(orgLat, orgLon, orgX, orgY);
		GeoMath.toMercator(destLat, destLon, destX, destY);
		double n2 = orgY[0] - destY[0];
		double oppositeOfn2 = destX[0] - orgX[0];
		// Equal Mercator endpoints mean a zero-length segment: nothing is requested and the method
		// returns false.
		if (n2 != 0 || oppositeOfn2 != 0) {
			EarthVector v = new EarthVector(destX[0] - orgX[0], destY[0] - orgY[0], 0);
			EarthVector l = new EarthVector(orgX[0], orgY[0], 0);
			EarthVector d = new EarthVector(destX[0], destY[0], 0);
			EarthVector o = new EarthVector();
			EarthVector ao = new EarthVector();
			EarthVector temp = new EarthVector();
			EarthVector.scale(ao, v, offsetX);
			// The far end is pushed along the segment. Example: with offsetX 0.5 it moves half a
			// segment length past the destination.
			EarthVector.add(o, d, ao);

			EarthVector z = new EarthVector(0, 0, 1);
			EarthVector a = new EarthVector();
			// v × z gives (vy, -vx, 0), which is perpendicular to the segment and as long as it.
			// Scaling by offsetY makes it the half-width.
			EarthVector.cross(a, v,  z);
			EarthVector.scale(a, a, offsetY);

			// corners of the rectangle around the segment
			double[] ptsx = new double[4];
			double[] ptsy = new double[4];
			// The corners are taken in the order l+a, o+a, o-a, l-a, so they run around the
			// rectangle as a polygon.
			EarthVector.add(temp, l, a);
			ptsx[actCount] = temp.x;
			ptsy[actCount] = temp.y;
			++actCount;
			EarthVector.add(temp, o, a);
			ptsx[actCount] = temp.x;
			ptsy[actCount] = temp.y;
			++actCount;
			EarthVector.subtract(temp, o, a);
			ptsx[actCount] = temp.x;
			ptsy[actCount] = temp.y;
			++actCount;
			EarthVector.subtract(temp, l, a);
			ptsx[actCount] = temp.x;
			ptsy[actCount] = temp.y;
			++actCount;
			int[] tx = new int[1];
			int[] ty = new int[1];
			int startx = -1;
			int endx = -1;
			zoom = settings.getTimeFormat();

			// The tile column range spans the minimum and maximum x of the four corners; -1 marks
			// "not yet set".
			for (int i = 0; i < actCount; ++i) {
				GeoMath.latLonToPixelAt(ptsx[i], ptsy[i], zoom, tx, ty, 0);
				startx = startx == -1 ? tx[0] : Math.min(tx[0], startx);
				endx = endx == -1 ? tx[0] : Math.max(tx[0], endx);
			}
			while (startx <= endx && slotCount > 0) {

				// The rectangle is reloaded for each column because clipping replaces the working
				// points.
				for (int i = 0; i < 4; i++) {
					xs[i] = ptsx[i];
					ys[i] = ptsy[i];
				}
				this.count = 4;
				// The polygon is clipped against the longitudes of the column's two edges. A
				// column with fewer than 2 remaining points requests no tiles.
				if(this.clipPolygon(9, GeoMath.tileToLongitude(startx, 0, zoom))){
					for (int i = 0; i < clipCount; i++) {
						xs[i] = outX[i];
						ys[i] = outY[i];
						zs[i] = outZ[i];
					}
					this.count = clipCount;
					this.clipPolygon(17,
							GeoMath.tileToLongitude(startx, 1, zoom));
					if (clipCount >= 2) {

						// The row range comes from the clipped points, and each tile in column
						// startx from starty to endy is requested until slots run out.
						int starty = -1;
						int endy = -1;
						for (int i = 0; i < clipCount; i++) {
							GeoMath.latLonToPixelAt(outX[i], outY[i], zoom, tx, ty, 0);
							starty = starty == -1 ? ty[0] : Math.min(ty[0], starty);
							endy = endy == -1 ? ty[0] : Math.max(ty[0], endy);
							if (DebugFlags.DEBUG_ENABLED)
								addLatLon(outX[i], outY[i]);
						}

						tx[0] = startx;
						ty[0] = starty;
						while (ty[0] <= endy && slotCount > 0) {
							cache.getTile(tx[0], ty[0], zoom, true, 1);
							slotCount = cache.freeSlotCount();
							++ty[0];
						}

					}
				}
				++startx;
			}
			if (DebugFlags.DEBUG_ENABLED) {
				GeoMath.normalizeAll(ptsx, ptsy, rangeX, rangeY, 4);
				TelemetryLogger.logPrefetchArea1(orgLat, orgLon, destLat, destLon, rangeX[0],
						rangeY[0], rangeX[1], rangeY[1], rangeX[2], rangeY[2], rangeX[3], rangeY[3]);
			}
			// The result is true for any non-zero segment, even if no tile was requested.
			rval = true;
		}
		return rval;
	}

	private void updateOffsets() {
		// updateOffsets reads the session through map, so render assigns map before calling it.
		this.setCenter(((RouteReply) map.getSettings()).getOrigin().getLocation().getLatitude(), mapContext.getRouteData().getCenter());
		offsetX = viewport.getOffsetX() / RouteBar.SCALE;
		offsetY = viewport.getOffsetY() / RouteBar.SCALE;
	}

	@Override
	public void reset() {
		super.reset();
		settings = null;
		cache = null;
	}

	@Override
	public void render(MapSession session, ResourceSource2 mapContext) {
		map = session;
		this.mapContext = mapContext;
		NavigationState navd = (NavigationState) session.getGuidance();
		// Nothing is requested without valid guidance, a current segment and a non-negative key
		// weight.
		if (navd == null || !navd.isValid() || navd.getSegment() == null
				|| navd.getKey().getWeight() < 0)
			return;
		RouteReply reply = (RouteReply) session.getSettings();

		updateOffsets();
		double[] lat = {0};
		double[] lon = {0};
		double[] bearing = {0};
		double[] aline = {0};
		double[] nline = {0};
		double[] nlat = {0};
		double[] nlon = {0};
		double[] nbearing = {0};
		int maneuver = -1;
		int startSegment = -1;
		int actCount = 0;
		int maneuverCt = reply.getManeuverTotal();
		// The start distance uses the unscaled viewport offset. Example: weight 1200 and offset
		// 200 give 1000.
		double metersFromStart = navd.getWeight()
				- viewport.getOffsetX();

		if (metersFromStart > 0) {
			for (int man = 0; man < maneuverCt; ++man) {
				RouteManeuver mhandle = (RouteManeuver) reply
						.getManeuver(man);
				double mwt = mhandle.getHeading();
				// When an active maneuver starts exactly at the distance, its first segment is
				// used. Otherwise segment lengths are summed from the maneuver start until the
				// total reaches the distance. Example: start 900 and lengths 50, 80 give 950, then
				// 1030, so segment 1.
				if (mhandle.isActiveAt(metersFromStart)) {

					if (mwt == metersFromStart) {
						startSegment = 0;
						maneuver = man;
						break;
					}

					actCount = mhandle.getLayerType().size();

					double dist = 0;
					startSegment = 0;
					while (startSegment < actCount) {
						mhandle.getLayerType().getPoint(startSegment,
								null, null, aline, null);
						dist += aline[0];
						if ((dist + mwt) >= metersFromStart) {
							break;
						}
						++startSegment;
					}
					// If the sum never reaches the distance, the search moves on to the next
					// active maneuver.
					if (startSegment != actCount) {
						maneuver = man;
						break;
					}
				}
			}
			if (maneuver == -1 || startSegment == -1) {
				DebugLog
						.logFlag1024Level4("Hitting the fall back code for calculating start maneuver and start segment of prefetch");
				// If no maneuver matched, the navigation key's count and index are used as
				// maneuver and segment.
				maneuver = navd.getKey().getCount();
				startSegment = navd.getKey().getIndex();
			}

		} else {
			// start from the first segment of the first maneuver
			maneuver = 0;
			startSegment = 0;
		}
		// Avoidance holds the quality value during the walk and is set back to -1 at both exits
		// below.
		settings.setAvoidance(settings.getQuality());

		double totalAlen = 0;
		for (int man = maneuver; man < maneuverCt; ++man) {
			MapSettings5 mhandle = reply.getManeuver(man);
			actCount = mhandle.getLayerType().size();
			int l = 0;
			if (man == maneuver)
				l = startSegment;
			for (; l < actCount; ++l) {
				// The distance cap applies only when the cache has nothing pending. Pending
				// requests reaching the quality limit, or no free slots, stop the walk regardless.
				if (!cache.hasPending() && totalAlen >= settings.getThreshold()
						|| cache.pendingRequests.size() >= settings.getQuality()
						|| cache.freeSlotCount() <= 0) {
					settings.setAvoidance(-1);
					return;
				}
				mhandle.getLayerType().getPoint(l, lat, lon,
						aline, bearing);
				// When no next point exists, only the maneuver's last segment is prefetched,
				// ending at the maneuver's bounds point.
				if (mhandle
						.getLayerType()
						.getPoint(l + 1, nlat, nlon,
								nline, nbearing)) {
					prefetchSegment(lat[0], lon[0], nlat[0],
							nlon[0]);
				} else if (l == actCount - 1) {
					nlat[0] = mhandle.getBounds().latitude;
					nlon[0] = mhandle.getBounds().longitude;
					prefetchSegment(lat[0], lon[0], nlat[0],
							nlon[0]);
				}
				// Each segment's length counts toward the total, whether or not it was prefetched.
				totalAlen += aline[0];
			}
		}
		settings.setAvoidance(-1);
	}
}
