/*
 * Collects location entries into a ResponseContainer and hands it to a ProfileRequest2 requestor
 * when execute is called. The requestor exists only if a listener was given and the runtime has a
 * context; otherwise execute does nothing.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

import java.util.Vector;

public class SearchRequest8 {
	private ResponseContainer searchParams;

	private String sessionKey = null;

	private ProfileRequest2 requestor;

	public SearchRequest8(NetworkLocationListener listener, String sessionKey) {
		if (listener != null) {
			NavSessionManager context = SdkRuntime.getInstance().getContext();
			this.sessionKey = sessionKey;

			if (null != context) {
				requestor = ProfileRequest2.create(listener, context);
			}
		}
	}

	public void clearParams() {
		searchParams = null;
	}

	public void addEntry(String key, int weight) {
		appendEntry(new NamedEntryList(key, weight));
	}

	public void setEntries(Vector entries) {
		if ((entries != null) && (entries.size() > 0)) {
			// Replaces any earlier container; a null or empty vector leaves it unchanged.
			searchParams = new ResponseContainer();

			for (int i = 0; i < entries.size(); i++) {
				ItemInfo hwd = (ItemInfo) entries.elementAt(i);
				searchParams.addHint(hwd);
			}
			searchParams.setCached(true);
		}
	}

	public void appendEntry(AbstractLocation entry) {
		if (null != entry) {
			if (null == searchParams) {
				// The first entry creates the container and sets its flags; later entries are only
				// appended, so the session key is recorded once.
				searchParams = new ResponseContainer(entry);
				searchParams.setCached(true);
				searchParams.setPartial(true);
				searchParams.setComplete(true);
				searchParams.setErrorMessage(sessionKey);
			} else {
				searchParams.addItem(entry);
			}
		}
	}

	public void cancel() {
		requestor.cancelRequest();
	}

	public boolean isInProgress() {
		return requestor.isRequestInProgress();
	}

	public void execute() {
		if ((requestor != null) && (searchParams != null)) {
			requestor.onProfileResult(searchParams);

			// Telemetry is logged only when the maps flag is on.
			if (SdkConfig2.enableMaps) {
				TelemetryLogger.logCellIdRequests(searchParams);
			}
		}
	}

    public Object getRequestor() {
        return this.requestor;
    }

}
