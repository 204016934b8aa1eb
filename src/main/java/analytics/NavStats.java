package analytics;

/**
 * Navigation session records for the binary log: session state changes, start, arrival, the
 * current navigation state and place results.
 */
public class NavStats extends LogRecorder {

    private NavStats() {
    }

    /**
     * @param state 1 stopped, 2 started, 3 released
     */
    public static synchronized void logSessionState(int sessionId, byte state) {
        try {
            beginRecord((short) 230, 5);
            logWriter.writeInt(sessionId);
            logWriter.writeByte(state);
            flush();
        } catch (Exception e) {
            logError("logSessionState > " + e.getMessage());
        }
    }

    public static synchronized void logNavStart(int sessionId) {
        try {
            beginRecord((short) 231, 4);
            logWriter.writeInt(sessionId);
            flush();
        } catch (Exception e) {
            logError("logNavStart > " + e.getMessage());
        }
    }

    public static synchronized void logArrival(int sessionId) {
        try {
            beginRecord((short) 232, 4);
            logWriter.writeInt(sessionId);
            flush();
        } catch (Exception e) {
            logError("logArrival > " + e.getMessage());
        }
    }

    public static synchronized void logNavState(NavigationState state) {
        if (state == null) {
            return;
        }
        try {
            beginRecord((short) 233, 20);
            logWriter.writeInt(state.getSegmentIndex());
            logWriter.writeDouble(state.getDistance());
            logWriter.writeDouble(state.getManeuverDistance());
            flush();
        } catch (Exception e) {
            logError("logNavState > " + e.getMessage());
        }
    }

    public static synchronized void logPlaceResult(String event, Place2 place) {
        try {
            beginRecord((short) 234, MAX_NAME_LENGTH + 16);
            logWriter.writeStringTagged(event, MAX_NAME_LENGTH);
            Location2 location = place == null ? null : place.getLocation();
            logWriter.writeDouble(location == null ? 0.0 : location.getLatitude());
            logWriter.writeDouble(location == null ? 0.0 : location.getLongitude());
            flush();
        } catch (Exception e) {
            logError("logPlaceResult > " + e.getMessage());
        }
    }

    public static synchronized void logPlaceNoResults(String event) {
        try {
            beginRecord((short) 235, MAX_NAME_LENGTH);
            logWriter.writeStringTagged(event, MAX_NAME_LENGTH);
            flush();
        } catch (Exception e) {
            logError("logPlaceNoResults > " + e.getMessage());
        }
    }
}
