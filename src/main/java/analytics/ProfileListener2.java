package analytics;

import com.jalnetec.core.NBRequestListener;

/**
 * Listener of profile requests: receives the profile the server returned besides the request
 * callbacks.
 */
public interface ProfileListener2 extends NBRequestListener {
    public void onProfile(NamedPair profile, RequestCallback2 request);
}
