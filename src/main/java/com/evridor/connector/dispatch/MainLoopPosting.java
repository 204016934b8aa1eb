/*
 * Lazily created singleton that posts callbacks, immediately or after a delay, to the main
 * looper's thread.
 */
package com.evridor.connector.dispatch;

import android.os.Handler;
import android.os.Looper;

public class MainLoopPosting {
	static MainLoopPosting instance;
	/**
	 * Bound to the main looper, so posted callbacks run on that thread whichever thread posts
	 * them.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	public static MainLoopPosting getInstance() {
		if (instance == null) {
			instance = new MainLoopPosting();
		}
		return instance;
	}

	protected MainLoopPosting() {
	}

	public void post(Runnable callback) {
		mHandler.post(callback);
	}

	/**
	 * The delay is passed through to Handler.postDelayed unchanged.
	 */
	public void postDelay(Runnable callback, long delay) {
		mHandler.postDelayed(callback, delay);
	}
}
