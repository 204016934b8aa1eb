package analytics;

/**
 * Why a route is asked for, as the request type of a nav request tells it, and the name the
 * server and the analytics log use for it.
 */
public class RecalcReasons {

    public static final int INIT = 0;
    public static final int NEW_ROUTE = 1;
    public static final int ALTERNATE = 2;
    public static final int OFF_ROUTE = 3;
    public static final int TRAFFIC = 4;
    public static final int DETOUR = 5;
    public static final int USER = 6;
    public static final int REFRESH = 7;

    private static final String[] NAMES = {
        "init", "new-route", "alternate", "off-route", "traffic", "detour", "user", "refresh"
    };

    private RecalcReasons() {
    }

    /** The name of the reason; "recalc" for an unknown one. */
    public static String toName(int reason) {
        return reason >= 0 && reason < NAMES.length ? NAMES[reason] : "recalc";
    }
}
