/*
 * Turns replies from network location requests into LocationListener2 callbacks. A reply that
 * passes the range check is copied into a new SegmentStats and delivered through
 * onLocationReceived. Cancellations, timeouts, request errors and reported errors become
 * onLocationError with a numeric code. When SdkConfig2.enableMaps is set, replies and failures
 * also go to TelemetryLogger. The listener is fixed in the constructor, and when it is null no
 * location or error reaches any listener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.util.Vector;

/**
 * Listens for network location replies and passes them to the
 * location listener and, when enabled, to the telemetry log.
 */
public class NetworkLocationListener implements LocationReplyListener {

	
	/**
	 * Server returned the cellID/CDMA BID response
	 */
	public static final String TCS_CDMA_BID = "TCS/cdma-bid";
	
	
	/**
	 * Server returned the cellID/GSM response
	 */
	public static final String TCS_GSM = "TCS/gsm";
	

	/**
	 * Server returned the WiFi response
	 */
	public static final String TCS_WIFI = "TCS/wifi";
	
	public static final String NAVIZON_GSM = "NAVIZON/gsm";
		
	public static final String NAVIZON_CDMA_BID = "NAVIZON/cdma-bid";
	
	public static final String NAVIZON_WIFI = "NAVIZON/wifi";
	
    public static final String TCS_CELL_LOCAL = "TCS/cell/local";
    
	public static final String TCS_WIFI_LOCAL = "TCS/wifi/local";
	
	private LocationListener2 listener;
	

	
	/**
	 * pclType is not used, and a null provider leaves listener null.
	 */
	public NetworkLocationListener(LocationListener2 provider, String pclType) {
		
		if (provider != null) {
			this.listener = provider;
		}
		
	}
	
	
	/**
	 * Either argument may be null, in which case nothing is written. Status and count are set to
	 * the fixed values 2 and 387, and the reply's source type string becomes the label.
	 */
	private void fillRequest(NetworkLocation loc, SegmentStats location) {
		if (loc != null) {
			if (location != null) {	
				location.setAltitude(loc.getPoint().getLatitude());
				location.setHeading(loc.getPoint().getLongitude());
				location.setIndex(loc.getAccuracy());
				
				location.setStatus(2);
				
				location.setCount(387);
				
				
				location.setLabel(loc.getSourceType());
				if (SdkConfig2.enableMaps) {
					// telemetry source: 0 TCS cell or other, 1 TCS WiFi, 2 Navizon cell, 3 Navizon WiFi
					byte method = 0;
					// Matching ignores case. A source type outside these six strings, such as the
					// local cell or WiFi types, keeps method 0.
					if(loc.getSourceType().equalsIgnoreCase("TCS/cdma-bid")
							|| loc.getSourceType().equalsIgnoreCase("TCS/gsm")) {
						method = 0;
					} else if (loc.getSourceType().equalsIgnoreCase("TCS/wifi")) {
						method = 1;
					} else if (loc.getSourceType().equalsIgnoreCase("NAVIZON/cdma-bid")
							|| loc.getSourceType().equalsIgnoreCase("NAVIZON/gsm")) {
						method = 2;
					} else if (loc.getSourceType().equalsIgnoreCase("NAVIZON/wifi")) {
						method = 3;
					}
					TelemetryLogger.logNbiLocationReply(loc.getPoint().getLongitude(), loc.getPoint().getLatitude(), (short)0, method);
				}
			}
		}
		
	}

	
	
	/**
	 * Rejects a latitude outside -90..90 or a longitude outside -180..180, and also any point with
	 * a latitude or longitude of exactly 0. For example 45.0, 0.0 is rejected while 45.0, 0.5
	 * passes.
	 */
	private boolean isValidLocation(NetworkLocation loc) {
		double latitude = loc.getPoint().getLatitude();
		double longitude = loc.getPoint().getLongitude();
		
		if ((latitude == 0) || (longitude == 0) || (latitude > 90) || (latitude < -90) || (longitude > 180) || (longitude < -180)) {
			return false; // Invalid range
		}
		
		return true;
	}

	
	public boolean isEnabled() {
		return false;
	}
	
	@Override
	public void handleLocation(final NetworkLocation loc, ProfileRequest2 request) {
		// isValidLocation is evaluated only when a listener exists, and it dereferences loc and
		// its point, so both must be non-null by then.
		if (this.listener != null && isValidLocation(loc)) {
			SegmentStats location = new SegmentStats();
			fillRequest(loc, location);
			LocationServiceApi locSvcApi = SdkRuntime.getInstance().getConfig();
			if (locSvcApi != null) {
				if(locSvcApi.getLocationSource() != null) {
				}
			}
			listener.onLocationReceived(location);
			
			if (SdkConfig2.enableMaps) {				
				TelemetryLogger.logCellIdReplyFor(loc);
			}
		}
		
	}
	
	@Override
	public boolean acceptsUpdates(boolean bool) {
		return false;
	}

	@Override
	public void handleLocations(Vector vector, ProfileRequest2 profileRequest2, boolean bool) {

	}

	public void handleResult(TileRecordSet response,
			ProfileRequest2 profileRequest2, boolean bool) {

	}

	public void handleStatus(boolean status, ProfileRequest2 profileRequest2) {

	}

	@Override
	public void onRequestCancelled(NBRequest request) {
		if (this.listener != null) {
			// Cancellation reaches the listener as error code 2000.
			this.listener.onLocationError(2000);
		}
	}

	@Override
	public void onRequestComplete(NBRequest request) {
//NO-OP
	}

	@Override
	public void onRequestError(NBException ex, NBRequest request) {
		if (this.listener == null) {
			return;
		}
		// A null exception gives code 9030 and skips telemetry. Otherwise the exception's own code
		// goes to the listener and, with maps enabled, is logged both as an error and as a reply
		// with zero coordinates.
		if(ex != null) {
			this.listener.onLocationError(ex.getErrorCode());
			String errMsg = "Netwrklocation Error: " + Integer.toString(ex.getErrorCode());
			if (SdkConfig2.enableMaps) {
					TelemetryLogger.logError(errMsg);
				TelemetryLogger.logNbiLocationReply(0., 0., (short)(ex.getErrorCode()),((byte) 2));
			}
		} else {
			this.listener.onLocationError(9030);
		}
	}

	@Override
	public void onRequestProgress(int progress, NBRequest request) {
//NO-OP
	}

	@Override
	public void onRequestStart(NBRequest request) {
//NO-OP
	}

	@Override
	public void onRequestTimedOut(NBRequest request) {
		// The listener gets code 9032, and the telemetry error is logged even when no listener is
		// set.
		if (this.listener != null) {
			this.listener.onLocationError(9032);
		}
		if (SdkConfig2.enableMaps) {
			String errMsg = "NetworkLocation Error: Timeout";
			TelemetryLogger.logError(errMsg);
		}
	}

	@Override
	public void reportError(int reason, ProfileRequest2 profileRequest2) {
		// reason is forwarded unchanged.
		if (this.listener != null) {
			listener.onLocationError(reason);
		}
		
	}

}
