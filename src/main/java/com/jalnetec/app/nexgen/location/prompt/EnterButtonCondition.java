package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check enter button task execution.
 */
class EnterButtonCondition implements TaskCondition {
	/**
	 * Always met, so execute decides only from the host's pending state.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
