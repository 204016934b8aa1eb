/*
 * Adapts a RouteRegionSource to TrafficInformation by wrapping each of its regions in a
 * TrafficEvent.
 */
package analytics;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;

import java.util.ArrayList;
import java.util.List;

public class TrafficInformationImpl
  implements TrafficInformation
{
  private RouteRegionSource data;
  
  public TrafficInformationImpl(Object source)
  {
    // A source of any other type throws ClassCastException at construction.
    data = ((RouteRegionSource)source);
  }
  
  @Override
  public List getTrafficEvents()
  {
    List events = new ArrayList();
    TrafficAdaptor[] items = data.getRegions();
    // A null region array gives an empty list, and each call builds a fresh list.
    if (items != null) {
      for (TrafficAdaptor item : items) {
        events.add(new TrafficEvent(item));
      }
    }
    return events;
  }
}
