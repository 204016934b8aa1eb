/*
 * Keeps a bit mask that starts with bits 0 and 1 set and pushes it to the controller as a
 * BitmaskFlags state: onStateChanged sets bits and onProgress clears them.
 */
package analytics;

/**
 * Tracks a set of flag bits and updates the controller's state as they change.
 */
class FlagTracker
  implements StateListener
{
  private int flags = 3;
  private final long startMillis = System.currentTimeMillis();
  private final long[] lastChangeMillis = { -1L, -1L, -1L };
  private static final long THRESHOLD_MS = 200L;

  @Override
  public void onStateChanged(ToggleController toggleTracker, int flag)
  {
    flags |= flag;
    toggleTracker.setState(BitmaskFlags.create(flags));
  }

  @Override
  public void onProgress(ToggleController toggleTracker, int flag)
  {
    flags &= (0xFFFFFFFF ^ flag);
    lastChangeMillis[flag] = System.currentTimeMillis();

    // After more than 200 ms since construction, every clear pushes the mask (flags 3 with flag 1
    // leaves 2); before that, only clearing the last bit acts, running the callback and switching
    // to KeyStateTracker. flag also indexes a three-slot array, so values above 2 throw.
    if (lastChangeMillis[flag] - startMillis > 200L) {
      toggleTracker.setState(BitmaskFlags.create(flags));
    }
    else if (flags == 0) {
      toggleTracker.runCallback();
      toggleTracker.setState(new KeyStateTracker());
    }
  }
}
