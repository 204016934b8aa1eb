/*
 * Passes analytics session-created events on to a SessionListener2. Events that arrive while no
 * listener is set are dropped.
 */
package analytics;

import com.jalnetec.nb.analytics.internal.jni.AnalyticsListener;

public class SessionListenerAdapter extends AnalyticsListener {
	private SessionListener2 listener = null;
	@Override
	public void OnSessionCreated(byte[] session_id, byte[] session_data) {
		if (this.listener != null)
			this.listener.onSessionCreated(session_id, session_data);
	}
	public void setListener(SessionListener2 listener) {
		this.listener = listener;
	}

}
