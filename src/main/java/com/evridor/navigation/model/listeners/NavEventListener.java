/*
 * Declares a single callback that delivers an integer event type together with lane, road sign,
 * speed limit, special region, traffic event and traffic information objects in one call.
 */
package com.evridor.navigation.model.listeners;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;

public abstract interface NavEventListener
{
  public abstract void navEventListener(int eventType, LaneInformation laneInformation, RoadSignInformation roadSignInformation, SpeedLimitInformation speedLimitInformation, SpecialRegionInformation specialRegionInformation, TrafficEvent trafficEvent, TrafficInformation trafficInformation);
}
