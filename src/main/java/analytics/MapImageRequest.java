/*
 * Builds a "map" request from MapSettings3 and turns the response into a GridTile. populateQuery
 * writes image, style, route, POI, source and flag nodes from the settings; onResult reads the
 * match nodes and image back into a new tile kept for getResult. Lifecycle events run the base
 * handler first and then go to the content listener, which for results receives the raw response
 * node rather than the tile.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class MapImageRequest extends BaseRequest {
	private MapSettings3 mapParams;
	private ContentListener listener;

	public MapImageRequest(MapSettings3 mapParams, ContentListener listener) {
		super();
		this.mapParams = mapParams;
		this.listener = listener;
	}

	private String toFormatName(int mode) {
		// Any mode other than 1, 2 or 3 yields png, e.g. mode 0 or 7.
		String format = "png";
		switch(mode) {
		case 1:
			format = "gif";
			break;
		case 2:
		case 3:
			format = "bmp";
			break;
		}

		return format;
	}

	private boolean hasTrafficIncident(XmlNode node) {
		XmlNode place = XmlElementUtil.getChild(node, "place");
		return place != null && XmlElementUtil.getChild(place, "traffic-incident") != null;
	}

	@Override
	protected String requestName() {
		return "map";
	}

	public void setMapParams(MapSettings3 mapParamsIn){
		this.mapParams = mapParamsIn;
	}

	/**
	 * Null until the first onResult; each later result replaces it.
	 */
	private GridTile result;

	@Override
	public void onStarted(RequestHandler4 connectionManager) {
		super.onStarted(connectionManager);
		listener.onStarted(connectionManager);
	}

	@Override
	public void onProgress(RequestHandler4 connectionManager, int progress) {
		super.onProgress(connectionManager, progress);
		listener.onProgress(connectionManager, progress);
	}

	@Override
	public void onError(RequestHandler4 connectionManager, NBException nne) {
		super.onError(connectionManager, nne);
		listener.onError(connectionManager, nne);
	}

	@Override
	public void onResult(RequestHandler4 connectionManager, XmlNode resultNode) {
		result = new GridTile();
		// The origin comes from the request settings, not the response, so it reflects whatever
		// mapParams holds when the result arrives.
		result.originX = mapParams.getLatitude();
		result.originY = mapParams.getLongitude();
		result.loaded = XmlElementUtil.hasChild(resultNode, "map-has-traffic");

		XmlNode locmatch = XmlElementUtil.getChild(resultNode, "locmatch");
		if(locmatch != null) {
			XmlNode location = XmlElementUtil.getChild(locmatch, "location");
			if(location != null) {
				LocationConverter2 converter = new LocationConverter2(location);
				result.bounds = converter.toLocation();
			}
		}

		Vector trafficItems = new Vector();
		PoiSearchResult pois = new PoiSearchResult();
		// Each proxmatch becomes either a traffic item, when its place carries a traffic-incident,
		// or a POI; no match is dropped.
		Enumeration en = resultNode.getChildren("proxmatch");
		while(en.hasMoreElements()) {
			XmlNode proxmatch = (XmlNode)en.nextElement();
			if(hasTrafficIncident(proxmatch)) {
				ScaledLocation traffic = ResultParser.parseLdPlace(proxmatch);
				trafficItems.addElement(traffic);
			} else {
				SearchContext poi = ResultParser.parsePoi(proxmatch);
				pois.addPoi(poi);
			}
		}

		// layers is only set when there is at least one traffic item, while projection is always
		// set, possibly to an empty POI result.
		if (trafficItems.size() > 0){
			result.layers = trafficItems;
		}
		result.projection = pois;

		byte[] refinedData = resultNode.getBinary("image");
		// A missing or empty image leaves data, scaleX and scaleY at their GridTile defaults.
		if (refinedData != null && refinedData.length > 0){
	      result.data = refinedData;
			result.scaleY = FloatAttributes.readFloat(resultNode, "rotate");
			result.scaleX = FloatAttributes.readFloat(resultNode, "scale");
		}
		listener.onResult(connectionManager, resultNode);
	}

	@Override
	public void populateQuery(WrappedNode queryNode) {
		WrappedNode imageParams = new WrappedNode("image");
		queryNode.addChild(imageParams);
		XmlUtils.putString(imageParams, "format", toFormatName((int) mapParams.getMode()));
		IntAttributes.putIntAttribute(imageParams, "height", mapParams.getHeight());
		IntAttributes.putIntAttribute(imageParams, "width", mapParams.getWidth());
		if(mapParams.getRank() > 0) {
			IntAttributes.putIntAttribute(imageParams, "dpi", mapParams.getRank());
		}

		WrappedNode mapStyle = new WrappedNode("map-style");
		queryNode.addChild(mapStyle);
		XmlUtils.putString(mapStyle, "scheme", mapParams.getQuery());
		XmlUtils.putString(mapStyle, "legend", mapParams.getUnits());

		// Layer element 0 is the route id and element 1 the alternate, both byte arrays. Example:
		// with one route and zoom 5, route-id and maneuver=5 are written; with two routes,
		// alt-route-id then route-id and no maneuver.
		if(mapParams.getLayers().size() > 0) {
			byte[] ldroute;
			byte[] alternate = null;
			ldroute = (byte[])mapParams.getLayers().elementAt(0);

			if(mapParams.getLayers().size() > 1) {
				alternate = (byte[])mapParams.getLayers().elementAt(1);
			}

			if(ldroute != null) {
				if(alternate != null) {
					StorageUtils.store(mapStyle, "alt-route-id", alternate);
				}
				StorageUtils.store(mapStyle, "route-id", ldroute);
				if(alternate == null && mapParams.getZoom() != -1) {
					IntAttributes.putIntAttribute(mapStyle, "maneuver", mapParams.getZoom());
				}
			}
		}

		if(mapParams.isVisible()){
			WrappedNode wantPois = new WrappedNode("want-pois");
			queryNode.addChild(wantPois);
			XmlUtils.putString(wantPois, "poi-scheme", mapParams.getTheme());
		}

		WrappedNode mapSource = new WrappedNode("map-source");
		queryNode.addChild(mapSource);
		XmlUtils.putString(mapSource, "variant", "point");

		WrappedNode location = new WrappedNode("point");
		mapSource.addChild(location);
		DoubleAttributes.writeDouble(location, "lat", mapParams.getLatitude());
		DoubleAttributes.writeDouble(location, "lon", mapParams.getLongitude());
		// scaleX goes out as scale and scaleY as rotate, the same pairing onResult uses when
		// reading them back.
		FloatAttributes.writeFloat(mapSource, "scale", mapParams.getScaleX());
		FloatAttributes.writeFloat(mapSource, "rotate", mapParams.getScaleY());

		// identify-center and want-traffic are empty flag elements added only when the matching
		// setting is true.
		if(mapParams.isEnabled()) {
			WrappedNode center = new WrappedNode("identify-center");	
			queryNode.addChild(center);
		}

		if(mapParams.isCompact()) {
			WrappedNode traffic = new WrappedNode("want-traffic");
			queryNode.addChild(traffic);
		}
	}

	public GridTile getResult() {
		return result;
	}

	@Override
	public void onCompleted(RequestHandler4 connectionManager) {
		super.onCompleted(connectionManager);
		listener.onCompleted(connectionManager);
	}

}
