package analytics;

public class EventVenueOverlay extends BaseRouteOptions
{
  public EventVenueOverlay(PositionProvider pp)
  {
    super(pp, new VenueIdSettings());
    // The inherited queryText field is assigned only after the superclass constructor has run.
    queryText = "event-venue";
  }

  /** Limits the search to the venue whose id the place carries. */
  public void setVenue(Place2 venue)
  {
    getOptions().setId(venue.getAttributeValue("venue-id"));
  }

  /** Searches venues in the given postal code or city, sent as a criteria attribute. */
  public void setPostalCodeOrCity(String value)
  {
    criteria.setAttribute(new Pair3("postal-code-or-city", value));
  }
}
