package analytics;

/**
 * One road of a junction vector map: its element with the road's drawing data, and the priority
 * roads are drawn in. Also the comparator that orders roads by that priority, lowest first.
 */
public class RoadSegment implements PlaceSearchListener {

    private final XmlNode node;
    private final long priority;

    /** The comparator instance. */
    public RoadSegment() {
        this.node = null;
        this.priority = 0;
    }

    public RoadSegment(XmlNode node) {
        this.node = node;
        this.priority = node.contains("priority") ? NumericXmlUtils.getLong(node, "priority") : 0;
    }

    /** The road element, named after the kind of road ("road-..."). */
    public XmlNode getNode() {
        return node;
    }

    public long getPriority() {
        return priority;
    }

    @Override
    public int compare(Object a, Object b) {
        long pa = ((RoadSegment) a).priority;
        long pb = ((RoadSegment) b).priority;
        return pa < pb ? COMPARE_LESS : (pa == pb ? COMPARE_EQUAL : COMPARE_GREATER);
    }
}
