package tellanex;

import analytics.LogRecorder;

/**
 * Diagnostic records of the traffic processor, written through the binary LogRecorder.
 */
public final class DiagnosticLog
{
    private DiagnosticLog()
    {
    }

    public static void logAppStateUpdate(String state)
    {
        LogRecorder.logAppStateUpdate(state);
    }

    public static void logSms(String prompt)
    {
        LogRecorder.logSms(prompt);
    }

    public static void logTrafficUpdate(int pointCount, int congestionCount, int delayChange)
    {
        LogRecorder.logTrafficUpdate(pointCount, congestionCount, delayChange);
    }

    /**
     * Records the traffic state at a route position: its index, the distance to the next turn,
     * the time and distance left and the trip's remaining distance.
     */
    public static void logRasterCacheState(int index, double turnDistance, int remainingTime,
        int remainingDistance, double tripDistance)
    {
        LogRecorder.logRasterCacheState(index, (int) turnDistance, remainingTime, remainingDistance,
            (int) tripDistance);
    }
}
