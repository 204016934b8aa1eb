/*
 * Copies the token index reported by the billing controller onto the host. It does not complete
 * the task; BillingCheckCallback does that.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.billing.TokenIndexListener;

/**
 * TokenIndexListener instance to handle token index.
 */
class TokenIndexCallback implements TokenIndexListener {
	final DebugBillingTask task;

	TokenIndexCallback(DebugBillingTask task) {
		this.task = task;
	}

	@Override
	public void onResult(int index) {
		task.controller.setTokenIndex(index);
	}
}
