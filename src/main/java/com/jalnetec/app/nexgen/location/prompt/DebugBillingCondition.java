package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check debug billing task execution.
 */
class DebugBillingCondition implements TaskCondition {
	/**
	 * Always met, so the billing check starts on every execute.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
