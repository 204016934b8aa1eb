/*
 * Overrides ShowtimeQuery's id key with "venue-id".
 */
package analytics;

public class VenueIdSettings extends ShowtimeQuery {

  @Override
  protected String getIdKey() {
    return "venue-id";
  }

}
