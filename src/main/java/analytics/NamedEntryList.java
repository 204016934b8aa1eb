/*
 * Route summary that carries a name, an expiry time, a description, a priority and an optional
 * vector of entries, and passes the type to AbstractLocation. The interface getters map onto these
 * fields: getTitle gives the name, getTime the expiry, getAddress the description and getCode the
 * priority.
 */
package analytics;

import java.util.Vector;

public class NamedEntryList extends AbstractLocation implements RouteSummary {
   private long expiry;
   private String description;
   private int priority;
   private Vector entries;
   private String name;

   public NamedEntryList(String name, int type) {
      super(type);
      // Defaults are an expiry of -1, an empty description, a priority of -1 and no entries until
      // setEntries is called; the longer constructors override only the fields they take.
      this.expiry = -1L;
      this.description = "";
      this.priority = -1;
      this.entries = null;
      this.name = name;
   }

   public NamedEntryList(String name, int type, long expiry) {
      super(type);
      this.expiry = -1L;
      this.description = "";
      this.priority = -1;
      this.entries = null;
      this.name = name;
      this.expiry = expiry;
   }

   public NamedEntryList(String name, int type, long expiry, String description, int priority) {
      super(type);
      this.expiry = -1L;
      this.description = "";
      this.priority = -1;
      this.entries = null;
      this.name = name;
      this.expiry = expiry;
      this.description = description;
      this.priority = priority;
   }

   @Override
   public String getTitle() {
      return this.name;
   }

   public void setExpiry(long expiry) {
      this.expiry = expiry;
   }

   public void setEntries(Vector entries) {
      this.entries = entries;
   }

   @Override
   public long getTime() {
      return this.expiry;
   }

   @Override
   public String getAddress() {
      return this.description;
   }

   @Override
   public int getCode() {
      return this.priority;
   }

   @Override
   public Vector getEntries() {
      // May be null; the stored Vector itself is returned, so a caller's changes to it are shared
      // with this object.
      return this.entries;
   }
}
