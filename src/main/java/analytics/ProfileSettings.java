package analytics;

/**
 * A mutable holder of a PriceData route, a NameTuple location, a unit code and two flags, with
 * plain getters and setters.
 */
public class ProfileSettings
{
  private PriceData route;
  private NameTuple location;
  private short units;
  private boolean flagA;
  private boolean flagB;
  public static final short UNITS_GRAMS = 1;
  public static final short UNITS_OTHER = 2;
  
  public ProfileSettings() {}
  
  public PriceData getRoute()
  {
    return route;
  }
  
  public void setUnits(String raw)
  {
    // "g" in any case maps to UNITS_GRAMS, and any other text maps to UNITS_OTHER. A null raw
    // throws NullPointerException, and units stays 0 until this is called.
    units = (raw.equalsIgnoreCase("g") ? (short)1 : (short)2);
  }
  
  public void setFlagA(boolean flagA)
  {
    this.flagA = flagA;
  }
  
  public void setRoute(PriceData route)
  {
    this.route = route;
  }
  
  public void setLocation(NameTuple location)
  {
    this.location = location;
  }
  
  public NameTuple getLocation()
  {
    return location;
  }
  
  public void setFlagB(boolean flagB)
  {
    this.flagB = flagB;
  }
  
  public short getUnits()
  {
    return units;
  }
  
  public boolean isFlagA()
  {
    return flagA;
  }
  
  public boolean isFlagB()
  {
    return flagB;
  }
}
