/*
 * Exposes an array of NamedBlob values and an array of names.
 */
package analytics;

public interface ItemCatalog {
   public NamedBlob[] getBlobs();

   public String[] getNames();
}
