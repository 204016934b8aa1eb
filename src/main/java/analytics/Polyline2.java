/*
 * Route geometry stored as parallel integer arrays of latitude and longitude, with per-point turn
 * codes and headings, plus a cached bounding box and total length. decode fills these from a
 * compressed byte layout of one absolute point followed by fixed-width deltas, computing distance
 * and bearing for each segment as it goes. The proximity tests compare a caller's point or box
 * against either the whole-line box or one segment's box, widening the longitude window at high
 * latitudes. concat builds a new polyline from two existing ones without changing either, and the
 * getters convert the stored integers back by dividing by COORD_SCALE.
 */
package analytics;

public class Polyline2 {

	/**
	 * Divisor turning stored integer coordinates into the double values returned by the getters
	 * and held in the bounds; isNearSegment multiplies by it to go the other way.
	 */
	public static final double COORD_SCALE = 186413.51;
	/**
	 * Turn codes are stored as int(ANGLE_SCALE * value) and divided back on read, keeping one
	 * decimal: 12.34 becomes 123 and reads back as 12.3.
	 */
	public static final double ANGLE_SCALE = 10.0;
	/**
	 * Marks a heading with no following point and the outputs of getPoint past the end.
	 */
	public static final double INVALID_VALUE = - 999;
	/**
	 * Bounds of a polyline with no points, set by reset.
	 */
	public static final double NO_VALUE = - 999;
	private double totalDistance;
	private int pointCount;
	/**
	 * lats, lons, turnCodes and headings are parallel arrays of length pointCount, null until
	 * decode or concat allocates them.
	 */
	private int[] lats = null;
	private int[] lons = null;
	private int[] turnCodes = null;
	private double[] headings = null;
	/**
	 * Bounds in divided form, seeded from the first decoded point and widened per point.
	 */
	private double minLat;
	private double minLon;
	private double maxLat;
	private double maxLon;

	/**
	 * Longitude tolerance multiplier for the proximity tests: |lat| below 50 gives 1, below 75
	 * gives 2, otherwise 3; for example lat -60 gives 2.
	 */
	private int classifyWidth(double lat) {
		int result;
		// Determine how big we need to make the coordinate window, based on the latitude.
		lat = Math.abs(lat);
		if (lat < 50) {
			result = 1;
		} else if (lat < 75) {
			result = 2;
		} else {
			result = 3;
		}
		return result;
	}
	
	/**
	 * Leaves the arrays untouched; only the count and bounds are cleared.
	 */
	private void reset() {
		pointCount = 0;
		minLat = NO_VALUE;
		minLon = NO_VALUE;
		maxLat = NO_VALUE;
		maxLon = NO_VALUE;
	}

    /**
     * Writes the divided values into slot 0 of the two output arrays.
     */
    private void scaleCoords(double[] retLat, double[] retLon, 
            int deflLat, int deflLon, double coordScale) {
	    retLat[0] = ((double) deflLat) / coordScale;
		retLon[0] = ((double) deflLon) / coordScale;
	}
	
	public Polyline2() {
		reset();
	}
	
    public double getLatitude(int index) {
        return lats[index] / COORD_SCALE;
    }
	
