/*
 * Collects every child node whose name starts with "road-" as a RoadSegment, then heap-sorts the
 * vector using an empty RoadSegment as the comparator.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RoadList 
{   
	public Vector roads;
	public RoadList(XmlNode params)
	{
		Enumeration resultAttrs = params.getChildren();
        roads = new Vector();

        while (resultAttrs.hasMoreElements()) 
        {
        	final XmlNode node = (XmlNode) resultAttrs.nextElement();
        	// collect road elements
        	if (node.getName().startsWith("road-"))
        	{
        		roads.addElement(new RoadSegment(node));
        	}
        }
        HeapSorter.sortVector(roads, new RoadSegment());
	}
}
