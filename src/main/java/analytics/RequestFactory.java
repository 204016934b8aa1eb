/*
 * Builds request handlers, with one overload per listener type, so the compile-time type of the
 * listener argument picks the handler class returned. Every overload first runs validateArgs, then
 * passes the same listener and session to the new handler's constructor.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.BaseListener;

public class RequestFactory {
	public static MetadataListener createRequest(SyncListener2 l, NavSessionManager session) {
		validateArgs(l, session);
		return new ClippingRequest(l, session);
	}
	
	public static ImageStatus createRequest(ResultListener l,
			NavSessionManager session) {
		validateArgs(l, session);
		return new AsyncRequest4(l, session);
	}
	
	public static LoyaltyRequestApi createRequest(ResponseCallback l, NavSessionManager session) {
        validateArgs(l, session);
        return new LoyaltyProgramRequest(l, session);
    }

    public static ResultListener4 createRequest(ResponseCallback2 l, NavSessionManager session) {
        validateArgs(l, session);
        return new SearchRequestTask(l, session);
    }

    public static ResultCallback2 createRequest(ResultListener8 l,
                    NavSessionManager session) {
                validateArgs(l, session);
                return new CouponRequest2(l, session);
    }

    public static ResultListener6 createRequest(ResultCallback6 l,
            NavSessionManager session) {
        validateArgs(l, session);
        return new QueryRequest(l, session);
    }

    public static Callback createRequest(ResponseListener3 l,
            NavSessionManager session) {
        validateArgs(l, session);
        return new SearchRequest6(l, session);
    }
    
    public static FavoritesResponseListener createRequest(RequestDispatcher l,
            NavSessionManager session) {
		validateArgs(l, session);
		return new FavoritesRequestTask(l, session);
	}

    public static StatusListener createRequest(ResultListener3 l,
            NavSessionManager session) {
        validateArgs(l, session);
        return new StatusHandler(l, session);
    }

    public static ResultListener11 createRequest(ResultCallback l,
            NavSessionManager session) {
        validateArgs(l, session);
        return new ProxPoiResponseHandler(l, session);
    }
    
    /**
     * Throws IllegalArgumentException instead of returning a flag; a null session is treated the
     * same as one whose isValid() is false.
     */
    private static void validateArgs(BaseListener l, NavSessionManager session) {
        // The session is checked before the listener, so a call with both missing reports an
        // invalid context, not a null listener.
        if(session == null || !session.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        if (l == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
    }
}
