/*
 * Maps billing check outcomes onto the host. Completion finishes the current task, while
 * cancellation or error dismisses the location prompt instead.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.billing.BillingCheckListener;

/**
 * BillingCheckListener instance to handle billing check completion.
 */
class BillingCheckCallback implements BillingCheckListener {
	final DebugBillingTask task;

	BillingCheckCallback(DebugBillingTask task) {
		this.task = task;
	}

	@Override
	public void onBillingCancelled() {
		task.controller.dismissLocationPrompt();
	}

	@Override
	public void onBillingComplete() {
		task.controller.completeTask();
	}

	@Override
	public void onBillingError() {
		task.controller.dismissLocationPrompt();
	}

	/**
	 * Ignored, so only the other three callbacks move the host on.
	 */
	@Override
	public void onBillingLicenseBinded() {
	};
}
