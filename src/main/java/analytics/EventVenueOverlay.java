package analytics;

public class EventVenueOverlay extends BaseRouteOptions
{
  public EventVenueOverlay(PositionProvider pp)
  {
    super(pp, new VenueIdSettings());
    // The inherited queryText field is assigned only after the superclass constructor has run.
    queryText = "event-venue";
  }
}
