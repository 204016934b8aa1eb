/*
 * Runs a billing check on execute and relies on callbacks to finish. TokenIndexCallback stores the
 * token index on the host, and BillingCheckCallback either completes the task or dismisses the
 * location prompt. The dialog listeners hold the same task reference so they can reach the host or
 * restart the check.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Billing debug utility
 *
 */
public class DebugBillingTask extends SimpleTask {
	public DebugBillingTask(TaskHost controller) {
		super(new DebugBillingCondition(), controller);
	}

	/**
	 * Package-visible so the dialog listeners can call it. The token index request is issued
	 * before the billing check.
	 */
	final void startBillingCheck() {
		controller.getBillingController().requestTokenIndex(new TokenIndexCallback(this));
		controller.getBillingController().checkBilling(
				NavigationApp.getInstance().getContext(), new BillingCheckCallback(this));
	}

	private void showBypassBillingDialog() {
		controller.getDialogBuilder().createDialog()
				.setTitle("Debug Tools")
			 	.setMessage("Bypass billing?")
			 	.setCancelable(true)
			 	.setNegativeButton("Yes",
			 			new BillingYesDialogListener(this))
				.setNeutralButton("No",
						new BillingNoDialogListener(this))
				.setOnShowListener(new BypassBillingDialogListener(this))
			 	.show();
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			startBillingCheck();
		} else {
			controller.completeTask();
		}
	}
}
