/*
 * Clears the detail fragment's updating flag, reached through the web-page callback and its event
 * listener, so scroll tracking resumes.
 */
package com.jalnetec.app.nexgen.fragments;

/**
 * Clears the fragment's updating flag.
 *
 */
class ResetScrollFlagTask2 implements Runnable {

	final WebPageCallback parent;

	ResetScrollFlagTask2(WebPageCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.listener.fragment.updating = false;
	}
}
