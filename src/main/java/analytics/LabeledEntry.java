/*
 * Interface for an entry exposing a string key and value.
 */
package analytics;

public interface LabeledEntry {
  public String getKey();
  
  public String getValue();
}
