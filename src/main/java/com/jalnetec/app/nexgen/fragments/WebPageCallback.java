/*
 * When a page load started from the detail view completes, posts a task on the fragment's view
 * that clears its updating flag 500 ms later.
 */
package com.jalnetec.app.nexgen.fragments;

import com.jalnetec.app.nexgen.cards.VoidCallback;

/**
 * Callback class for web browser.
 */
class WebPageCallback implements VoidCallback {

	final DetailEventListener listener;

	WebPageCallback(DetailEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onComplete() {

		listener.fragment.getView().postDelayed(new ResetScrollFlagTask2(this), 500);
	}
}
