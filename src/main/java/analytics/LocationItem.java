package analytics;

public class LocationItem extends NamedBase
{
  private String label;
  private Place2 location;
  private String description = "";

  public LocationItem(Place2 paramPlace2, String paramString)
  {
    super(paramString);
    setLocation(paramPlace2);
  }

  public Place2 getLocation()
  {
    return location;
  }

  public void setLabel(String paramString)
  {
      label = paramString;
  }

  public void setLocation(Place2 paramPlace2)
  {
      location = paramPlace2;
  }

  public String getLabel()
  {
    return label;
  }

  public void setDescription(String paramString)
  {
      description = paramString;
  }

  public String getDescription()
  {
    return description;
  }
}
