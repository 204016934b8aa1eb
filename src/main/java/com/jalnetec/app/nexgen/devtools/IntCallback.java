/*
 * Callback interface that delivers a single int result to its caller.
 */
package com.jalnetec.app.nexgen.devtools;

public interface IntCallback {
	void onResult(int result);
}
