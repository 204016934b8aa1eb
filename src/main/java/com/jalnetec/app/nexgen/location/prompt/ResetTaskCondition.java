package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check Reset task execution.
 */
class ResetTaskCondition implements TaskCondition {
	@Override
	public boolean isMet() {
		// Always met, so updateUserAgent runs on every execute.
		return true;
	}
}
