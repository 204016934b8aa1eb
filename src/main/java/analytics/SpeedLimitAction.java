/*
 * Lists the outcomes of a speed-limit update and dispatches each to a listener. NOTIFY passes the
 * limit data, DISABLE clears it, and SAME matches no case.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

enum SpeedLimitAction
{   
    SAME_LIMIT_INFORMATION, DISABLE_LIMIT_INFORMATION, NOTIFY_LIMIT_INFORMATION;

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public static SpeedLimitAction parse(String s)
    {
        return Enum.valueOf(SpeedLimitAction.class, s);
    }

    public static SpeedLimitAction[] copyValues()
    {
        return values().clone();
    }

    void notifyListener( SpeedLimitInfo speedlimitinformation, SpeedLimitListener speedlimitlistener)
    {
        switch(this)
        {
        case NOTIFY_LIMIT_INFORMATION:
            speedlimitlistener.speedLimit(speedlimitinformation);
            break;
        case DISABLE_LIMIT_INFORMATION:
            speedlimitlistener.disableSpeedLimit();
            break;
        }
    }
}
