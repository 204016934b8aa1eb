/*
 * Source that lists its items, adds road segments and tests membership.
 */
package analytics;

import java.util.List;

public interface ItemSource2 {

	public List getItems();

	public boolean addItem(RoadSegmentAttributes segment);
	
	public boolean containsItem(RouteItem item);

}
