package analytics;

/**
 * Helpers for route maneuvers.
 */
public class ManeuverUtils {

    private ManeuverUtils() {
    }

    /**
     * The turn type of the maneuver: 0 normal, 2 highway, 3 destination; 0 without a maneuver.
     */
    public static int getManeuverKind(MapSettings5 maneuver) {
        return maneuver == null ? 0 : maneuver.getPriority();
    }
}
