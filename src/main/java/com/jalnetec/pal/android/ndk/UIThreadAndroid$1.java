/*
 * Runnable that UIThreadAndroid posts; it calls the native task callback with nativeHandle as read
 * when it runs.
 */
package com.jalnetec.pal.android.ndk;

class UIThreadAndroid$1 implements Runnable {
	final UIThreadAndroid outerThread;

	UIThreadAndroid$1(UIThreadAndroid outerThread) {
		this.outerThread = outerThread;
	}
	
	@Override
	public void run() {
		outerThread.nativeExecuteTasks(outerThread.nativeHandle);
	}
}
