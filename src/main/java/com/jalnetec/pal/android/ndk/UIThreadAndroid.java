package com.jalnetec.pal.android.ndk;

import android.os.Handler;
import android.util.Log;

public class UIThreadAndroid {
	private static final String TAG = "UIThreadAndroid";
	
	private Handler handler;
	private Runnable taskRunnable;
	int nativeHandle;
	
	/**
	 * Constructor for UIThreadAndroid
	 * @param handle
	 * 			Handle passed back to the native task callback
	 */
	public UIThreadAndroid(int handle) {
		this.nativeHandle = handle;
		// One runnable instance is reused for every post, so removeCallbacks in stopThread drops
		// all pending posts at once.
		this.taskRunnable = new UIThreadAndroid$1(this);
	}
	
	/**
	 * Creates the handler on the calling thread, which needs a looper.
	 */
	public void startThread() {
		Log.i(TAG, "startThread");
		// new Handler() binds to the calling thread's looper, and posted tasks run on that thread.
		this.handler = new Handler();
	}
	
	/**
	 * Logs a request to cancel the running task.
	 */
	public void cancelRunningTaskNotify() {
		Log.i(TAG, "cancelRunningTaskNotify");
	}
	
	public void stopThread() {
		Log.i(TAG, "stopThread");
		// The runnable reads the handle when it runs, so any later run passes 0.
		nativeHandle = 0;
		if (handler == null) {
			Log.w(TAG, "stopThread: Handler is not initialized");
		} else {
			this.handler.removeCallbacks(taskRunnable);
			this.handler = null;
		}
	}
	
	public void newTaskNotify() {
		if (handler == null) {
			Log.w(TAG, "newTaskNotify: Handler is not initialized");
		} else {
			// Before startThread or after stopThread, the request is dropped with a warning.
			handler.post(taskRunnable);
		}
	}
	
	final native void nativeExecuteTasks(int handle);
}
