/*
 * PlaceStore2 subclass that only forwards its database helper and key.
 */
package analytics;

public class NamedRequest extends PlaceStore2 {
  public NamedRequest(PlaceDbHelper db, String key) {
    super(db, key);
  }
}
