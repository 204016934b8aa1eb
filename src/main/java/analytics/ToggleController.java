/*
 * Checks a mode code and forwards it to the current StateListener: turnOn calls onStateChanged and
 * turnOff calls onProgress. The listener receives this controller, so it can swap the state
 * through setState and fire the callback through runCallback.
 */
package analytics;

public class ToggleController {
	/**
	 * the mode, which is ON
	 */
	public static final int MODE_ON = 1;

	/**
	 * the mode, which is OFF
	 */
	public static final int MODE_OFF = 2;

	private final Runnable callback;

	private StateListener state = new KeyStateTracker();

	public ToggleController(Runnable r) {
		if(r == null) {
			throw new IllegalArgumentException();
		}
		callback = r;
	}

	/**
	 * Only MODE_ON (1) and MODE_OFF (2) pass; any other code throws before the state listener sees
	 * it.
	 */
	private static void checkMode(int mode) {
		if(mode != MODE_ON && mode != MODE_OFF) {
			throw new IllegalArgumentException();
		}
	}

	void runCallback() {
		callback.run();
	}

	public void turnOn(int code) {
		checkMode(code);

		state.onStateChanged(this, code);
	}

	public void turnOff(int code) {
		checkMode(code);

		state.onProgress(this, code);
	}

	void setState(StateListener sl) {
		state = sl;
	}
}
