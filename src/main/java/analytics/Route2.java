/*
 * Holds a route's type, name, start and end entries, plus two growable lists: ParamInfo elements
 * and ContentEntry points. Callers append with addElement and addPoint. The getters return the
 * live Vectors rather than copies.
 */
package analytics;

import java.util.Vector;

public class Route2
{
    private Vector elements = new Vector();
    private Vector points = new Vector();
    private String name;
    
    private ContentEntry start;
    
    private ContentEntry end;
    
    private int routeType;
    
    public static final int CODE_1 = 1; 
    public static final int CODE_5 = 5;
    public static final int CODE_10 = 10;
    public static final int CODE_0 = 0;
    public static final int CODE_20 = 20;

    public Route2(int routeType){
    	this.routeType = routeType;
         
    }
    
    /**
     * The given Vectors are stored, not copied, so caller and route share them. Passing null makes
     * later add and get calls throw NullPointerException.
     */
    public Route2(int routeType2, Vector elements2, Vector points2){
       this.routeType = routeType2;
       this.elements = elements2;
this.points = points2;
        
    }
    
    public Vector getElements() {
        return elements;
    }
    
    public ParamInfo getElement(int index){
      // Indexes out of range give null instead of throwing. With 3 elements, index 3 or -1 gives
      // null, and index 2 gives the last element.
      return (index > -1 && index < elements.size()) ? (ParamInfo) elements.elementAt(index) : null;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public void addPoint(ContentEntry point) {
        points.addElement(point);
    }
    
    public void addElement(ParamInfo element) {
        elements.addElement(element);
    }
    
    public Vector getPoints()
    {
        return points;
    }
    
    public void setStart(ContentEntry start)
    {
        this.start = start;
    }
    
    public int getRouteType() {
        return routeType;
    }

    public void setEnd(ContentEntry end)
    {
        this.end = end;
    }
    
    public ContentEntry getStart()
    {
        return start;
    }
    
    public ContentEntry getEnd()
    {
        return end;
    }
    
    public String getName()
    {
        return name;
    }
	
}
