package com.jalnetec.app.nexgen.location.prompt;

/**
 * Precondition to perform server message check.
 */
class CheckServerMessageCondition implements TaskCondition {
	/**
	 * Always met, so the server message check runs on every execute.
	 */
	@Override
	public boolean isMet() {
		return true;
	}
}
