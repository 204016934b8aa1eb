package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check privacy profile task execution.
 */
class PrivacyProfileCondition implements TaskCondition {
	/**
	 * Always met, so the privacy request is made on every execute.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
