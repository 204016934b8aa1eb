package analytics;

import java.util.Vector;

/**
 * A named location entry (a cell or Wi-Fi probe): its name, expiry time, description, priority,
 * signal level and the entries found with it.
 */
public interface RouteSummary {
   public String getTitle();

   public long getTime();

   public String getAddress();

   public int getCode();

   public Vector getEntries();

   public int getLevel();
}
