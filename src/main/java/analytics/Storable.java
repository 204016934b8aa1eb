package analytics;

/**
 * Keyed entry exposing its value as an Object and as raw bytes.
 */
public abstract interface Storable
{
  public abstract String getKey();
  
  public abstract void setValue(Object value);
  
  public abstract String getType();
  
  public abstract String getPath();
  
  public abstract String getTag();
  
  public abstract void clear();
  
  public abstract Object getValue();
  
  public abstract byte[] getBytes();
  
  public abstract byte[] getData();
}
