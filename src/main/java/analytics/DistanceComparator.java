/*
 * Orders CityInfo items by ascending distance of their centers from the origin point; every
 * element compared must be a CityInfo.
 */
package analytics;

class DistanceComparator implements PlaceSearchListener {
	
	final ResponseInfo owner;
	final GpsPoint origin;
	
	DistanceComparator(ResponseInfo owner, GpsPoint src) {
		this.owner = owner;
		this.origin = src;
	}
	
	@Override
	public int compare(Object l, Object r) {
		GpsPoint lCenter = ((CityInfo) l).getCenter();
		GpsPoint rCenter = ((CityInfo) r).getCenter();
		double lDist = GeoMath.distanceAndBearing(origin.getLatitude(), origin.getLongitude(), lCenter.getLatitude(), lCenter.getLongitude(), null);
		double rDist = GeoMath.distanceAndBearing(origin.getLatitude(), origin.getLongitude(), rCenter.getLatitude(), rCenter.getLongitude(), null);
		// Equal distances return 0, so their relative order is left to whatever sort uses this
		// comparator.
		return ((lDist > rDist) ? 1 : ((lDist < rDist) ? -1 : 0));
	}
	
}
