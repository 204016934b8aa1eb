/*
 * Traffic flow snapshot parsed from an XmlNode: optional age and type attributes plus one
 * TrafficSegment per traffic-flow-item child, keyed by the segment's location. compareWith orders
 * snapshots by type then age, and mergeFrom fills in locations this snapshot lacks.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

public class TrafficFlowInfo {
    public static final int MODE_NONE      = 0;
    public static final int MODE_DEFAULT   = 1;
    public static final int AGE_NONE       = 0;
    public static final int TYPE_DEFAULT   = 1;
    public static final int TYPE_EXTENDED  = 2;
    private int age = AGE_NONE;
    private int type = 0;
    private Hashtable flowItems;

    public TrafficFlowInfo ( XmlNode node) 
    {
    	// Computed once so every segment in this node is built against the same current GPS time.
    	long gpsSecondsNow = GpsTime.toGpsSecondsNow(System.currentTimeMillis());
        // type is read only when age is present; without age both stay 0.
        if (node.hasAttribute("age")) {
            this.age = (int) NumericXmlUtils.getLong(node, "age");
            this.type = (int) NumericXmlUtils.getLong(node, "type");
        }
        this.flowItems = new Hashtable();
        for (Enumeration children = node.getChildren("traffic-flow-item"); 
                children != null && children.hasMoreElements(); ) {
            TrafficSegment item = new TrafficSegment((XmlNode) children.nextElement(), this.age,
                    this.type, gpsSecondsNow);
            // A repeated location replaces the earlier segment.
            flowItems.put(item.getLocation(), item);
            if(SdkConfig2.enableVoice) {
            		String color = item.getColor();
            		// A null or empty color logs 'U' as the mode character.
            		char mode = color!=null && color.length()>0 ? color.charAt(0) : 'U';
            		LogRecorder.logTrafficFlow(item.describeMode(), item.getLocation(), mode, item.getSpeed(), item.getFreeFlowSpeed());
            }
        }
    }
    
    /**
     * Example: equal types with ages 5 and 3 give 1; type 1 against type 2 gives -1 whatever the
     * ages.
     */
    public int compareWith(TrafficFlowInfo other) {
        int result = -1;
        
        if (this.type < other.type) {
            result = -1;
        }
        else if (this.type > other.type) {
            result = 1;
        }
        else if (this.age < other.age) {
            result = -1;
        }
        else {
            result = (this.age > other.age) ? 1 : 0;
        }
        return result;
    }
    
    public TrafficSegment getItem(String location) {
        return (TrafficSegment) this.flowItems.get(location);
    }
    
    /**
     * Existing entries win; segments copied from other are the same objects, not copies.
     */
    public void mergeFrom(TrafficFlowInfo other) {
        for (Enumeration keys = other.flowItems.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            if (!this.flowItems.containsKey(key)) {
                this.flowItems.put(key, other.flowItems.get(key));
            }
        }
    }
}
