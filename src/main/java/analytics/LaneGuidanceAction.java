/*
 * Lists the three outcomes of a lane-guidance update and sends each outcome to a listener.
 * SAME_LANE_INFORMATION matches no switch case, so notifyListener does nothing for it.
 */
package analytics;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

enum LaneGuidanceAction
{
    SAME_LANE_INFORMATION, DISABLE_LANE_INFORMATION, NOTIFY_LANE_INFORMATION;

    /**
     * Enum.valueOf throws IllegalArgumentException for a name that is not a constant and
     * NullPointerException for null.
     */
    public static LaneGuidanceAction parse(String s)
    {
        return Enum.valueOf(LaneGuidanceAction.class, s);
    }

    /**
     * Returns a fresh array on every call, so callers may change it without affecting later calls.
     */
    public static LaneGuidanceAction[] copyValues()
    {
        return values().clone();
    }

    void notifyListener(LaneInformationWrapper laneinformation, LaneGuidanceListener laneguidancelistener)
    {
        switch(this)
        {
        case NOTIFY_LANE_INFORMATION:
            laneguidancelistener.laneInformation(laneinformation);
            break;
        case DISABLE_LANE_INFORMATION:
            laneguidancelistener.disableLaneInformation();
            break;
        }
    }
}
