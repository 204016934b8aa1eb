package analytics;

/**
 * Keyed entry exposing its value as an Object and as raw bytes.
 */
public abstract interface Storable
{
  public abstract String getResourceId();
  
  public abstract void setUserData(Object value);
  
  public abstract String getType();
  
  public abstract String getPortraitId();
  
  public abstract String getVersion();
  
  public abstract void release();
  
  public abstract Object getUserData();
  
  public abstract byte[] getPayload();
  
  public abstract byte[] getSignature();
}
