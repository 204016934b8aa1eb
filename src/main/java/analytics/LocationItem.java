package analytics;

/**
 * Named entry pairing a Place2 location with a label, which starts as null, and a description,
 * which starts as the empty string.
 */
public class LocationItem extends NamedBase
{
  private String label;
  private Place2 location;
  private String description = "";

  public LocationItem(Place2 location, String name)
  {
    super(name);
    setLocation(location);
  }

  public Place2 getLocation()
  {
    return location;
  }

  public void setLabel(String label)
  {
      this.label = label;
  }

  public void setLocation(Place2 location)
  {
      this.location = location;
  }

  public String getLabel()
  {
    return label;
  }

  public void setDescription(String description)
  {
      this.description = description;
  }

  public String getDescription()
  {
    return description;
  }
}
