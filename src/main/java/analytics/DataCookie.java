/*
 * Payload whose name and byte array are set directly by the constructor.
 */
package analytics;

public class DataCookie extends Payload {
   public DataCookie(String name, byte[] data) {
      this.name = name;
      this.data = data;
   }
}
