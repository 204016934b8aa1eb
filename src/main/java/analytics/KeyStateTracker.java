/*
 * Tracks which of flags 1 and 2 are active. Each time flag 2 is set, it tells the controller to
 * switch to a FlagTracker if flag 2 came at most 200 ms after the last flag 1, and otherwise to a
 * BitmaskFlags built from the active bits.
 */
package analytics;

class KeyStateTracker implements StateListener
{
	private static final long TAP_WINDOW_MS = 200; // 1/5th of a second

	private final long[] timestamps =
	{ -1, -1, -1 };

	private int currentStateFlags = 0;

	@Override
	public void onStateChanged(ToggleController controller, int flagChanging)
	{
		currentStateFlags |= flagChanging;

		// flagChanging is also the array index, so only 0, 1 and 2 work and other values throw
		// ArrayIndexOutOfBoundsException; flag 0 ORs no bit into the state.
		timestamps[flagChanging] = System.currentTimeMillis();

		if (flagChanging == 2)
		{
			// The -1 start value means flag 1 has never been set; timestamps are never reset, so
			// later checks compare against the most recent flag 1.
			if (timestamps[1] <= 0)
				controller.setState(BitmaskFlags.create(currentStateFlags));
			else
			{
				// flag 2 set within the tap window after flag 1
				long delta = timestamps[2] - timestamps[1];
				// Flag 1 at 1000 ms and flag 2 at 1150 ms gives 150, so a FlagTracker is used;
				// flag 2 at 1300 ms gives 300, so a BitmaskFlags is built instead.
				if (delta >= 0 && delta <= TAP_WINDOW_MS)
					controller.setState(new FlagTracker());
				else
					controller.setState(BitmaskFlags.create(currentStateFlags));
			}
		}
	}

	@Override
	public void onProgress(ToggleController controller, int flagChanging)
	{
		// Clears the given bits and rebuilds state, leaving the timestamps untouched.
		currentStateFlags &= (~flagChanging);
		controller.setState(BitmaskFlags.create(currentStateFlags));
	}
}
