package analytics;

/**
 * Debug switches of the search and favourites requests: isDebug logs their API calls, isDemo
 * serves favourites without the server. Both are off unless a debug build sets them.
 */
public final class Debug2 {
    public static boolean isDebug = false;
    public static boolean isDemo = false;

    private Debug2() {
    }
}