	/**
	 * A null array leaves an empty polyline with NO_VALUE bounds.
	 */
	public Polyline2(byte[] compressedData) {
		reset();
		if (compressedData != null) {
			decode(compressedData);
		}
	}

	
	/**
	 * Joins another polyline onto the end of this one.
	 * @param otherPolyline The other polyline
	 * @return The joined polyline
	 */
	public Polyline2 concat(Polyline2 otherPolyline) {
		Polyline2 joinedPolyline = new Polyline2();
		// Points of this come first, then those of otherPolyline, copied into fresh arrays so
		// neither input is changed.
		joinedPolyline.pointCount = this.pointCount + otherPolyline.pointCount;

		joinedPolyline.lats = new int[joinedPolyline.pointCount];
		joinedPolyline.lons = new int[joinedPolyline.pointCount];
		joinedPolyline.turnCodes = new int[joinedPolyline.pointCount];
		joinedPolyline.headings = new double[joinedPolyline.pointCount];
		// No segment is computed across the join: the last point of this keeps its turn code and
		// heading.
		for (int i = 0; i < joinedPolyline.pointCount; i++) {
			if (i < this.pointCount) {
				joinedPolyline.lats[i] = this.lats[i];
				joinedPolyline.lons[i] = this.lons[i];
				joinedPolyline.turnCodes[i] = this.turnCodes[i];
				joinedPolyline.headings[i] = this.headings[i];
			} else {
				joinedPolyline.lats[i] = otherPolyline.lats[i - this.pointCount];
				joinedPolyline.lons[i] = otherPolyline.lons[i - this.pointCount];
				joinedPolyline.turnCodes[i] = otherPolyline.turnCodes[i - this.pointCount];
				joinedPolyline.headings[i] = otherPolyline.headings[i - this.pointCount];
			}
		}
		joinedPolyline.totalDistance = this.totalDistance + otherPolyline.totalDistance;
		// An empty side still carries NO_VALUE bounds, so mixing them with min/max would let -999
		// win; the non-empty side's box is taken whole instead. With both empty, otherPolyline's
		// bounds are copied.
		if (this.pointCount == 0 || otherPolyline.pointCount == 0) {
			Polyline2 source = (this.pointCount == 0) ? otherPolyline : this;
			joinedPolyline.minLat = source.minLat;
			joinedPolyline.maxLat = source.maxLat;
			joinedPolyline.minLon = source.minLon;
			joinedPolyline.maxLon = source.maxLon;
		} else {
			joinedPolyline.minLat = Math.min(this.minLat, otherPolyline.minLat);
			joinedPolyline.maxLat = Math.max(this.maxLat, otherPolyline.maxLat);
			joinedPolyline.minLon = Math.min(this.minLon, otherPolyline.minLon);
			joinedPolyline.maxLon = Math.max(this.maxLon, otherPolyline.maxLon);
		}

		return joinedPolyline;
	}

	public void decode(byte[] compressedData) {
		// The high nibble of the last byte gives the delta width in bytes, 2 or 4; any other
		// value, including a negative one from a byte with its top bit set, throws
		// IllegalArgumentException.
		int coordType = (compressedData[compressedData.length - 1]) >> 4;
		if (coordType == 2 || coordType == 4) {
            // Eight bytes hold the first point as two ints and the final byte is the trailer; each
            // later point adds two deltas. Example: 17 bytes with width 2 gives (17 - 1 - 8) / 4 +
            // 1 = 3 points.
            int pointCount = (compressedData.length - 1 - 8) / (coordType * 2) + 1;
			this.pointCount = pointCount;
			lats = new int[pointCount];
			lons = new int[pointCount];
			turnCodes = new int[pointCount];
			headings = new double[pointCount];
			// decode replaces any earlier content, so the length sum restarts from zero.
			totalDistance = 0;
			double[] scratch = new double[1];
		
		    int i = 0;
			int offset = 0;
		
			int initLat = NumberCodec2.readInt(compressedData, offset);
			offset += 4;
			int initLon = NumberCodec2.readInt(compressedData, offset);
			offset += 4;

			lats[i] = initLat;
			lons[i] = initLon;
			turnCodes[i] = 0;
			headings[i] = INVALID_VALUE;

			double initLatDouble = initLat / COORD_SCALE;
			double initLonDouble = initLon / COORD_SCALE;
			
			minLat = initLatDouble;
			maxLat = initLatDouble;
			minLon = initLonDouble;
			maxLon = initLonDouble;
			
			double lastLat = initLatDouble;
			double lastLon = initLonDouble;
		
			int valueWidth = (coordType == 2 ? 2 : 4);
			
			for (i = 1; i < pointCount; i++) {
				int latX;
				int lonX;
				if (coordType == 2) {
					// Deltas are added to the previous point's integer value, so no rounding
					// builds up through the doubles.
					latX = lats[i - 1] + NumberCodec2.readShort(compressedData, offset);
					offset += valueWidth;
	
					lonX = lons[i - 1] + NumberCodec2.readShort(compressedData, offset);
					offset += valueWidth;
				} else if (coordType == 4) {
					latX = lats[i - 1] + NumberCodec2.readInt(compressedData, offset);
					offset += valueWidth;
	
					lonX = lons[i - 1] + NumberCodec2.readInt(compressedData, offset);
					offset += valueWidth;
				} else {
					throw new IllegalArgumentException("Width is invald");
				}
				
				lats[i] = latX;
				lons[i] = lonX;
	
				double latX1 = latX / COORD_SCALE;
				double lonX1 = lonX / COORD_SCALE;
	
				if (latX1 < minLat) {
					minLat = latX1;
				}
				if (latX1 > maxLat) {
					maxLat = latX1;
				}
				if (lonX1 < minLon) {
					minLon = lonX1;
				}
				if (lonX1 > maxLon) {
					maxLon = lonX1;
				}
				
				// Returns the segment length and writes its bearing into scratch[0], which becomes
				// the heading of the segment's start point; that point's turn code is the length
				// times ANGLE_SCALE, truncated.
				double distance = GeoMath.distanceAndBearing(lastLat, lastLon, latX1, lonX1, scratch);

				// Store the turn code
				turnCodes[i - 1] = ((int) (ANGLE_SCALE * distance));

				// Accumulate total distance
				totalDistance += distance;
				
				headings[i - 1] = scratch[0];
				// Each new point is marked INVALID_VALUE until the next segment overwrites it, so
				// only the last point keeps it; the last turn code stays 0.
				headings[i] = INVALID_VALUE;

				lastLat = latX1;
				lastLon = lonX1;
			}
		} else {
			throw new IllegalArgumentException("Width is invalid");
		}
	}

