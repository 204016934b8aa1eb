/*
 * Runnable posted by DetailPageChangeListener that clears the detail fragment's pageChanging flag
 * when it runs.
 */
package com.jalnetec.app.nexgen.fragments;

class ResetScrollFlagTask implements Runnable {
	final DetailPageChangeListener	owner;

	ResetScrollFlagTask(DetailPageChangeListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.owner.pageChanging = false;
	}
}
