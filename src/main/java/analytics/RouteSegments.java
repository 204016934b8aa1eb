/*
 * Groups a route, an anchor and an ordered list of AccountInfo segments, with a dirty flag that
 * callers set. The list starts with the constructor's segment, and nothing removes entries, so
 * getSegmentCount is at least one.
 */
package analytics;

import java.util.Vector;

public class RouteSegments
{
  private boolean dirty = false;
  private Vector segments = new Vector(1);
  private NameValuePair route;
  private NamedBase anchor;
  
  public RouteSegments (NameValuePair route,
		                AccountInfo segment,
		                NamedBase anchor)
  {	
    this.route = route;
	this.anchor = anchor;
    segments.addElement(segment);
  }
  
  /**
   * The index is zero-based. An index outside 0 to count minus 1 throws from Vector.elementAt.
   */
  public AccountInfo getSegment (int key)
  {
    return (AccountInfo) segments.elementAt(key);
  }
  
  public NamedBase getAnchor ()
  {
	return this.anchor;  
  }
  
  public void addSegment (AccountInfo segment)
  {
	segments.addElement(segment);  
  }
  
  public void setDirty (boolean flag)
  {
	dirty = flag;  
  }
  
  public int getSegmentCount ()
  {
    return segments.size();
  }
  
  public NameValuePair getRoute ()
  {
    return route;
  }
  
  public boolean isDirty ()
  {
	return dirty;  
  }
}
