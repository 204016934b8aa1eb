/*
 * Static predicates over plain values; a private constructor on an abstract class keeps it from
 * being instantiated.
 */
package analytics;

public abstract class ValueChecks {
   private ValueChecks() {
      super();
   }

   public static boolean isKnownType(int type) {
      return type == 4 || type == 2 || type == 0;
   }

   /**
    * Checks a zero-based index against size: size 3 accepts 0, 1 and 2, and size 0 accepts
    * nothing.
    */
   public static boolean isIndexInRange(int size, int index) {
      return index >= 0 && index < size;
   }

   public static boolean isDefaultFilter(String filter) {
      return "All".equals(filter) || "KidFriendly".equals(filter);
   }
}