    public double getLongitude(int index) {
        return lons[index] / COORD_SCALE;
    }

    public double getMinLat() {
        return minLat;
    }

    public double getMinLon() {
        return minLon;
    }

    /**
     * Bounding-box test: the latitude window widens by distance and the longitude window by
     * classifyWidth(lat) times distance. Example: lat 60 with distance 0.01 allows 0.02 either
     * side in longitude. An empty polyline is never near.
     */
    public boolean isNear(double lat, double lon, double distance) {
        boolean near = false;

        int latWidth = classifyWidth(lat);

        if (pointCount != 0) {
            if (!(lat < minLat - distance || lat > maxLat + distance)) {
                if (!(lon < minLon - latWidth * distance
                        || lon > maxLon + latWidth * distance)) {
                    near = true;
                }
            }
        }

        return near;
    }
    
    /**
     * Corners may come in either order; both the box and the polyline bounds are widened by the
     * margin, and edges that only touch do not count as overlap because the comparisons are
     * strict.
     */
    public boolean overlapsBox(double latA, double lonA, double latB, double lonB,
            double marginDegrees) {

        double polyMinLat2 = minLat - marginDegrees;
        double polyMinLon2 = minLon - marginDegrees;
        double polyMaxLat2 = maxLat + marginDegrees;
        double polyMaxLon2 = maxLon + marginDegrees;

        double boxMinLat;
        double boxMaxLat;
        if (latA < latB) {
            boxMaxLat = latB + marginDegrees;
            boxMinLat = latA - marginDegrees;
        } else {
            boxMaxLat = latA + marginDegrees;
            boxMinLat = latB - marginDegrees;
        }

        double boxMinLon;
        double boxMaxLon;
        if (lonA < lonB) {
            boxMinLon = lonA - marginDegrees;
            boxMaxLon = lonB + marginDegrees;
        } else {
            boxMinLon = lonB - marginDegrees;
            boxMaxLon = lonA + marginDegrees;
        }

        boolean overlaps = (boxMinLat < polyMaxLat2)
                && (boxMaxLat > polyMinLat2) && (boxMinLon < polyMaxLon2)
                && (boxMaxLon > polyMinLon2);

        return overlaps;
    }

    /**
     * True for the start index of the final segment: with 5 points, index 3.
     */
    public boolean isLastIndex(int index) {
        return index == size() - 2;
    }

