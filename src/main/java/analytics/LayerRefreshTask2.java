/*
 * Redraws the traffic layer's pins from every item its tile manager currently holds.
 */
package analytics;

class LayerRefreshTask2 implements Runnable
{
  final TrafficIncidentLayer layer;

  LayerRefreshTask2(TrafficIncidentLayer layer)
  {
    this.layer = layer;
  }

  public void run()
  {
    layer.showIncidents(layer.tileManager.getItems());
  }
}
