/*
 * Search context built from an Incident and a distance that also keeps the incident as its
 * request.
 */
package analytics;

public class ScaledLocation extends SearchContext {
  
  protected Incident location;
  
  public ScaledLocation(Incident _location,double _distance) {
    super(_location, _distance);
    setLocation(_location);
  }

  @Override
  public Place2 getRequest() {
    return super.getRequest();
  }
  
  /**
   * Keeps the field and the superclass request in step; the cast throws ClassCastException unless
   * the incident is also a Place2.
   */
  public void setLocation(Incident location) {
    this.location = location;
    setRequest((Place2) location);
  }
  public Incident getLocation() {
    return this.location;
  }
}
