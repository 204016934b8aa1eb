package tellanex;

import analytics.NavSettings;

/**
 * Traffic settings of the TrafficProcessor: whether traffic runs and is announced, how often
 * traffic along the route is asked for and retried, and from which distance, length and remaining
 * time a congestion is announced.
 */
public class TrafficSettings
{
    private final NavSettings navSettings;
    /**
     * Set when traffic is turned off for this route. NavSettings keeps the route's traffic mode
     * (setNavTraffic) but has no reader for it yet, so traffic stays on.
     */
    private boolean disabled;
    /** Distance before a congestion or incident from which it is announced, in metres. */
    private double announceDistance = 3000;
    /** Time between two traffic queries, in milliseconds. */
    private int queryInterval = 120000;
    /** Time between two retries of a failed background query, in milliseconds. */
    private int retryInterval = 30000;
    private int retryCount = 3;
    /** Shortest congestion that is announced while in it, in metres. */
    private double minCongestionLength = 500;
    /** Remaining travel time from which a larger delay is announced, in seconds. */
    private long minDelayForAnnounce = 300;

    public TrafficSettings( NavSettings navSettings )
    {
        this.navSettings = navSettings;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    /** Traffic prompts follow the navigation settings' traffic announcements. */
    public boolean isAnnounceEnabled()
    {
        return navSettings == null || navSettings.isSecondaryAnnounce();
    }

    public double getAnnounceDistance()
    {
        return announceDistance;
    }

    public int getQueryInterval()
    {
        return queryInterval;
    }

    public int getRetryInterval()
    {
        return retryInterval;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public double getMinCongestionLength()
    {
        return minCongestionLength;
    }

    public long getMinDelayForAnnounce()
    {
        return minDelayForAnnounce;
    }
}
