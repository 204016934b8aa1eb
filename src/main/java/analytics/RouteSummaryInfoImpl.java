package analytics;

import com.evridor.common.route.RouteSummaryInformation;

public class RouteSummaryInfoImpl implements RouteSummaryInformation {
	private RouteSet route;
	
	/**
	 * Casts at once, so a non-RouteSet throws ClassCastException here. A null is accepted and
	 * fails at the first getter.
	 */
	public RouteSummaryInfoImpl(Object obj) {
		route=(RouteSet)obj;
	}

	@Override
	public double getDistance() {
		return route.getDistance();
	}

	@Override
	public Object getInternalObject() {
		return route;
	}

	@Override
	public long getTime() {
		// The cast to long drops any fractional part.
		return (long) route.getTime();
	}

	@Override
	public String getVia() {
		return route.getVia();
	}

	/**
	 * Always returns false. In debug builds the call and its result are logged.
	 */
	@Override
	public boolean hasMoreResults() {
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 0,
					"RouteSummaryInformationImpl.hasMoreResults()", "");
		}
		boolean lbs = false;
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 1,
					"RouteSummaryInformationImpl.hasMoreResults()", "" + lbs);
		}
		return lbs;
	}

}
