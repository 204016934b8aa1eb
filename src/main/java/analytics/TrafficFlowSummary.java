package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The summary object for <code>TrafficFlow</code>.
 *
 */
public class TrafficFlowSummary
{
    private String value;

    private boolean replyNotReady = false;
    private boolean hasData = false;

    /**
     * Creates a summary from the given reply.
     */
    public TrafficFlowSummary(XmlNode trafficFlowSummaryReply, MapSession mapSession)
    {
        // A null reply leaves value null and hasData false.
        if (trafficFlowSummaryReply != null)
            parseFlows(trafficFlowSummaryReply, mapSession);
    }

    public TrafficFlowSummary(XmlNode trafficFlowSummaryReply,
                              MapSession mapSession,
                              String value)
    {
        if (trafficFlowSummaryReply != null)
        {
            // An explicit value wins unless it is empty. In that case the reply's own value child
            // is used when present.
            if (StringUtils2.isEmpty(value) && trafficFlowSummaryReply.hasChild("value"))
                this.value = XmlUtils.getString(trafficFlowSummaryReply, "value");
            else
                this.value = value;

            parseFlows(trafficFlowSummaryReply, mapSession);
        }
    }

    /**
     * Sorts the flows with FlowComparator.
     * @param flows
     */
    private void sortFlows(Vector flows)
    {
        HeapSorter.sortVector(flows, new FlowComparator(this));
    }

    /**
     * Gets the value property
     * @return value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Parses the traffic-flow in XmlNode, and set the corresponding maneuvers in map session with traffic flow, and traffic density info.
     * @param node
     * @param mapSession
     */
    public void parseFlows(XmlNode node, MapSession mapSession)
    {
        // Without route settings nothing is parsed. Flows, incidents and the not-ready flag all
        // stay unset.
        RouteReply originalRoute = (RouteReply)mapSession.getSettings();
        if (originalRoute == null)
            return;

        // first process traffic flow
        Enumeration trafficFlow = node.getChildren("traffic-flow");
        Vector flows = new Vector();

        if (trafficFlow != null)
        {
            int totalManeuvers = originalRoute.getManeuverTotal();
            for (; trafficFlow.hasMoreElements();)
            {
                hasData = true;

                XmlNode trafficFlowNode = (XmlNode)trafficFlow.nextElement();

                flows.addElement(new TrafficFlowInfo(trafficFlowNode));

            }

            /*
             * if there are multiple flows, we first do the sorting
             * then we merge them into a single traffic flow object
             * then set that object to each maneuvers in the route
             */
            sortFlows(flows);
            int flowSize = flows.size();
            TrafficFlowInfo activeFlow = null;
            // After sorting, the last flow is the merge base and absorbs the others from the back.
            // With three flows, f2 merges f1, then f0. The base object itself is changed.
            if (flowSize > 0)
            {
                activeFlow = (TrafficFlowInfo)flows.elementAt(flowSize - 1);
                for (int i = flowSize - 2; i >= 0; i--)
                {
                    activeFlow.mergeFrom((TrafficFlowInfo)flows.elementAt(i));
                }
            }
            // With no traffic-flow children activeFlow is null, and every maneuver is still given
            // that null.
            for (int i = 0; i < totalManeuvers; i++)
            {
                ((RouteManeuver)originalRoute.getManeuver(i)).applyTrafficFlow(activeFlow);
            }

        }

        /*
         * Traffic incidents
         */
        Enumeration trafficDensity = node.getChildren("traffic-incidents");

        ((RouteRegionProvider)mapSession.getLocation()).resetManeuvers();

        if (trafficDensity != null)
        {
            for (; trafficDensity.hasMoreElements();)
            {
                hasData = true;

                XmlNode trafficDensityNode = (XmlNode)trafficDensity.nextElement();

                // The created incident is not kept by this object.
                new TrafficIncident(trafficDensityNode, mapSession);
            }
        }
        
        Enumeration notReady = node.getChildren("reply-not-ready");
        // One reply-not-ready child is enough. Later parses never clear the flag.
        if (notReady != null && notReady.hasMoreElements())
            replyNotReady = true;


        ((RouteRegionProvider)mapSession.getLocation()).computeDensity();
    }

    /**
     * Gets a boolean indicating whether the route reply of traffic flow summary is not ready.
     * @return a boolean indicating whether the route reply of traffic flow summary is not ready.
     */
    public boolean isReplyNotReady()
    {
        return replyNotReady;
    }

    /**
     * Gets a boolean indicating whether this object has data from XML node.
     * @return a boolean indicating whether this object has data from XML node.
     */
    public boolean hasData()
    {
        return hasData;
    }
}
