/*
 * Holds a set of pending bits for a ToggleController: onStateChanged sets bits, onProgress clears
 * them, and once none remain it switches the controller to a new KeyStateTracker.
 */
package analytics;

class BitmaskFlags implements StateListener {
   private int flags;

   public static StateListener create(int flags) {
      StateListener result;
      // A zero mask returns a KeyStateTracker straight away, so a BitmaskFlags never starts with
      // no bits set.
      if (flags != 0) {
         BitmaskFlags bitmask = new BitmaskFlags();
         result = bitmask;
         bitmask.flags = flags;
      } else {
         result = new KeyStateTracker();
      }

      return result;
   }

   @Override
   public void onStateChanged(ToggleController controller, int mask) {
      this.flags |= mask;
   }

   @Override
   public void onProgress(ToggleController controller, int mask) {
      this.flags &= ~mask;
      if (this.flags == 0) {
         controller.setState(new KeyStateTracker());
      }

   }
}
