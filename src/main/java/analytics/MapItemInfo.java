package analytics;

import java.util.Vector;

/**
 * A read-only description of a map item: id, title, description, start and end times, count,
 * latitude, score, distance, URLs, links, phone, note, nested items and a LabelProvider.
 */
public abstract interface MapItemInfo
{
  public abstract String getId();
  
  public abstract String getTitle();
  
  public abstract String getDescription();
  
  public abstract long getStartTime();
  
  public abstract int getCount();
  
  public abstract double getLatitude();
  
  public abstract String getUrl();
  
  public abstract String getImageUrl();
  
  public abstract long getEndTime();
  
  public abstract double getScore();
  
  public abstract double getDistance();
  
  public abstract Vector getItems();
  
  public abstract Vector getLinks();
  
  public abstract LabelProvider getLabelProvider();
  
  public abstract String getPhone();
  
  public abstract String getNote();
}
