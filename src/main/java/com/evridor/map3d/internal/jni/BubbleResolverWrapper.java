/*
 * Holds up to three bubble resolvers and turns flat latitude, longitude and field arguments into
 * Coordinates, StaticPOI or TrafficIncident objects before handing each to the matching resolver.
 * Each getter returns null while its resolver is unset, so no bubble is produced until the
 * matching setter has run. The getters create a new model object on every call, and nothing is
 * cached between calls.
 */
package com.evridor.map3d.internal.jni;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController.PinBubbleResolver;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.TrafficIncident;

public class BubbleResolverWrapper {
    private PinBubbleResolver pinBubbleResolver;
    private StaticPOIBubbleResolver staticPOIBubbleResolver;
    private TrafficIncidentBubbleResolver trafficIncidentBubbleResolver;

    public BubbleResolverWrapper() {
    }

    public Bubble getPinBubble(double latitude, double longitude) {
        return pinBubbleResolver == null ? null :
                pinBubbleResolver.getBubble(new Coordinates(latitude, longitude));
    }

    public Bubble getStaticPoiBubble(String poiId, String category, double latitude, double longitude) {
        return staticPOIBubbleResolver == null ? null :
                staticPOIBubbleResolver.getBubble(new StaticPOI(poiId, category, latitude, longitude));
    }

    /**
     * Builds a TrafficIncident from the geographic id, the start and end times, the description
     * and road name, and a Coordinates made from the two doubles, then passes it to the resolver.
     */
    public Bubble getTrafficIncidentBubble(int sourceId, int geograficId, long entryTime, long startTime, long endTime,
                                           String description, String roadName, double latitude, double longitude) {
        return trafficIncidentBubbleResolver == null ? null :
                trafficIncidentBubbleResolver.getBubble(new TrafficIncident(
                        geograficId,
                        startTime, endTime,
                        description, roadName, new Coordinates(latitude, longitude)));
    }

    /**
     * Replacing a resolver, or clearing it with null, takes effect on the next getter call,
     * because each getter reads the field afresh.
     */
    public void setPinBubbleResolver(PinBubbleResolver bubbleResolver) {
        pinBubbleResolver = bubbleResolver;
    }

    public void setStaticPOIBubbleResolver(StaticPOIBubbleResolver bubbleResolver) {
        staticPOIBubbleResolver = bubbleResolver;
    }

    public void setTrafficIncidentBubbleResolver(TrafficIncidentBubbleResolver bubbleResolver) {
        trafficIncidentBubbleResolver = bubbleResolver;
    }
}
