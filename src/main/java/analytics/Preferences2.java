/*
 * Mutable settings holder with an enabled flag, a label, a level and two listener lists, alongside
 * string constants for preference keys and values.
 */
package analytics;

import java.util.Vector;

public class Preferences2 {
   public static final String ASK = "ask";
   public static final String DENY = "deny";
   public static final String ALLOW = "allow";
   public static final String ACCEPTED = "accepted";
   public static final String DECLINED = "declined";
   public static final String PRIVACY = "privacy";
   public static final String MDN = "mdn";
   public static final String FB_ACTIVATION_CODE = "fb:activation-code";
   public static final String FB_ACTIVATION_CODE_URL = "fb:activation-code-url";
   public static final String PROBES_PARTICIPATION = "probes_participation";
   public static final int DEFAULT_LEVEL = 1;
   public static final String HIDE_NAV_MAP_POIS = "hide-nav-map-pois";
   public static final String HIDE_NAV_MAP_POIS_TIMESTAMP = "hide-nav-map-pois-timestamp";
   private boolean enabled;
   private String label;
   /**
    * Starts at 1, the same value as DEFAULT_LEVEL; setLevel accepts any int with no range check.
    */
   private int level = 1;
   /**
    * Both lists are returned by their getters as the live Vector, so callers that add or remove
    * elements change this object directly. addListener and addPendingListener append without
    * checking for duplicates or null.
    */
   private Vector listeners = new Vector();
   private Vector pendingListeners = new Vector();

   public void setLevel(int level) {
      this.level = level;
   }

   public void addListener(Pair3 listener) {
      this.listeners.addElement(listener);
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void addPendingListener(Pair3 listener) {
      this.pendingListeners.addElement(listener);
   }

   public int getLevel() {
      return this.level;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public String getLabel() {
      return this.label;
   }

   public Vector getListeners() {
      return this.listeners;
   }

   public Vector getPendingListeners() {
      return this.pendingListeners;
   }
}
