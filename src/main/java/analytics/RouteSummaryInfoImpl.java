package analytics;

import com.evridor.common.route.RouteSummaryInformation;

public class RouteSummaryInfoImpl implements RouteSummaryInformation {
	private RouteReply route;
	
	/**
	 * Casts at once, so a non-RouteReply throws ClassCastException here. A null is accepted and
	 * fails at the first getter.
	 */
	public RouteSummaryInfoImpl(Object obj) {
		route=(RouteReply)obj;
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
		return (long) route.getTravelTime();
	}

	@Override
	public String getVia() {
		return route.getViaText();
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
