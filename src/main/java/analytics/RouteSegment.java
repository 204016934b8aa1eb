/*
 * Builds an enhanced-content route segment from an XML node. It reads the identifying attributes
 * and the maneuver range, gathers the packed spline bytes and projection parameters from child
 * nodes, and then uses the DataAccessor to work out the segment's start, length and end point. A
 * projection object is chosen from the projection name, and when SdkConfig2.enableMaps is set the
 * segment is reported to TelemetryLogger. The constructor does all of this; afterwards only the
 * timestamp, valid flag and projection parameters can change.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RouteSegment {
	
	public static final byte MODEL_UNKNOWN = -1;
	public static final byte MODEL_JUNCTION = 0;
	public static final byte MODEL_CITY = 1;
	
	private static final String JUNCTION_MODEL_KEY = "junction-model";
	private static final String CITY_MODEL_KEY = "city-model";

	/**
	 * Left at its default of false by the constructor; only setValid changes it.
	 */
	private String id;
	private String version;
	private String dataSetId;
	private String type;
	private boolean valid;

	private double rangeStart;
	private int length;
	private long timestamp = 0;
	
	private int startManeuverIndex;
	private double startManeuverOffset;
	private int endManeuverIndex;
	private double endManeuverOffset;
	private GeoPoint5 endPoint;
	
	private byte model;

	/**
	 * One packed spline per content-path child, kept in document order.
	 */
	private byte[][] routeSplinePacked;

	private ProjectionParams projectionParameters = null;

	private Projection2 projection;
	
	public RouteSegment(XmlNode node, DataAccessor dataAccessor) {
		id = XmlUtils.getString(node, "id");
		version = XmlUtils.getString(node, "version");
		dataSetId = XmlUtils.getString(node, "dataset-id");
		type = XmlUtils.getString(node, "type");
		// The model is derived from the type string; a null or unrecognised type gives
		// MODEL_UNKNOWN.
		parseModelType(type);
		startManeuverIndex = (int) NumericXmlUtils.getLong(node, "start-maneuver-index");
		startManeuverOffset = DoubleAttributes.readDouble(node, "start-maneuver-offset");
		endManeuverIndex = (int) NumericXmlUtils.getLong(node, "end-maneuver-index");
		endManeuverOffset = DoubleAttributes.readDouble(node, "end-maneuver-offset");

		String prjType = XmlUtils.getStringOrEmpty(node, "projection");

		Vector splineVector = new Vector();

		Enumeration enumeration = node.getChildren();
		ProjectionParams tempProjectionParameters = null;
		while (enumeration.hasMoreElements()) {
			XmlNode child = (XmlNode) enumeration.nextElement();
			String tagName = child.getName();

			// Each content-path child contributes its route-spline-packed attribute. If several
			// projection-parameters children appear, the last one wins.
			if (tagName.equalsIgnoreCase("content-path")) {
				splineVector.addElement(child.getBinaryAttribute( "route-spline-packed" ) );
			}
			else if(tagName.equalsIgnoreCase("projection-parameters")){
				tempProjectionParameters = new ProjectionSpec(prjType, child);
			}
		}


		// The Vector is copied into a fixed array so getRouteSplines can return plain byte arrays.
		int splineSize = splineVector.size();
		routeSplinePacked = new byte[splineSize][];
		for( int i = 0 ; i < splineSize ; i++ ){
			routeSplinePacked[i] = (byte[])splineVector.elementAt( i );
		}
		splineVector.removeAllElements();

		// The range must be computed before telemetry runs, and it needs the maneuver indices and
		// offsets that were read above.
		computeRange(dataAccessor);

		// On this first call the stored parameters are still null, so any non-null parsed
		// parameters are applied here.
		setProjectionParameters(tempProjectionParameters);

		if (SdkConfig2.enableMaps) {
			byte datumCode = 0;
			byte prjCode = 0;
			double falseEasting = 0;
			double falseNorthing = 0;
			// Without projection parameters, telemetry receives zero for the numeric fields and
			// -999 for the central meridian and the latitude origin.
			double centralMeridian = -999.0;
			double latitudeOrigin = -999.0;
			double scaleFactor = 0;
			double standardParallel = 0;
			
			if (tempProjectionParameters != null) {
				datumCode = TelemetryLogger.toDatumCode(tempProjectionParameters.getDatumName());
				prjCode = TelemetryLogger.toProjectionCode(tempProjectionParameters.getProjectionName());
				falseEasting = tempProjectionParameters.getFalseEasting();
				falseNorthing = tempProjectionParameters.getFalseNorthing();
				centralMeridian = tempProjectionParameters.getCentralMeridian(); 
				latitudeOrigin = tempProjectionParameters.getLatitudeOrigin();
				scaleFactor = tempProjectionParameters.getScaleFactor();
				standardParallel = tempProjectionParameters.getStandardParallel();
			}
			
			// A city model is logged as 3; every other model, including unknown, is logged as 1.
			byte logModel = MODEL_CITY == model ? 
					(byte) 3 : (byte) 1;
			TelemetryLogger.logEnhancedContentInfo(id, logModel, version, dataSetId, 
					startManeuverIndex, startManeuverOffset, endManeuverIndex, endManeuverOffset, 
					datumCode, prjCode, falseEasting, falseNorthing, 
					centralMeridian, latitudeOrigin, scaleFactor, standardParallel);
		}

	}
	
	private void parseModelType(String type) {
		if (CITY_MODEL_KEY.equalsIgnoreCase(type)) {
			this.model = MODEL_CITY;
		}
		else if (JUNCTION_MODEL_KEY.equalsIgnoreCase(type)) {
			this.model = MODEL_JUNCTION;
		}
		else {
			this.model = MODEL_UNKNOWN;
		}
	}

	/**
	 * Sets rangeStart and length by walking the maneuvers from the start index to the end index
	 * inclusive, and finds endPoint on the end maneuver's polyline. If the start index is greater
	 * than the end index the loop never runs, so length stays 0 and endPoint stays null.
	 */
	private void computeRange(DataAccessor dataAccessor) {
		// The start is the start maneuver's getHeading() value plus the start offset.
		rangeStart = dataAccessor.getManeuver(startManeuverIndex)
		.getHeading()
		+ startManeuverOffset;
		for (int i = startManeuverIndex; i <= endManeuverIndex; i++) {
			// Inner maneuvers add their whole getLatitude() value. For example, with start 2 and
			// end 4, offsets 10 and 30, and values 100 and 200 for maneuvers 2 and 3, length
			// becomes 90, then 290, then 320.
			if (i != startManeuverIndex && i != endManeuverIndex) {
				length += dataAccessor.getManeuver(i).getLatitude();
			} else {
				// When start and end are the same maneuver, length is just the end offset minus
				// the start offset: offsets 10 and 30 give 20.
				if (i == startManeuverIndex && i == endManeuverIndex) {
					length += endManeuverOffset - startManeuverOffset;
				} else if (i == startManeuverIndex) {
					// Plain assignment here, because length is still 0 on the first iteration.
					length = (int) (dataAccessor.getManeuver(
							startManeuverIndex).getLatitude()
							- startManeuverOffset);
				} else {
					// Compound assignment to the int field truncates each added double.
					length += (int) endManeuverOffset;
				}
				if(i == endManeuverIndex){
					double startLat = 0;
					double startLon = 0;
					double endLat = 0;
					double endLon = 0;
					double distance = 0;
					
					MapSettings5 maneuver = dataAccessor.getManeuver(i);
					Polyline2 layer = maneuver.getLayerType();
					int pointsCount = layer.size();
					double totalDistanceBetweenPoints = 0;
					// find the polyline segment that contains the end maneuver offset
					for (int currentPoint = 0; currentPoint < pointsCount; currentPoint++) {
						double[] startLatP = {0};
						double[] startLonP = {0};
						double[] distanceP = {0};
						double[] headingP = {0};
						layer.getPoint(currentPoint, startLatP, startLonP, distanceP, headingP);
						startLat = startLatP[0];
						startLon = startLonP[0];
						distance = distanceP[0];
						// Distances accumulate until they reach the end offset. With segment
						// distances 40 and 50 and an offset of 60, the first adds 40, and the
						// second reaches 90, which is at least 60, so interpolation runs on the
						// second segment with 20 remaining.
						if(!(totalDistanceBetweenPoints + distance >= endManeuverOffset)){
							totalDistanceBetweenPoints = totalDistanceBetweenPoints + distance;
						}
						else{
							double[] endLatP = {0};
							double[] endLonP = {0};
							// The last polyline point has no successor, so the maneuver's bounds
							// serve as the segment's far end.
							if(currentPoint == pointsCount -1){
								endLat = maneuver.getBounds().latitude;
								endLon = maneuver.getBounds().longitude;
							}
							else{
								endLat = layer.getLatitude(currentPoint +1);
								endLon = layer.getLongitude(currentPoint +1);
							}
							
							// Places the end point at the remaining distance along the chosen
							// segment.
							GeoMath.interpolateSegment(startLat, startLon, endLat, endLon, distance, 1, endManeuverOffset - totalDistanceBetweenPoints, endLatP, endLonP);
							endPoint = new GeoPoint5(endLatP[0], endLonP[0]);
							break;
						}
					}
					// If the offset is beyond every polyline segment, the end point falls back to
					// the maneuver's bounds.
					if(endPoint == null){
						DebugLog.logFlag1024Level4("EC End Maneuver offset is longer than End Maneuver length");
						endPoint = new GeoPoint5(maneuver.getBounds());
					}
				}
			}
		}

	}

	/**
	 * Id attribute
	 */
	public String getId() {
		return id;
	}
	public void setTimestamp(long ts) {
		timestamp = ts;
	}

	/**
	 * Version attribute 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * DataSet id of enhanced content
	 */
	public String getDataSetId() {
		return dataSetId;
	}

	public String getType() {
		return type;
	}

	public int getStartManeuverIndex() {
		return startManeuverIndex;
	}

	public double getStartManeuverOffset() {
		return startManeuverOffset;
	}

	public int getEndManeuverIndex() {
		return endManeuverIndex;
	}

	public	double getEndManeuverOffset() {
		return endManeuverOffset;
	}

	public byte getModel() {
		return model;
	}

	public byte[][] getRouteSplines() {
		return routeSplinePacked;
	}

	public double getRangeStart() {
		return rangeStart;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Derived on every call, so it stays consistent with the computed length.
	 */
	public double getRangeEnd() {
		return rangeStart + length;
	}

	public Projection2 getProjection() {
		return projection;
	}

	/**
	 * Does nothing for null parameters or ones equal to those already stored, so the projection is
	 * not rebuilt needlessly.
	 */
	public void setProjectionParameters(ProjectionParams projectionParameters){
		if(projectionParameters != null && !projectionParameters.equals(this.projectionParameters)){
			// Mercator clears the projection. A name matching none of the three cases leaves the
			// previous projection in place while the new parameters are still stored.
			if("mercator".equalsIgnoreCase(projectionParameters.getProjectionName())){
				this.projection = null;

			}
			else if("transverse-mercator".equalsIgnoreCase(projectionParameters.getProjectionName())){
				this.projection = UtmProjection.create(projectionParameters.getScaleFactor(), 
						projectionParameters.getFalseEasting(), projectionParameters.getFalseNorthing(), 
						projectionParameters.getCentralMeridian(), projectionParameters.getLatitudeOrigin());
			}
			else if("universal-transverse-mercator".equalsIgnoreCase(projectionParameters.getProjectionName())){
				this.projection = UtmProjection.fromLatLon(projectionParameters.getCentralMeridian(), 
						projectionParameters.getLatitudeOrigin());
			}
			this.projectionParameters = projectionParameters;
		}
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * @return GeoPoint5 for end maneuver offset
	 */
	public GeoPoint5 getEndPoint() {
		return endPoint;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("id=" + id);
		result.append(" type=" + type);
		result.append(" dataSetID=" + dataSetId);
		result.append(" Start:" + startManeuverIndex + "," + startManeuverOffset);
		result.append(" End:" + endManeuverIndex + "," + endManeuverOffset);
		// The start is truncated to an int before the length is added, so the printed range can
		// differ from getRangeEnd by a fraction.
		int rangeEnd = ((int)this.rangeStart) + this.length;
		result.append(" Range: (" +((int)this.rangeStart) + "," + rangeEnd + ")");
		result.append(" Length:" + length);
		if(endPoint != null){
			result.append(" End Point:" + endPoint.latitude + "; " + endPoint.longitude);
		}
		if(this.projectionParameters != null){
			result.append(" Projection Parameters: ").append(projectionParameters);
		}
		return result.toString();
	}
}
