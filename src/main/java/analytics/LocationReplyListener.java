package analytics;

import java.util.Vector;

/**
 * The listener of network location replies, which LocationCallback2 reports to:
 * whether a reply is taken, its position, its error code and its location tiles, each with the
 * request that it answers.
 */
public interface LocationReplyListener extends com.jalnetec.core.RequestListener {
	boolean acceptsUpdates(boolean useLocationSetting);

	void handleLocation(NetworkLocation location, ProfileRequest2 request);

	void reportError(int errorCode, ProfileRequest2 request);

	void handleLocations(Vector tiles, ProfileRequest2 request, boolean positionReceived);
}
