/*
 * Stores one combined navigation event for a single listener and delivers it when run executes.
 * The event carries a bit mask of what changed, together with the lane, road-sign, speed-limit,
 * special-region and traffic data it refers to.
 */
package analytics;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.model.listeners.NavEventListener;

class NavEventNotifyTask
    implements Runnable
{

    final NavigationImpl navigation;
    final NavEventListener listener;
    final LaneInformationWrapper guidance;
    final RoadSignInformation roadSign;
    final SpeedLimitInformation speedLimit;
    final SpecialRegionInformation specialRegion;
    final TrafficEvent trafficEvent;
    final TrafficInformation traffic;
    /**
     * Bit mask built by NavStateListener.onItemAddedWith. Bits 9 and 8 flag notify and disable for
     * the special region, bits 7 and 6 for the road sign, bits 5 and 4 for the speed limit, and
     * bits 3 and 2 for lane guidance. Bit 1 is set when a traffic event exists and bit 0 when
     * traffic information exists.
     */
    final int eventType;

    NavEventNotifyTask(NavigationImpl navigation, NavEventListener listener, int type , LaneInformationWrapper guidance, RoadSignInformation roadSign,
            SpeedLimitInformation speedLimit, SpecialRegionInformation specialRegion, TrafficEvent trafficEvent, TrafficInformation traffic)
    {

        this.navigation = navigation;
        this.listener = listener;
        this.eventType = type;
        this.guidance = guidance;
        this.roadSign = roadSign;
        this.speedLimit = speedLimit;
        this.specialRegion = specialRegion;
        this.trafficEvent = trafficEvent;
        this.traffic = traffic;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifyNavEventListeners: " + listener);
        // The listener receives every data object, even those whose bits are clear, so it should
        // use the mask to decide which ones to read.
        listener.navEventListener(eventType, guidance, roadSign, speedLimit, specialRegion, trafficEvent, traffic);
    }
}
