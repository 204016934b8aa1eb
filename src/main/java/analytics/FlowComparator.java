/*
 * Orders TrafficFlowInfo elements for a sort by delegating to compareWith on the first argument.
 */
package analytics;

/**
 * Compares traffic flows.
 */
class FlowComparator implements ElementComparator
{
  final TrafficFlowSummary owner;

  FlowComparator(TrafficFlowSummary owner)
  {
    this.owner = owner;
  }

  @Override
  public int compare(Object arg0, Object arg1)
  {
    // Both arguments must be TrafficFlowInfo, or the casts throw ClassCastException.
    TrafficFlowInfo trafficFlowInfo1 = (TrafficFlowInfo) arg0;
    TrafficFlowInfo trafficFlowInfo2 = (TrafficFlowInfo) arg1;
    return trafficFlowInfo1.compareWith(trafficFlowInfo2);
  }
}
