package com.jalnetec.app.nexgen.location.prompt;

/**
 * The precondition implementation to check delay task execution.
 */
class DelayTaskCondition implements TaskCondition {
	/**
	 * Always met, so the remaining delay is always computed.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
