package com.jalnetec.app.nexgen.location.prompt;

/**
 * Precondition to check eula message task execution.
 */
class EulaMessageCondition implements TaskCondition {
	@Override
	public boolean isMet() {
		// Always met, so the message text is read on every execute.
		return true;
	}
}
