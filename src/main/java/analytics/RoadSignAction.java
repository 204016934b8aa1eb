/*
 * Lists the outcomes of a road-sign update and dispatches each to a listener. NOTIFY passes the
 * sign data, DISABLE clears the sign, and SAME matches no case, so nothing is called.
 */
package analytics;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

enum RoadSignAction
{
    SAME, DISABLE, NOTIFY;

    /**
     * Enum.valueOf rejects unknown names with IllegalArgumentException and null with
     * NullPointerException.
     */
    public static RoadSignAction parse(String s)
    {
        return Enum.valueOf(RoadSignAction.class, s);
    }

    public static RoadSignAction[] copyValues()
    {
        return values().clone();
    }

    void notifyListener(RoadSignInformation roadsigninformation, RoadSignListener roadsignlistener)
    {
        switch(this)
        {
        case NOTIFY:
            roadsignlistener.roadSign(roadsigninformation);
            break;
        case DISABLE:
            roadsignlistener.disableRoadSign();
            break;
        }
    }
}
