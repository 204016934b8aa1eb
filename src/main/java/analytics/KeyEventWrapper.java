/*
 * Holds an Android KeyEvent with an optional repeat count and flags, exposed through getters;
 * every constructor passes 1 to InputEvent.
 */
package analytics;

import android.view.KeyEvent;

/**
 * Wraps an Android key event together with a repeat count and flags.
 */
public class KeyEventWrapper extends InputEvent {
	private KeyEvent keyEvent;
	private int repeatCount;
	private int flags;
	private int mode;
	/**
	 * Key codes available for mapping
	 */
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	/**
	 * Unset fields keep Java defaults: keyEvent stays null here, and repeatCount and flags stay 0
	 * unless a longer constructor sets them.
	 */
	public KeyEventWrapper(){super(1);}
	public KeyEventWrapper(KeyEvent event){super(1);this.keyEvent=event;}
	public KeyEventWrapper(KeyEvent keyEvent, int repeatCount) {
		super(1);
		this.keyEvent = keyEvent;
		this.repeatCount = repeatCount;
	}

	public KeyEventWrapper(KeyEvent keyEvent, int repeatCount, int flags) {
		super(1);
		this.keyEvent = keyEvent;
		this.repeatCount = repeatCount;
		this.flags = flags;
	}

	public KeyEvent getKeyEvent() {
		return keyEvent;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public int getFlags() {
		return flags;
	}

	public int getMode() {
		return mode;
	}
}