    /**
     * Works in stored integer units: the point and tolerance are multiplied by COORD_SCALE and
     * truncated, then compared with the box of points index and index+1. An index with no
     * following point gives false.
     */
    public boolean isNearSegment(int index, double lat, double lon,
            double maxDistanceDeg) {
        boolean near = false;

        int latWidth = classifyWidth(lat);

        if (index + 1 < pointCount) {
            // Get the segment bounds (inclusive) and relax them based on the proximity
            // setting.
            int deflatedProximity = (int) (COORD_SCALE * maxDistanceDeg);
            int deflatedSegmentLat = (int) (COORD_SCALE * lat);
            int deflatedSegmentLon = (int) (COORD_SCALE * lon);
            int segmentMinLat = Math.min(lats[index], lats[index + 1]);
            int segmentMaxLat = Math.max(lats[index], lats[index + 1]);
            int segmentMinLon = Math.min(lons[index], lons[index + 1]);
            int segmentMaxLon = Math.max(lons[index], lons[index + 1]);

            if (!(deflatedSegmentLat < segmentMinLat - deflatedProximity
                    || deflatedSegmentLat > segmentMaxLat + deflatedProximity)) {
                if (!(deflatedSegmentLon < segmentMinLon - latWidth
                        * deflatedProximity || deflatedSegmentLon > segmentMaxLon
                        + latWidth * deflatedProximity)) {
                    // We are nearby.
                    near = true;
                }
            }
        }
        return near;
    }
    
    
    /**
     * Given an index, retrieves the point's latitude, longitude, turn anlge and
     * heading value. Returns {false} if there is no point to return
     * information on.
     * 
     * @param index
     *            The index
     * @param retLat
     *            The returned latitude
     * @param retLon
     *            The returned longitude
     * @param ret_angle
     *            The returned turn angle
     * @param ret_heading
     *            The returned heading
     * @return booleant Whether or not the given index was valid and
     *         successfully retrieved.
     */
    public boolean getPoint(int index, double[] retLat, double[] retLon,
            double[] ret_angle, double[] ret_heading) {
        boolean result = false;
        // Latitude and longitude are written only when both outputs are given, while the
        // past-the-end branch fills each one given.
        if (index < pointCount) {
            // Got the index, fill in the return arguments according to what was
            // asked for.
            if (retLat != null && retLon != null) {
                scaleCoords(retLat, retLon, lats[index], lons[index],
                        COORD_SCALE);
            }
            if (ret_angle != null) {
                ret_angle[0] = ((double) turnCodes[index]) / ANGLE_SCALE;
            }
            if (ret_heading != null) {
                ret_heading[0] = headings[index];
            }
            result = true;
        } else {
            // No more points, fill in the return arguments with invalid values.
            if (retLon != null) {
                retLon[0] = INVALID_VALUE;
            }
            if (retLat != null) {
                retLat[0] = INVALID_VALUE;
            }
            if (ret_angle != null) {
                ret_angle[0] = 0.0;
            }
            if (ret_heading != null) {
                ret_heading[0] = INVALID_VALUE;
            }
        }
        return result;
    }

    public double getMaxLat() {
        return maxLat;
    }

    public double getMaxLon() {
        return maxLon;
    }

    public double getLength() {
        return totalDistance;
    }

    public int size() {
        return pointCount;
    }

    /** The number of segments between consecutive points. */
    public int getSegmentCount() {
        // Example: 1 point gives 0 segments, 4 points give 3.
        return pointCount > 1 ? pointCount - 1 : 0;
    }

    /**
     * Start point, length and bearing of the segment from point index to the next one; each output
     * may be null. Returns false, writing nothing, past the last segment.
     */
    public boolean getSegmentInfo(int index, double[] retLat, double[] retLon, double[] retLength,
            double[] retBearing) {
        if (index < 0 || index >= getSegmentCount()) {
            return false;
        }
        // Length and bearing are recomputed from the stored coordinates rather than read from
        // turnCodes or headings.
        double length = GeoMath.distanceAndBearing(getLatitude(index), getLongitude(index),
                getLatitude(index + 1), getLongitude(index + 1), retBearing);
        if (retLat != null && retLon != null) {
            retLat[0] = getLatitude(index);
            retLon[0] = getLongitude(index);
        }
        if (retLength != null) {
            retLength[0] = length;
        }
        return true;
    }

    /**
     * Prints the raw stored integers, not the divided values, followed by headings.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("Lat: ");
        for (int i = 0; i < pointCount; i++) {
            buffer.append(lats[i]).append(" ");
        }
        buffer.append("\n");

        buffer.append("Lon: ");
        for (int i = 0; i < pointCount; i++) {
            buffer.append(lons[i]).append(" ");
        }
        buffer.append("\n");

        buffer.append("Heading: ");
        for (int i = 0; i < pointCount; i++) {
            buffer.append(headings[i]).append(" ");
        }
        buffer.append("\n");

        return buffer.toString();
    }

}
